/*
 * Custom view for a flash-sales block: a horizontal strip of time-slot tabs above a three-column
 * grid of goods for one slot. initFlashSales converts a loosely typed payload into RemoteData with
 * Jackson, applies title and background colors, then passes the slot list to initData. initData
 * creates or refreshes both adapters and fills the grid from the last slot whose status is 1. Tab
 * clicks, goods clicks and clicks on the whole block all end in the same inherited cpsCallback,
 * called only when it is set.
 */
package com.rennolix.tjp.decoration.view.sales;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.index.IndexFlashSalesGoodsGridAdapter;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.sales.adapter.CPSFlashSalesTitleAdapter;
import com.rennolix.tjp.decoration.view.sales.data.AppData;
import com.rennolix.tjp.decoration.view.sales.data.RemoteData;

import java.util.List;

public class CPSFlashSalesView extends CPSBaseView implements View.OnClickListener {

    /**
     * Shared by every initFlashSales call; initView turns off failure on unknown properties before
     * first use, so extra keys in the payload are ignored instead of aborting the conversion.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    private LinearLayoutManager linearLayoutManager;

    private GridLayoutManager gridLayoutManager;

    private ConstraintLayout mainView;

    private TextView title;

    private RecyclerView goodsRecyclerView;
    private RecyclerView recyclerView;
    private IndexFlashSalesGoodsGridAdapter indexFlashSalesGoodsGridAdapter;
    private CPSFlashSalesTitleAdapter cpsFlashSalesTitleAdapter;
    /**
     * Index of the slot whose goods fill the grid; kept between calls and starting at 0.
     */
    private int position = 0;

    public CPSFlashSalesView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CPSFlashSalesView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CPSFlashSalesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CPSFlashSalesView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Called by every constructor, so the layout, both RecyclerViews and their layout managers
     * exist before any data arrives.
     */
    private void initView(Context context) {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        LayoutInflater.from(context).inflate(R.layout.cps_flash_sales_view, this, true);

        mainView = findViewById(R.id.mainView);
        title = findViewById(R.id.title);


        goodsRecyclerView = findViewById(R.id.goodsRecyclerView);
        recyclerView = findViewById(R.id.recyclerView);


        linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The goods grid has three columns stacked vertically, while the tab strip above it
        // scrolls horizontally.
        gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        goodsRecyclerView.setLayoutManager(gridLayoutManager);


        mainView.setOnClickListener(this);
    }

    //闪购接口
    public void initFlashSales(Object s) {
        // Any failure, including a payload Jackson cannot convert, is caught and only printed,
        // leaving the view as it was.
        try {
            RemoteData remoteData = objectMapper.convertValue(s, RemoteData.class);

            setBaseTextColor(title,remoteData.getTitle_color());
            setBaseBackgroundColor(mainView, remoteData.getPreview_color());
            setFirstBg(remoteData.getPreview_color());


            // The three tab colors are passed on unchanged; the title adapter decides what an
            // empty value means.
            initData(remoteData.getApp_data(), remoteData.getFont_bg_color(), remoteData.getFont_color(), remoteData.getFont_default_color());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initData(List<AppData> appData, String fontBgColor, String fontColor, String fontDefaultColor) {
        // The tab adapter is built once; later calls swap the new list and colors into the same
        // adapter and redraw everything with notifyDataSetChanged.
        if (cpsFlashSalesTitleAdapter == null) {
            cpsFlashSalesTitleAdapter = new CPSFlashSalesTitleAdapter(getContext(), appData, indexFlashSalesTitleAdapterConnectCallback);
            cpsFlashSalesTitleAdapter.setBgFlashSalesColor(fontBgColor);
            cpsFlashSalesTitleAdapter.setTextFlashSalesColor(fontColor);
            cpsFlashSalesTitleAdapter.setTextFlashSalesDefaultColor(fontDefaultColor);
            recyclerView.setAdapter(cpsFlashSalesTitleAdapter);
        } else {
            cpsFlashSalesTitleAdapter.setModels(appData);
            cpsFlashSalesTitleAdapter.setBgFlashSalesColor(fontBgColor);
            cpsFlashSalesTitleAdapter.setTextFlashSalesColor(fontColor);
            cpsFlashSalesTitleAdapter.setTextFlashSalesDefaultColor(fontDefaultColor);
            cpsFlashSalesTitleAdapter.notifyDataSetChanged();
        }

        if (appData != null && appData.size() > 0) {
            // The last slot with status 1 wins, so statuses [0, 1, 1] give position 2. If none
            // match, position keeps its value from an earlier call, which is 0 at first.
            for (int i = 0; i < appData.size(); i++) {
                if (appData.get(i).getStatus() == 1) {
                    position = i;
                }
            }

            setVisibility(VISIBLE);
            // Like the tabs, the goods adapter is created with the first data and afterwards only
            // receives the chosen slot's goods and a full refresh.
            if (indexFlashSalesGoodsGridAdapter == null) {
                indexFlashSalesGoodsGridAdapter = new IndexFlashSalesGoodsGridAdapter(getContext(), appData.get(position).getData(), indexFlashSalesGoodsGridAdapterConnectCallback);
                goodsRecyclerView.setAdapter(indexFlashSalesGoodsGridAdapter);
            } else {
                indexFlashSalesGoodsGridAdapter.setModels(appData.get(position).getData());
                indexFlashSalesGoodsGridAdapter.notifyDataSetChanged();
            }
        } else {
            // A null or empty slot list hides the whole block, even though the tab adapter has
            // already been handed that list above.
            setVisibility(GONE);
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this callback exists by the
     * time initData passes it. A tab click only notifies cpsCallback and does not change the goods
     * shown.
     */
    private CPSFlashSalesTitleAdapter.ConnectCallback indexFlashSalesTitleAdapterConnectCallback = new CPSFlashSalesTitleAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, AppData appData) {
            if (null != cpsCallback) {
                cpsCallback.onCPSFlashSalesViewConnectCallback();
            }
        }
    };

    /**
     * Goods clicks also just notify cpsCallback; the clicked model is not passed on.
     */
    private IndexFlashSalesGoodsGridAdapter.ConnectCallback indexFlashSalesGoodsGridAdapterConnectCallback = new IndexFlashSalesGoodsGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynFlashSalesGoodsModel model) {
            if (null != cpsCallback) {
                cpsCallback.onCPSFlashSalesViewConnectCallback();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clicks on the block's root view report through the same callback as tabs and goods.
        if (v.getId() == R.id.mainView) {
            if (null != cpsCallback) {
                cpsCallback.onCPSFlashSalesViewConnectCallback();
            }
        }
    }
}
