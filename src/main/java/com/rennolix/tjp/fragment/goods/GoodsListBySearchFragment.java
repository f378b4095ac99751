/*
 * Shows a paged list of goods for one search, with a sort filter both in the list header and in a
 * pinned bar. initGoods resets page to 1 and calls getGoods, which picks a request by searchType
 * and passes this fragment as the callback. onSuccessCallback hands the returned JSON to initView,
 * which shows or removes the empty-state fragment and then lets initAdapter create, replace or
 * extend the list. The fields page, sort and searchValue are the shared state that getGoods reads,
 * so subclasses override only getGoods to send the request through another goods utility. A scroll
 * listener measures scroll distance to show the back-to-top button and the pinned filter bar
 * headerLin.
 */
package com.rennolix.tjp.fragment.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByCategoryActivity;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;
import com.rennolix.tjp.adapter.category.CategoryGridAdapter;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.adapter.goods.GoodsListAdapter;
import com.rennolix.tjp.adapter.goods.ListDividerItemHeaderDecoration;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;
import com.rennolix.tjp.fragment.error.DataEmptyFragment;
import com.rennolix.tjp.fragment.home.GoodsFilterFragment;
import com.rennolix.tjp.view.goods.GoodsFilterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListBySearchFragment extends BaseProjectFragment
        implements View.OnClickListener, BynHttpCallback {

    /**
     * 根据父搜索类目值搜索商品
     */
    public static final int SEARCH_TYPE_CATEGORY = 0;
    /**
     * 根据父搜索关键词值搜索商品
     */
    public static final int SEARCH_TYPE_KEYWORD = 1;
    /**
     * 根据活动类型搜索商品
     */
    public static final int SEARCH_TYPE_ACTIVITY_TYPE = 2;
    /**
     * 根据父搜索专辑值搜索商品
     */
    public static final int SEARCH_TYPE_ALBUM = 4;
    /**
     * 淘宝联盟物料
     */
    public static final int SEARCH_TYPE_TB_MATERIAL = 5;
    /**
     * 拼多多
     */
    public static final int SEARCH_TYPE_PDD_TOP = 6;
    /**
     * 搜索
     */
    public static final int FILTER_TYPE_SEARCH = 0;
    /**
     * 专辑
     */
    public static final int FILTER_TYPE_ALBUM = 1;

    /**
     * Gson target type for a whole goods response, passed to gson.fromJson in initBynGoods.
     */
    private final Type type = new TypeToken<BynGoodsDataV3>() {
    }.getType();

    private FragmentManager fragmentManager;

    private DataEmptyFragment dataEmptyFragment;
    RecyclerView categoryRecyclerView;
    private LinearLayout headerLin;
    private ImageButton topBtn;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    View headerView;

    private GoodsListBySearchActivity activity;

    /**
     * Chooses the request in getGoods; read from argument "0", defaulting to SEARCH_TYPE_KEYWORD
     * when absent.
     */
    protected int searchType;
    protected String searchValue;
    /**
     * 1-based page number: initGoods resets it to 1, load-more increments it before the request,
     * and onFailureCallback steps it back.
     */
    protected int page = 1;
    /**
     * Sort key passed unchanged to every request; empty until a filter view reports a choice.
     */
    protected String sort = "";
    /**
     * Holds only the page from the latest response, not the whole list; initAdapter appends it
     * when page > 1 and replaces the list when page is 1.
     */
    private List<BynGoodsModelV3> goods;
    CategoryGridAdapter categoryGridAdapter;
    int rows = 1;
    private RecyclerView recyclerView;
    private GoodsListAdapter goodsListAdapter;
    private float screenHeight, screenWidth;
    /**
     * Written by getScrollYDistance on every scroll event and read right after in onScrolled:
     * titleHeight is the first visible row's height, itemHeight the height of a headerLin inside
     * that row (0 if none), position that row's adapter index.
     */
    private int titleHeight = 0, itemHeight = 0, position;
    private GoodsFilterFragment goodsFilterFragment;
    GoodsFilterView goodsFilterView;
    /**
     * Shared by the header GoodsFilterView and the pinned GoodsFilterFragment, so a sort change
     * from either one updates both tags, stores the sort and reloads from page 1 without a loading
     * dialog.
     */
    private final GoodsFilterView.GoodsFilterCallback goodsFilterCallback = new GoodsFilterView.GoodsFilterCallback() {
        @Override
        public void filterChange(String sort) {
            switchSortTag(sort, false);
            GoodsListBySearchFragment.this.sort = sort;
            initGoods(false);
        }

        @Override
        public void filterCouponChange(int filterCoupon) {
            // filterChangeBase has an empty body in this class, so the coupon filter only has an
            // effect in a subclass that overrides it.
            filterChangeBase(filterCoupon);
        }

    };

    /**
     * Opens the category list for the tapped category, passed under key "0".
     */
    private final CategoryGridAdapter.ConnectCallback categoryCallback = new CategoryGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCategoryModelV3 category) {
            Map<String, Object> map = new HashMap<>();
            map.put("0", category);
            jumpActivity(GoodsListByCategoryActivity.class, false, map);
        }

    };

    /**
     * Opens the goods detail page with platform id, item id and activity id under keys "0", "1"
     * and "2".
     */
    private final GoodsItemCallback goodsCallback = new GoodsItemCallback() {

        @Override
        public void itemCallback(int position, BynGoodsModelV3 goodsModel) {
            Map<String, Object> map = new HashMap<>();
            map.put("0", goodsModel.getPlatform_id());

            map.put("1", goodsModel.getItem_id());
            map.put("2", goodsModel.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, map);
        }
    };

    /**
     * Called by the empty-state page; reloads from page 1 and shows a loading dialog, which
     * onComplete later dismisses.
     */
    private final DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
            page = 1;
            initGoods(true);
        }
    };

    /**
     * The posted object must be a String, or the cast throws ClassCastException; the new search
     * value is loaded from page 1.
     */
    @Override
    public void post(Object object) {
        searchValue = (String) object;
        initGoods(false);
    }

    @Override
    public void post() {

    }


    public void filterChangeBase(int filterType) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.home_category_fragment;
    }

    /**
     * activity stays null unless the host is GoodsListBySearchActivity; then getParentSearchValue
     * returns "" and onResume does not sync the query. getArguments() must not be null here.
     * screenHeight sets the back-to-top threshold.
     */
    @Override
    public void onFragmentCreate() {
        if (getActivity() instanceof GoodsListBySearchActivity) {
            activity = (GoodsListBySearchActivity) getActivity();
        }
        searchType = getArguments().getInt("0", 1);
        searchValue = getArguments().getString("1", "");
        screenHeight = getResources().getDisplayMetrics().heightPixels;

    }

    /**
     * The layout must hold a child GoodsFilterFragment with id goodsFilterFragment, since its
     * setters are called without a null check. No adapter is set here; initAdapter creates one on
     * the first response.
     */
    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout header = new com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout(getContext());
        header.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(header);
        fragmentManager = getChildFragmentManager();
        headerLin = view.findViewById(R.id.headerLin);
        goodsFilterFragment = (GoodsFilterFragment) fragmentManager.findFragmentById(R.id.goodsFilterFragment);
        goodsFilterFragment.setGoodsFilterCallback(goodsFilterCallback);
        goodsFilterFragment.setType(getFilterType());
        @SuppressLint("InflateParams") View headerView = View.inflate(getContext(), R.layout.category_header_view, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerItemHeaderDecoration(getContext()));
        topBtn = view.findViewById(R.id.topBtn);
    }

    /**
     * Filter mode for both filter views; 0 is FILTER_TYPE_SEARCH, and subclasses can return
     * FILTER_TYPE_ALBUM instead.
     */
    protected int getFilterType() {
        return 0;
    }

    /**
     * Layout that initHeaderView inflates as the list header; it must contain goodsFilterView and
     * categoryRecyclerView.
     */
    protected int getHeaderView() {
        return R.layout.category_banner_view;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public boolean isErrorView() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initGoods(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the request so getGoods asks for the next page;
                // onFailureCallback undoes this on error.
                super.onLoadMore(refreshLayout);
                page++;
                getGoods(sort);
                refreshLayout.finishLoadmore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated offset reaches half the screen
                // height, e.g. 960 px on a 1920 px tall screen.
                int distance = getScrollYDistance();
                if (distance >= (int) screenHeight / 2) {
                    topBtn.setVisibility(View.VISIBLE);
                } else {
                    topBtn.setVisibility(View.GONE);
                }
                //载入显示title
                if (dy > 0) {
                    // 上滑
                    if ((distance >= titleHeight - itemHeight && distance <= titleHeight + itemHeight) || position > 0) {
                        showTitle();
                    }
                } else {
                    // 下滑
                    if (distance <= titleHeight - itemHeight && position == 0) {
                        hideTitle();
                    }
                }
            }
        });
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });
    }

    /**
     * The visibility guards keep repeated scroll events from resetting a view that is already in
     * the wanted state.
     */
    private void showTitle() {
        if (headerLin.getVisibility() == View.GONE) {
            headerLin.setVisibility(View.VISIBLE);
        }
    }

    private void hideTitle() {
        if (headerLin.getVisibility() == View.VISIBLE) {
            headerLin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onFragmentActivityCreated() {
        // First load, without a loading dialog.
        initGoods(false);
    }

    /**
     * Always restarts from page 1 with the current sort; a loading dialog is shown only when
     * asked.
     */
    protected void initGoods(boolean isShowLoading) {
        if (isShowLoading) {
            showSweetDialogLoading("加载中...");
        }
        this.page = 1;
        getGoods(sort);
    }

    /**
     * Stores the sort first, because getGoods() and later load-more calls read it from the field.
     */
    private void getGoods(String sort) {
        this.sort = sort;
        getGoods();
    }

    /**
     * Handles only category, keyword and activity-type searches; any other searchType sends no
     * request. Category and activity type need searchValue to hold an integer, since
     * Integer.parseInt throws NumberFormatException otherwise.
     */
    public void getGoods() {
        switch (searchType) {
            case SEARCH_TYPE_CATEGORY:
                BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsByCategoryId(page, Integer.parseInt(searchValue), sort, this);
                break;
            case SEARCH_TYPE_KEYWORD:
                BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsByKeyWord(page, searchValue, sort, this);
                break;
            case SEARCH_TYPE_ACTIVITY_TYPE:
                BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsByActivityType(page, Integer.parseInt(searchValue), sort, this);
                break;
        }
    }

    /**
     * A response whose data is null becomes an empty list, so this method never returns null for a
     * parsed response.
     */
    protected List<BynGoodsModelV3> initBynGoods(String json) {
        BynGoodsDataV3 bynGoodsData = gson.fromJson(json, type);
        if (bynGoodsData.getData() == null) {
            return new ArrayList<>();
        }
        return bynGoodsData.getData();
    }

    /**
     * On page 1 an empty result adds the empty-state fragment into the error frame, guarded by
     * isAdded so it is added only once; a non-empty first page or any later page removes it and
     * hides the frame. commitAllowingStateLoss lets a response that arrives after the state is
     * saved commit without an IllegalStateException.
     */
    private void initView(String json) {
        goods = initBynGoods(json);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (page == 1) {
            if (goods == null || goods.isEmpty()) {
                if (!getErrorFragment().isAdded()) {
                    goods = new ArrayList<>();
                    fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                    fragmentTransaction.commitAllowingStateLoss();
                    visibilityErrorViewFrame(View.VISIBLE);
                    initAdapter();
                }
            } else {
                fragmentTransaction.remove(getErrorFragment());
                fragmentTransaction.commitAllowingStateLoss();
                visibilityErrorViewFrame(View.GONE);
            }
        } else {
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commitAllowingStateLoss();
            visibilityErrorViewFrame(View.GONE);
        }
        initAdapter();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        if (goodsListAdapter == null) {
            goodsListAdapter = new GoodsListAdapter(getContext(), goods, goodsCallback);
            SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(goodsListAdapter);
            smartRecyclerAdapter.setHeaderView(initHeaderView());
            recyclerView.setAdapter(smartRecyclerAdapter);
        } else {
            if (page > 1) {
                for (BynGoodsModelV3 bynGoodsModel : goods) {
                    goodsListAdapter.addItem(bynGoodsModel);
                }
            } else {
                goodsListAdapter.setModels(goods);
            }
            goodsListAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    protected View initHeaderView() {
        if (headerView == null) {
            headerView = LinearLayout.inflate(getContext(), getHeaderView(), null);
            headerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            goodsFilterView = headerView.findViewById(R.id.goodsFilterView);
            goodsFilterView.setType(getFilterType());
            categoryRecyclerView = headerView.findViewById(R.id.categoryRecyclerView);
            initGoodsFilterView();
        }
        switchSortTag(sort, false);
        return headerView;
    }

    private void initGoodsFilterView() {
        goodsFilterView.initGoodsFilter(goodsFilterCallback);
    }

    /**
     * The header view always gets false for isLoad, while the pinned fragment gets the caller's
     * value.
     */
    public void switchSortTag(String sort, boolean isLoad) {
        if (goodsFilterView != null) {
            goodsFilterView.switchSortTag(sort, false);
        }
        if (goodsFilterFragment != null) {
            goodsFilterFragment.switchSortTag(sort, isLoad);
        }
    }

    /**
     * Estimates the scroll offset as position × height of the first visible row − that row's top,
     * which assumes every row above it has the same height; e.g. position 3, height 400 and top
     * −150 give 3 × 400 + 150 = 1350. It returns 0 when there is no layout manager or no visible
     * view, and also when an exception is caught and printed.
     */
    private int getScrollYDistance() {
        try {
            int position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                this.position = position;
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (firstVisiableChildView != null) {
                    int itemHeight = firstVisiableChildView.getHeight();
                    titleHeight = itemHeight;
                    LinearLayout headerLin = firstVisiableChildView.findViewById(R.id.headerLin);
                    this.itemHeight = 0;
                    if (headerLin != null) {
                        this.itemHeight = headerLin.getHeight();
                    }
                    return (position) * itemHeight - firstVisiableChildView.getTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * bynBaseModel.data carries the goods JSON as a string.
     */
    @Override
    public void onSuccessCallback(String url, BynBaseModel bynBaseModel) {
        initView(bynBaseModel.data);
    }

    /**
     * Stepping page back lets the next load-more ask for the same page again; page 1 is never
     * lowered.
     */
    @Override
    public void onFailureCallback(int code, String msg) {
        showToast(msg);
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void onAuthorizationFailureCallback() {

    }

    @Override
    public void onSuccessCallback(String json) {

    }

    /**
     * Runs after the request finishes and closes any loading dialog opened by initGoods(true) or
     * onResume.
     */
    @Override
    public void onComplete() {
        dismissSweetAlertLoadingDialog();
    }

    /**
     * Returns "" when the host is not GoodsListBySearchActivity.
     */
    public String getParentSearchValue() {
        if (activity != null) {
            return activity.getParentSearchValue();
        }
        return "";
    }

    /**
     * While hosted by the search activity, an empty parent query only shows a "please enter a
     * keyword first" toast. A query that differs from searchValue is adopted and loaded from page
     * 1 with a loading dialog. An unchanged query sends no request on resume.
     */
    @Override
    public void onResume() {
        if (activity != null) {
            if (TextUtils.isEmpty(getParentSearchValue())) {
                showToast("请先输入关键词");
            } else {
                if (!getParentSearchValue().equals(searchValue)) {
                    searchValue = getParentSearchValue();
                    showSweetDialogLoading("加载中...");
                    initGoods(false);
                }
            }
        }
        super.onResume();
    }

    /**
     * Creates one empty-state fragment on first use, with an image under "0" and a "sorry, this
     * product was not found" message under "1". initView adds and removes this same instance.
     */
    private BaseFragment getErrorFragment() {
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("0", R.drawable.data_null);
            bundle.putString("1", "很遗憾，没有找到此商品");
            dataEmptyFragment.setArguments(bundle);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }
}
