/*
 * Lists flash-sale goods for one time slot, passed in the arguments, with pull-to-refresh and
 * paged load-more. The first load and each refresh go through initGoods, which resets page to 1;
 * load-more raises page and calls getGoods directly. initView parses each successful response,
 * replaces or appends to the adapter depending on page, and shows or hides a child
 * DataEmptyFragment in the error frame when the first page is empty. Tapping an item opens
 * GoodsInfoActivity with the item and activity ids.
 */
package com.rennolix.tjp.fragment.goods;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.adapter.goods.GoodsFlashSalesListAdapter;
import com.rennolix.tjp.adapter.goods.ListDividerItemDecoration;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesTimeModel;
import com.rennolix.tjp.biyingniao.model.goods.BynGoodsFlashSalesModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynGoodsUtils;
import com.rennolix.tjp.fragment.error.DataEmptyFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品--抢购列表
 */
public class GoodsFlashSalesFragment extends BaseProjectFragment {

    private TwinklingRefreshLayout twinklingRefreshLayout;

    private RecyclerView recyclerView;
    /**
     * 1-based page of the next request. initGoods resets it, onLoadMore raises it, and a failed
     * request lowers it again, so a retry asks for the same page.
     */
    private int page = 1;

    private BynGoodsFlashSalesModel bynGoodsFlashSalesModel;
    /**
     * Gson target type for the whole response data string.
     */
    private Type type = new TypeToken<BynGoodsFlashSalesModel>() {
    }.getType();

    /**
     * Reassigned on every response, so it holds only the latest page, not the full list.
     */
    private List<BynFlashSalesGoodsModel> goods = new ArrayList<>();
    private GoodsFlashSalesListAdapter goodsFlashSalesListAdapter;
    private BynFlashSalesTimeModel bynFlashSalesTimeModel;

    /**
     * Extras for GoodsInfoActivity: key "0" is always 1, "1" is the item id and "2" is the
     * activity id.
     */
    private GoodsFlashSalesListAdapter.ConnectCallback callback = new GoodsFlashSalesListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynFlashSalesGoodsModel bynFlashSalesGoodsModel) {
            Map<String, Object> map = new HashMap<>();
            map.put("0", 1);
            map.put("1", bynFlashSalesGoodsModel.getItem_id());
            map.put("2", bynFlashSalesGoodsModel.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, map);
        }
    };

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private DataEmptyFragment dataEmptyFragment;
    /**
     * Handed to the empty view; its reload does nothing, so tapping the empty icon has no effect.
     */
    private DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
        }
    };

    @Override
    public void onFragmentCreate() {
        // Requires a BynFlashSalesTimeModel parcelable under key "0"; its time selects the slot in
        // every request.
        bynFlashSalesTimeModel = getArguments().getParcelable("0");
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_flash_sales_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = (TwinklingRefreshLayout) view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerItemDecoration(getContext()));

        // Child manager, so the empty-view fragment lives inside this fragment's own view.
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                initGoods(false);

                // Finishing is called right after getGoods returns, not from the request callback;
                // the list changes later, when initView runs.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // Example: on page 1, load-more sends page 2; if that request fails,
                // onFailureCallback puts page back to 1.
                page++;

                getGoods();

                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        initGoods(false);
    }

    /**
     * 获取商品，是否展示加载对话框
     *
     * @param flag
     */
    protected void initGoods(boolean flag) {
        // True shows a loading dialog, which onComplete closes. Load-more is switched back on
        // because an earlier empty page may have switched it off.
        if (flag)
            showSweetDialogLoading("加载中...");
        page = 1;
        twinklingRefreshLayout.setEnableLoadmore(true);
        getGoods();
    }

    /**
     * 初始化数据
     */
    private void getGoods() {

        // onComplete dismisses the loading dialog that initGoods(true) opened.
        BynGoodsUtils.getInstance(getContext()).getGoodsFlashSaleItemsPost(page, bynFlashSalesTimeModel.getTime(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, BynBaseModel bynBaseModel) {
                // 初始化页面
                initView(bynBaseModel.data);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    /**
     * 初始化数据
     *
     * @param str
     */
    private void initView(String str) {
        // Null items are treated as an empty page.
        bynGoodsFlashSalesModel = gson.fromJson(str, type);
        if (bynGoodsFlashSalesModel.getItems() == null) {
            goods = new ArrayList<>();
        } else {
            goods = bynGoodsFlashSalesModel.getItems();
        }
        // An empty page, first or later, stops load-more. A later empty page leaves the current
        // list untouched, and an empty first page goes on to show the empty view.
        if (goods.size() == 0) {
            showToast("暂无数据");
            twinklingRefreshLayout.setEnableLoadmore(false);
            if (page > 1)
                return;
        }

        System.out.println("GoodsFlashSalesFragment--initView-" + bynFlashSalesTimeModel.getShow_time());

        // One transaction per response. On page 1 the empty view is added when the list is empty
        // and removed otherwise. On later pages it is always removed, and later pages only reach
        // this point with a non-empty list.
        fragmentTransaction = fragmentManager.beginTransaction();
        if (page == 1) {
            if (goods == null || goods.size() == 0) {
                // The isAdded check stops a repeated empty first page from adding the fragment
                // twice; in that case nothing is committed.
                if (!getErrorFragment().isAdded()) {
                    fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                    fragmentTransaction.commit();
                    visibilityErrorViewFrame(View.VISIBLE);
                }
            } else {
                fragmentTransaction.remove(getErrorFragment());
                fragmentTransaction.commit();
                visibilityErrorViewFrame(View.GONE);
            }
        } else {
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commit();
            visibilityErrorViewFrame(View.GONE);
        }

        // The first response creates the adapter from goods, even when the list is empty. After
        // that, page 1 replaces the models and later pages append item by item; for example, 20
        // shown plus 20 loaded gives 40.
        if (goodsFlashSalesListAdapter == null) {
            goodsFlashSalesListAdapter = new GoodsFlashSalesListAdapter(getContext(), goods, callback);
            recyclerView.setAdapter(goodsFlashSalesListAdapter);
        } else {
            if (page > 1) {
                for (BynFlashSalesGoodsModel bynFlashSalesGoodsModel : goods) {
                    goodsFlashSalesListAdapter.addItem(bynFlashSalesGoodsModel);
                }
            } else {
                goodsFlashSalesListAdapter.setModels(goods);
            }
            goodsFlashSalesListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the empty view once, lazily, with a fixed drawable and tip, and reuses the same
     * instance for every add and remove.
     */
    private BaseFragment getErrorFragment() {
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("0", R.drawable.data_null);
            bundle.putString("1", "很遗憾，商品已抢光");
            dataEmptyFragment.setArguments(bundle);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }

    @Override
    public boolean isErrorView() {
        return true;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }
}
