/*
 * Custom view that inflates a layout holding a RecyclerView and fills it from a loosely typed
 * configuration object. initGoods converts that object with Jackson into RemoteData, applies the
 * preview colour, and then uses choose_good_style to pick a display: goods ("1" to "3") shown as a
 * list or a two-column grid depending on sort_style, or brands ("4") shown as a coupon list.
 * Layout managers are built once in initView and each adapter is created on first use and reused
 * afterwards, so repeated initGoods calls only swap data and reattach the right adapter. Item taps
 * go through two callback fields to the inherited cpsCallback when one is set.
 */
package com.rennolix.tjp.decoration.view.goods.cps;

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
import com.rennolix.tjp.adapter.coupon.CouponListAdapter;
import com.rennolix.tjp.adapter.goods.GoodsGridAdapter;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.adapter.goods.GoodsListAdapter;
import com.rennolix.tjp.adapter.goods.GridDividerItemHeaderDecoration4;
import com.rennolix.tjp.adapter.goods.ListDividerItemHeaderDecoration2;
import com.rennolix.tjp.adapter.goods.ListDividerItemHeaderDecoration3;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.goods.cps.data.AppData;
import com.rennolix.tjp.decoration.view.goods.cps.data.RemoteData;

import java.util.ArrayList;
import java.util.List;

public class CPSGoodsListView extends CPSBaseView {

    private RecyclerView recyclerView;
    /**
     * Both managers are created once in initView and swapped onto the RecyclerView by sort style
     * instead of being rebuilt on each initGoods call.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * One adapter per display mode, each null until its mode is first shown; the RecyclerView
     * holds at most one of them at a time.
     */
    private GoodsListAdapter goodsListAdapter;
    private GoodsGridAdapter goodsGridAdapter;
    private CouponListAdapter couponListAdapter;

    private final int page = 1;

    /**
     * Configured in initView to ignore unknown properties, so extra keys in the incoming object do
     * not make conversion fail.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Overwritten by every initGoods call before getGoods reads it; "1" selects the list adapter,
     * and any other value selects the grid adapter.
     */
    private String sortStyle = "1";

