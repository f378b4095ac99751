/*
 * Shows a horizontal strip of flash-sale sessions, with the goods of one chosen session in a
 * three-column vertical grid below it, and hides itself when there are no sessions. initFlashSales
 * is the only way data comes in. On the first call it creates each adapter, and on later calls it
 * swaps the models into the existing adapter and refreshes it. Clicks on the root layout, on a
 * session title or on a goods cell all end in the same no-argument ConnectCallback. The listener
 * therefore learns only that something was tapped, not which item or session.
 */
package com.rennolix.tjp.view.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.index.IndexFlashSalesGoodsGridAdapter;
import com.rennolix.tjp.adapter.index.IndexFlashSalesTitleAdapter;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;
import com.rennolix.tjp.biyingniao.model.index.IndexFlashSalesModel;

import java.util.List;

public class IndexFlashSalesView extends ConstraintLayout {
    private Context context;
    private ConstraintLayout mainView;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView goodsRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private IndexFlashSalesTitleAdapter indexFlashSalesTitleAdapter;
    private IndexFlashSalesGoodsGridAdapter indexFlashSalesGoodsGridAdapter;
    /**
     * Index of the session whose goods fill the grid. It keeps its value between calls, is
     * overwritten when a session has status 1, and falls back to 0 when out of range.
     */
    private int position = 0;
    private ConnectCallback callback;

    public IndexFlashSalesView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public IndexFlashSalesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public IndexFlashSalesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public IndexFlashSalesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the children become part of this view and findViewById
     * on this finds them. Every constructor runs this before initFlashSales can be called, so the
     * recycler views are never null there.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_flash_sales_view, this, true);
        mainView = findViewById(R.id.mainView);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        goodsRecyclerView = findViewById(R.id.goodsRecyclerView);
        // Three cells per row, scrolling vertically. A session with seven goods fills three rows,
        // the last holding one cell.
        gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsRecyclerView.setLayoutManager(gridLayoutManager);
        // A tap on the background area forwards to the same callback as item taps. It is checked
        // at click time, so setCallback may come before or after this listener is attached.
        mainView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.itemCallback();
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    public void initFlashSales(List<IndexFlashSalesModel> models){
        // The title adapter is built or updated before the empty check, so it receives the list
        // even when it is null or empty.
        if(null == indexFlashSalesTitleAdapter){
            indexFlashSalesTitleAdapter = new IndexFlashSalesTitleAdapter(context, models, indexFlashSalesTitleAdapterConnectCallback);
            recyclerView.setAdapter(indexFlashSalesTitleAdapter);
        }else{
            indexFlashSalesTitleAdapter.setModels(models);
            indexFlashSalesTitleAdapter.notifyDataSetChanged();
        }
        // For a null or empty list the whole section is hidden. The grid adapter is left as it was
        // and still holds the previous session's goods.
        if(null == models || models.size() <= 0){
            setVisibility(View.GONE);
        }else{
            // The last session with status 1 wins. If none matches, position keeps the previous
            // call's index, falling back to 0 when that index is out of range for a shorter list.
            for(int i=0; i<models.size(); i++){
                if(models.get(i).getStatus() ==  1){
                    position = i;
                }
            }
            // Example: an earlier call chose index 3, and the new list has two sessions with no
            // status 1. The loop leaves position at 3, so this resets it to 0.
            if(position >= models.size()){
                position = 0;
            }
            setVisibility(View.VISIBLE);
            if(null == indexFlashSalesGoodsGridAdapter){
                // Only the chosen session's goods go to the grid; the other sessions' data is
                // shown only through the title strip.
                indexFlashSalesGoodsGridAdapter = new IndexFlashSalesGoodsGridAdapter(context, models.get(position).getData(), indexFlashSalesGoodsGridAdapterConnectCallback);
                goodsRecyclerView.setAdapter(indexFlashSalesGoodsGridAdapter);
            }else{
                indexFlashSalesGoodsGridAdapter.setModels(models.get(position).getData());
                indexFlashSalesGoodsGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The tapped position and model are ignored. Tapping a session title does not change which
     * session's goods the grid shows.
     */
    private IndexFlashSalesTitleAdapter.ConnectCallback indexFlashSalesTitleAdapterConnectCallback = new IndexFlashSalesTitleAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, IndexFlashSalesModel model) {
            if(callback != null){
                callback.itemCallback();
            }
        }
    };

    /**
     * Goods taps are reported the same way, with the item's position and model dropped.
     */
    private IndexFlashSalesGoodsGridAdapter.ConnectCallback indexFlashSalesGoodsGridAdapterConnectCallback = new IndexFlashSalesGoodsGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynFlashSalesGoodsModel model) {
            if(callback != null){
                callback.itemCallback();
            }
        }
    };

    public interface ConnectCallback {
        void itemCallback();
    }
    /**
     * Replaces any earlier listener; null turns off all click forwarding.
     */
    public void setCallback(ConnectCallback callback){
        this.callback = callback;
    }
}
