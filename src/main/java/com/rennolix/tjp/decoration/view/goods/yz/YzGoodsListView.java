/*
 * Turns a loosely typed configuration object into a goods list. initGoods converts it with Jackson
 * into RemoteData, picks a layout for the RecyclerView from the sort style, then hands the item
 * list and display options to getGoods. getGoods builds the YzGoodsGridAdapter on its first call
 * and afterwards only updates it, either replacing or appending items. The sort style is stored in
 * a field before getGoods runs because the adapter reads it when it is constructed. Item taps come
 * back through the adapter's callback and are passed on to the base view's cpsCallback.
 */
package com.rennolix.tjp.decoration.view.goods.yz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.goods.GridDividerItemHeaderDecoration4;
import com.rennolix.tjp.adapter.goods.GridDividerItemHeaderDecoration5;
import com.rennolix.tjp.adapter.goods.GridDividerItemHeaderDecoration6;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.goods.yz.adapter.YzGoodsGridAdapter;
import com.rennolix.tjp.decoration.view.goods.yz.data.GoodsDataModel;
import com.rennolix.tjp.decoration.view.goods.yz.data.RemoteData;

import java.util.List;

public class YzGoodsListView extends CPSBaseView {

    private ConstraintLayout rootView;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Points at the most recent list given to getGoods; the adapter is handed this same list
     * object, not a copy.
     */
    private List<GoodsDataModel> goods;
    private YzGoodsGridAdapter goodsGridAdapter;
    /**
     * Page counter read by getGoods: 1 means replace the adapter's items, anything above 1 means
     * append them.
     */
    private int page = 1;
    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Defaults to "2" and is overwritten from the data on each initGoods; the adapter reads it
     * only when it is first created, so later styles do not reach an existing adapter.
     */
    private String sort_style = "2";

    public YzGoodsListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public YzGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public YzGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public YzGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Shared by all four constructors, so every creation path has the children and both layout
     * managers ready before initGoods is called.
     */
    private void initView() {
        // Lets convertValue skip keys that RemoteData does not declare instead of throwing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Attaches the inflated layout to this view, so the findViewById calls below search inside
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.yz_goods_list_view, this, true);
        rootView = findViewById(R.id.rootView);
        recyclerView = findViewById(R.id.recyclerView);
        // Span count 2 is only a starting value; initGoods sets 2 or 3 depending on the style.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal single row, used for style "5".
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
    }

    /**
     * Accepts any object Jackson can map onto RemoteData, such as a parsed JSON map. Any exception
     * from the conversion or from a missing nested value, such as a null sort style, is printed
     * and the remaining setup is skipped, leaving the view as far as it had got.
     */
    public void initGoods(Object object) {
        try {
            RemoteData data = objectMapper.convertValue(object, RemoteData.class);
            setBaseBackgroundColor(recyclerView, data.getPreview_color());
            firstBg = data.getPreview_color();
            sort_style = data.getSort_style().getChoose_icon();
            // Style "2" is a two-column vertical grid, "4" a three-column vertical grid and "5" a
            // horizontal row; any other value leaves the current layout manager as it is but still
            // loads the goods.
            switch (data.getSort_style().getChoose_icon()) {
                case "2":
                    gridLayoutManager.setSpanCount(2);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    // A decoration is added only when the list has none, so repeated initGoods
                    // calls don't stack dividers; the first decoration added stays even if a later
                    // call picks another style.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridDividerItemHeaderDecoration4(getContext(),
                                data.getPreview_color()));
                    }
                    break;
                case "4":
                    gridLayoutManager.setSpanCount(3);
                    gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridDividerItemHeaderDecoration5(getContext(),
                                data.getPreview_color()));
                    }
                    break;
                case "5":
                    recyclerView.setLayoutManager(linearLayoutManager);
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridDividerItemHeaderDecoration6(getContext(),
                                data.getPreview_color()));
                    }
                    break;
            }

            // Passes the raw models list; a null list makes getGoods return without touching the
            // adapter.
            getGoods(data.getList().getData(), data.getItem_radius(),
                    data.getContent_list(), data.getDisable_good(), data.isShow_price_text());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the adapter once with the current sort_style, content list and disable flag; later
     * calls reuse it and push radius, content list and price-label flag through setters. For
     * example, with page at 1 the adapter's list is swapped for the new one, while with page at 2
     * each new model is appended to the existing list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void getGoods(List<GoodsDataModel> models, int border_radius, List<String> content_list,
                          String disable_good, boolean show_price_text) {
        if (models == null) {
            return;
        }
        goods = models;
        if (goodsGridAdapter == null) {
            goodsGridAdapter = new YzGoodsGridAdapter(getContext(), goods, sort_style,
                    content_list, disable_good, callback);
            goodsGridAdapter.setBorder_radius(border_radius);
            goodsGridAdapter.setContent_list(content_list);
            goodsGridAdapter.setShow_price_text(show_price_text);
            recyclerView.setAdapter(goodsGridAdapter);
        } else {
            goodsGridAdapter.setBorder_radius(border_radius);
            goodsGridAdapter.setContent_list(content_list);
            goodsGridAdapter.setShow_price_text(show_price_text);
            if (page > 1) { // 分页
                if (goods != null && !goods.isEmpty()) {
                    for (GoodsDataModel dataModel : goods) {
                        goodsGridAdapter.addItem(dataModel);
                    }
                }
            } else {
                goodsGridAdapter.setModels(goods);
            }
        }
        // Needed because none of the adapter setters notify on their own; without it radius,
        // visibility and price-label changes would only appear when rows happen to rebind.
        goodsGridAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards the tapped position and model unchanged to the base class's cpsCallback.
     */
    private final YzGoodsGridAdapter.ConnectCallback callback = new YzGoodsGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, GoodsDataModel dataModel) {
            cpsCallback.onYzGoodsConnectCallback(position, dataModel);
        }
    };
}
