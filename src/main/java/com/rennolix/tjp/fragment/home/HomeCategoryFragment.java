/*
 * Shows a paged goods list for one category, with a header that holds a subcategory grid and a
 * sort bar. Loading starts in onFragmentActivityCreated and runs initGoods, then getGoods, whose
 * success callback passes the response to initView to build or update the adapter. The page field
 * is shared by all of them: refresh resets it to 1 and load-more raises it. A scroll listener
 * works out the scroll offset to toggle the back-to-top button and the headerLin strip. Sort
 * changes from the child filter fragment or the header filter view share one callback that reloads
 * from page 1.
 */
package com.rennolix.tjp.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gcssloop.widget.PagerGridLayoutManager;
import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByCategoryActivity;
import com.rennolix.tjp.adapter.category.CategoryGridAdapter;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.adapter.goods.GoodsListAdapter;
import com.rennolix.tjp.adapter.goods.ListDividerItemHeaderDecoration;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDataV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;
import com.rennolix.tjp.view.goods.GoodsFilterView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCategoryFragment extends BaseMenuFragment implements View.OnClickListener {

    /**
     * Gson target type used by initView to parse the response data into BynGoodsDataV3.
     */
    private final Type type = new TypeToken<BynGoodsDataV3>() {
    }.getType();

    private TwinklingRefreshLayout twinklingRefreshLayout;

    private GoodsFilterFragment goodsFilterFragment;

    /**
     * Adapter position of the first visible item, written by getScrollYDistance and read in
     * onScrolled to decide whether the strip may hide.
     */
    private int position;
    /**
     * One-based page number sent with the next request; initView appends results when it is above
     * 1 and replaces the list otherwise.
     */
    private int page = 1;
    private RecyclerView recyclerView_;
    /**
     * Screen height in pixels; half of it is the scroll offset at which the back-to-top button
     * appears.
     */
    private float screenHeight;
    private ImageButton topBtn;
    /**
     * Height of the first visible child and of the headerLin inside it, refreshed on every scroll
     * by getScrollYDistance.
     */
    private int titleHeight = 0;
    private int itemHeight = 0;
    private LinearLayout headerLin;


    @Override
    public int setFragmentContentView() {
        return R.layout.home_category_fragment;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void post() {

    }

    /**
     * Current sort key passed to the goods request; it stays empty until a filter option is
     * chosen.
     */
    private String sort = "";
    private BynCategoryModelV3 bynCategoryModel;

    @Override
    public void onFragmentCreate() {
        // The fragment must be created with arguments holding a BynCategoryModelV3 under key "0",
        // the same key categoryCallback uses when opening a subcategory.
        bynCategoryModel = (BynCategoryModelV3) getArguments().getSerializable("0");
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        screenHeight = outMetrics.heightPixels;
    }

    @Override
    public void findFragmentViewById(View rootView, Bundle savedInstanceState) {
        twinklingRefreshLayout = rootView.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(getResources().getColor(R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);

        FragmentManager fragmentManager = getChildFragmentManager();
        headerLin = rootView.findViewById(R.id.headerLin);
        // The filter fragment comes from the layout through the child manager and gets the same
        // callback as the header's filter view, so both controls drive one sort state.
        goodsFilterFragment = (GoodsFilterFragment) fragmentManager.findFragmentById(R.id.goodsFilterFragment);
        goodsFilterFragment.setGoodsFilterCallback(goodsFilterCallback);
        goodsFilterFragment.setType(getFilterType());
        View headerView_ = View.inflate(getContext(), R.layout.category_header_view, null);
        recyclerView_ = rootView.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_.setLayoutManager(linearLayoutManager);
        recyclerView_.addItemDecoration(new ListDividerItemHeaderDecoration(getContext()));
        topBtn = rootView.findViewById(R.id.topBtn);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh reloads page 1 without the loading dialog. finishRefreshing runs right
                // after the request starts, not from its callback.
                initGoods(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised before the request and lowered again if the request fails, so the
                // next load-more asks for the same page.
                page += 1;
                getGoods(sort);
                refreshLayout.finishLoadmore();
            }

        });
        recyclerView_.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, on a 1920-pixel screen the button shows once the estimated offset
                // reaches 960 and hides below it.
                int top = getScrollYDistance();
                if (top >= (int) (screenHeight / 2)) {
                    topBtn.setVisibility(View.VISIBLE);
                } else {
                    topBtn.setVisibility(View.GONE);
                }

                // Scrolling up shows the strip when the offset is within itemHeight of
                // titleHeight, or once past the first item. With titleHeight 600 and itemHeight
                // 100 that band is 500 to 700. Scrolling down hides it only at offset 500 or less
                // while item 0 is first.
                if (dy > 0) {
                    // 上滑
                    if (top >= (titleHeight - itemHeight) && top <= (titleHeight + itemHeight)) {
                        showTitle();
                    } else if (position > 0) {
                        showTitle();
                    }
                } else {
                    // 下滑
                    if (top <= (titleHeight - itemHeight) && position == 0) {
                        hideTitle();
                    }
                }

            }
        });
        topBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerView_.scrollToPosition(0);
            }
        });
    }

    private void showTitle() {
        // Visibility changes only on a real transition, so repeated scroll events do not reset it.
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
    public void onFragmentActivityCreated() {
        // First load, run without a dialog once the host activity exists.
        initGoods(false);
    }

    // 加载商品
    private void initGoods(boolean showLoading) {
        if (showLoading) {
            showSweetDialogLoading("加载中...");
        }
        // Resetting to page 1 makes initView replace the list instead of appending, so a sort
        // change or refresh starts over.
        page = 1;
        getGoods(sort);
    }

    /**
     * 获取商品列表
     */
    private void getGoods(String sortType) {
        // The page, category id and sort are read when the call is made, so page must already hold
        // the wanted value.
        BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsByCategoryId(page, bynCategoryModel.getId(), sortType, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json, BynBaseModel baseModel) {
                initView(baseModel.data);
            }

            @Override
            public void onFailureCallback(int code, String error_msg) {
                showToast(error_msg);
                // Undoes the load-more increment, but never lets page drop below 1.
                if (page > 1) {
                    page -= 1;
                }
            }

            @Override
            public void onSuccessCallback(String json) {
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                // Closes the dialog after success or failure, which covers initGoods(true).
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    private GoodsListAdapter goodsListAdapter;

    /**
     * 商品列表
     *
     * @param json json
     */
    @SuppressLint("NotifyDataSetChanged")
    private void initView(String json) {
        BynGoodsDataV3 bynGoodsData = gson.fromJson(json, type);
        List<BynGoodsModelV3> goodsDataList;
        // A missing data array becomes an empty list, so the adapter always gets a non-null list.
        if (bynGoodsData.getData() == null) {
            goodsDataList = new ArrayList<>();
        } else {
            goodsDataList = bynGoodsData.getData();
        }
        // The first response builds the adapter and wraps it with the header, whatever page it was
        // for. Later responses append when page is above 1 and replace the list otherwise.
        if (goodsListAdapter == null) {
            goodsListAdapter = new GoodsListAdapter(getContext(), goodsDataList, goodsCallback);

            SmartRecyclerAdapter smartAdapter = new SmartRecyclerAdapter(goodsListAdapter);
            smartAdapter.setHeaderView(initHeaderView());
            recyclerView_.setAdapter(smartAdapter);
        } else {
            if (page > 1) {
                // An empty later page leaves the list and its display unchanged.
                if (goodsDataList != null && !goodsDataList.isEmpty()) {
                    for (BynGoodsModelV3 bynGoodsModel : goodsDataList) {
                        goodsListAdapter.addItem(bynGoodsModel);
                    }
                    goodsListAdapter.notifyDataSetChanged();
                }
            } else {
                goodsListAdapter.setModels(goodsDataList);
                goodsListAdapter.notifyDataSetChanged();
            }
        }
    }

    CategoryGridAdapter categoryGridAdapter;
    View headerView;
    GoodsFilterView goodsFilterView;
    RecyclerView categoryRecyclerView;
    int rows = 1;

    /**
     * 初始化头部
     */
    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    private View initHeaderView() {
        // The header is inflated once and reused, so its filter view and grid survive later calls.
        if (headerView == null) {
            headerView = LinearLayout.inflate(getContext(), R.layout.category_banner_view, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            goodsFilterView = headerView.findViewById(R.id.goodsFilterView);
            categoryRecyclerView = headerView.findViewById(R.id.categoryRecyclerView);
        }
        // Brings both sort controls in line with the stored sort without notifying listeners.
        switchSortTag(sort, false);
        if (bynCategoryModel != null && bynCategoryModel.getChildren() != null && !bynCategoryModel.getChildren().isEmpty()) {
            // More than five subcategories give two rows; the grid pages sideways with five
            // columns and each row is 82dp high. For example, seven children give rows 2 and a
            // height of 164dp, while three give one row of 82dp. rows only reaches the layout
            // manager when the adapter is first created.
            if (bynCategoryModel.getChildren().size() > 5) {
                rows = 2;
                categoryRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(requireContext(), 82F * 2)));
            } else {
                rows = 1;
                categoryRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(requireContext(), 82F)));
            }
            if (categoryGridAdapter == null) {
                PagerGridLayoutManager layoutManager_ = new PagerGridLayoutManager(rows, 5, PagerGridLayoutManager.HORIZONTAL);
                categoryGridAdapter = new CategoryGridAdapter(getContext(), bynCategoryModel.getChildren(), categoryCallback);
                categoryRecyclerView.setLayoutManager(layoutManager_);
                categoryRecyclerView.setAdapter(categoryGridAdapter);
            } else {
                categoryGridAdapter.setModels(bynCategoryModel.getChildren());
                categoryGridAdapter.notifyDataSetChanged();
            }

        }
        initGoodsFilterView();
        return headerView;
    }

    private void initGoodsFilterView() {
        // Binds the shared sort callback to the header's filter view each time the header is
        // built.
        goodsFilterView.initGoodsFilter(goodsFilterCallback);
    }

    private final GoodsFilterView.GoodsFilterCallback goodsFilterCallback = new GoodsFilterView.GoodsFilterCallback() {
        // Shows the new tag in both controls, stores it as the sort, then reloads from page 1.
        @Override
        public void filterChange(String checkItem) {
            switchSortTag(checkItem, false);
            sort = checkItem;
            initGoods(false);
        }

        @Override
        public void filterCouponChange(int flag) {

        }
    };

    public void switchSortTag(String checkItem, boolean isNotify) {
        // The header view exists only after the first successful response, hence the null checks.
        // The header view is never notified, while the fragment receives isNotify.
        if (goodsFilterView != null) {
            goodsFilterView.switchSortTag(checkItem, false);
        }
        if (goodsFilterFragment != null) {
            goodsFilterFragment.switchSortTag(checkItem, isNotify);
        }
    }

    private final CategoryGridAdapter.ConnectCallback categoryCallback = new CategoryGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCategoryModelV3 bynCategoryModel) {
            // Opens the category list for the tapped subcategory, passing its model under key "0".
            Map<String, Object> value = new HashMap<>();
            value.put("0", bynCategoryModel);
            jumpActivity(GoodsListByCategoryActivity.class, false, value);
        }
    };

    /**
     * 获取当前的滑动位置
     *
     * @return int
     */
    private int getScrollYDistance() {
        // Estimates the offset as first visible position times that child's height minus the
        // child's top. For example, position 2, height 300 and top -50 give 2*300+50 = 650. It
        // also updates position, titleHeight and itemHeight as side effects. Any exception, such
        // as a layout manager that is not a LinearLayoutManager, yields 0.
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView_.getLayoutManager();
            if (layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (firstVisiableChildView != null) {
                    titleHeight = firstVisiableChildView.getHeight();
                    // itemHeight stays 0 when the first visible child has no headerLin, which
                    // narrows the show band to exactly titleHeight.
                    LinearLayout goodsFilterLin = firstVisiableChildView.findViewById(R.id.headerLin);
                    itemHeight = 0;
                    if (goodsFilterLin != null) {
                        itemHeight = goodsFilterLin.getHeight();
                    }
                    return (position) * titleHeight - firstVisiableChildView.getTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private final GoodsItemCallback goodsCallback = new GoodsItemCallback() {
        @Override
        public void itemCallback(int position, BynGoodsModelV3 bynGoodsModel) {
            // The detail screen receives the platform id, item id and activity id under keys "0",
            // "1" and "2".
            Map<String, Object> value = new HashMap<>();
            value.put("0", bynGoodsModel.getPlatform_id());
            value.put("1", bynGoodsModel.getItem_id());
            value.put("2", bynGoodsModel.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, value);
        }
    };

    @Override
    public void onClick(View view) {
    }


    /**
     * Filter type handed to the filter fragment during view setup; subclasses may override it to
     * change that type.
     */
    protected int getFilterType() {
        return 0;
    }

}