    public CPSGoodsListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSGoodsListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // Without this, any key not declared in RemoteData or AppData would throw inside
        // convertValue, and initGoods would swallow the error and leave the view unchanged.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Attaching to this view makes the inflated children reachable through findViewById in the
        // following lines.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_goods_list_view, this, true);
        ConstraintLayout rootView = findViewById(R.id.rootView);

        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two spans, so the grid style lays goods out two per row.
        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    public void initGoods(Object obj) {
        try {
            // convertValue maps a generic structure such as a Map onto RemoteData; a type mismatch
            // throws IllegalArgumentException, which the catch below handles.
            RemoteData remoteData = objectMapper.convertValue(obj, RemoteData.class);
            setBaseBackgroundColor(recyclerView, remoteData.getPreview_color());
            // Records the preview colour in the inherited firstBg field even when style "4" later
            // paints a fixed grey.
            this.firstBg = remoteData.getPreview_color();
            sortStyle = remoteData.getSort_style();
            // A null choose_good_style throws here and is caught below, and a value outside "1" to
            // "4" changes only the background.
            if (remoteData.getChoose_good_style().equals("1")
                    || remoteData.getChoose_good_style().equals("2")
                    || remoteData.getChoose_good_style().equals("3")) {
                if (remoteData.getSort_style().equals("1")) {
                    // A decoration is added only when none is present, so repeated calls do not
                    // stack dividers.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new ListDividerItemHeaderDecoration2(getContext()));
                    }
                    recyclerView.setLayoutManager(linearLayoutManager);
                } else {
                    if (recyclerView.getItemDecorationCount() == 0) {
                        // The grid divider is given the preview colour, which keeps its spacing in
                        // the same colour as the background set above.
                        recyclerView.addItemDecoration(new GridDividerItemHeaderDecoration4(getContext(), remoteData.getPreview_color()));
                    }
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
                // getGoods relies on sortStyle having been assigned from this same RemoteData a
                // few lines earlier.
                getGoods(remoteData.getApp_data());
            } else if (remoteData.getChoose_good_style().equals("4")) {//品牌不保存背景颜色
                setBaseBackgroundColor(recyclerView, "#F5F5F5");
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new ListDividerItemHeaderDecoration3(getContext()));
                }
                recyclerView.setLayoutManager(linearLayoutManager);
                getBrand(remoteData.getBrand_list());
            }
        } catch (Exception e) {
            // Any failure, including null fields in the converted data, is printed and ignored,
            // leaving whatever the RecyclerView showed before.
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getGoods(AppData appData) {
        // A null app_data returns without touching the adapter, so the previous list stays
        // visible; a null goods_list instead throws below and is caught by initGoods.
        if (appData == null) return;
        List<BynGoodsModelV3> goodsModels = null;
        // A missing data array becomes an empty list, so the adapter is still created or cleared
        // rather than left with stale items.
        if (appData.getGoods_list().getData() == null) {
            goodsModels = new ArrayList<>();
        } else {
            goodsModels = appData.getGoods_list().getData();
        }

        // Each adapter is created once and reused. Switching style after creation reuses the
        // existing adapter and attaches it again if another adapter is currently shown.
        if (sortStyle.equals("1")) {
            if (goodsListAdapter == null) {
                goodsListAdapter = new GoodsListAdapter(getContext(), goodsModels, callback);
                recyclerView.setAdapter(goodsListAdapter);
            } else {
                goodsListAdapter.setModels(goodsModels);
                if (recyclerView.getAdapter() != goodsListAdapter) {
                    recyclerView.setAdapter(goodsListAdapter);
                }
                goodsListAdapter.notifyDataSetChanged();
            }
            goodsListAdapter.notifyDataSetChanged();
        } else {
            if (goodsGridAdapter == null) {
                goodsGridAdapter = new GoodsGridAdapter(getContext(), goodsModels, callback);
                recyclerView.setAdapter(goodsGridAdapter);
            } else {
                goodsGridAdapter.setModels(goodsModels);
                if (recyclerView.getAdapter() != goodsGridAdapter) {
                    recyclerView.setAdapter(goodsGridAdapter);
                }
                goodsGridAdapter.notifyDataSetChanged();
            }
            goodsGridAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Forwards the tapped position and goods model to cpsCallback; taps are dropped while no
     * cpsCallback is set.
     */
    private final GoodsItemCallback callback = new GoodsItemCallback() {
        @Override
        public void itemCallback(int position, BynGoodsModelV3 model) {
            if (cpsCallback != null) {
                cpsCallback.onCPSBynGoodsConnectCallback(position, model);
            }
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void getBrand(List<BynCouponModelV3> brandList) {
        // Null is replaced by an empty list so the coupon adapter can always be built or cleared.
        if (brandList == null) {
            brandList = new ArrayList<>();
        }
        if (couponListAdapter == null) {
            couponListAdapter = new CouponListAdapter(getContext(), brandList, "", couponCallback);
            recyclerView.setAdapter(couponListAdapter);
        } else {
            couponListAdapter.setModels(brandList);
            if (recyclerView.getAdapter() != couponListAdapter) {
                recyclerView.setAdapter(couponListAdapter);
            }
            couponListAdapter.notifyDataSetChanged();
        }
        couponListAdapter.notifyDataSetChanged();
    }

    /**
     * Same forwarding as the goods callback, but for brand or coupon models through
     * onCPSBynCouponConnectCallback.
     */
    private final CouponListAdapter.ConnectCallback couponCallback = new CouponListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCouponModelV3 model) {
            if (cpsCallback != null) {
                cpsCallback.onCPSBynCouponConnectCallback(position, model);
            }
        }
    };

}
