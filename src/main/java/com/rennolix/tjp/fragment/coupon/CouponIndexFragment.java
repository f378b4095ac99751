/*
 * Shows the coupon home screen as a pull-to-refresh list. Row 0 of the list is a header holding a
 * five-column hot brand grid and a category tag strip, and one row per category follows it. The
 * data comes from YzCouponUtils.getCouponIndex and is parsed with Gson into YzCouponIndexModel,
 * which then feeds the category adapter, the header and the pinned tag strip in the child
 * CouponCategoryTagFragment. While the list scrolls, getScrollYDistance stores the first visible
 * row and its heights in fields, and onScrolled reads them to show or hide the pinned strip and to
 * highlight the matching category in both tag views. Tapping a tag does the reverse and scrolls
 * the list to that category's row.
 */
package com.rennolix.tjp.fragment.coupon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.coupon.CouponListActivity;
import com.rennolix.tjp.activity.coupon.CouponOrderActivity;
import com.rennolix.tjp.adapter.coupon.CouponBrandAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.coupon.v3.BynCouponUtilsV3;
import com.rennolix.tjp.view.coupon.CouponCategoryTagView;
import com.rennolix.tjp.yunzhong.adapter.coupon.YzCouponCategoryAdapter;
import com.rennolix.tjp.yunzhong.adapter.coupon.YzCouponHotBrandAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponBrandModel;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponCategoryModel;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponIndexModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.coupon.YzCouponUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Two tag views are kept in step with the list: the tag strip inside the list header and the
 * pinned strip (headerLin) that holds the child fragment.
 */
public class CouponIndexFragment extends BaseProjectFragment {

    protected CouponCategoryTagFragment couponCategoryTagFragment;
    private FragmentManager fragmentManager;
    private LinearLayout headerLin;
    /**
     * The first visible adapter row, written by getScrollYDistance and read right after in
     * onScrolled; 0 means the header row is at the top.
     */
    private int position;
    /**
     * Height of the first visible row, used both as the assumed height of every row above it and
     * as the scroll point where the header's tag strip leaves the screen.
     */
    private int titleHeight = 0;
    /**
     * Height of the tag strip inside the first visible row, or 0 when that row has no view with
     * that id.
     */
    private int itemHeight = 0;
    protected TwinklingRefreshLayout twinklingRefreshLayout;
    protected RecyclerView recyclerView;
    private YzCouponIndexModel yzCouponIndexModel;
    private GridLayoutManager gridLayoutManager;
    private YzCouponCategoryAdapter yzCouponCategoryAdapter;
    private List<YzCouponCategoryModel> couponCategoryModels;
    /**
     * Gson target type for the index payload, parsed in initView.
     */
    private Type type = new TypeToken<YzCouponIndexModel>() {}.getType();
    private YzCouponHotBrandAdapter yzCouponHotBrandAdapter;
    /**
     * Inflated once in initHeaderView and reused on every later load, so the child views below
     * stay bound to the same header.
     */
    View headerView;
    LinearLayout headerViewLin;
    RecyclerView couponHotBrandRecyclerView;
    CouponCategoryTagView couponCategoryTagView;

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.coupon_index_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        // Load-more is turned off because the index is fetched in a single request; refresh is the
        // only gesture.
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setEnableLoadmore(false);
        // A LinearLayoutManager is required here because onScrolled, getScrollYDistance and
        // couponTagChange all cast the list's layout manager to that type.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
        fragmentManager = getChildFragmentManager();
        headerLin = view.findViewById(R.id.headerLin);
        // The pinned tag fragment comes from the layout through the child fragment manager and
        // reports taps through the same callback as the in-list tag view.
        couponCategoryTagFragment = (CouponCategoryTagFragment) fragmentManager.findFragmentById(R.id.couponCategoryTagFragment);
        couponCategoryTagFragment.setCouponCategoryCallback(couponCategoryTagCallback);
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public void setFragmentListener() {
        setSysTitleColor(R.color.bg_color_2,false);
        setTitleView("我的卡券");
        // The back button closes the host activity, and the right button opens the coupon order
        // screen.
        setLeft1Btn(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
        setRight1Btn("订单", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpActivity(CouponOrderActivity.class);
            }
        });
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // finishRefreshing runs right after getCouponIndex returns, not from the request's
                // onComplete callback.
                getCouponIndex(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                refreshLayout.finishLoadmore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This call also updates position, titleHeight and itemHeight, which the checks
                // below read.
                int scolly = getScrollYDistance();
                // Example with titleHeight 400 and itemHeight 80: scrolling down shows the pinned
                // strip between 320 and 480 px while the header is first, or at any offset once a
                // category row is first.
                if (dy > 0) {
                    if ((scolly >= titleHeight - itemHeight && scolly <= titleHeight + itemHeight)||position > 0) {
                        showTitle();
                    }
                } else {
                    // A dy of 0 also comes here; the strip hides only while the header is still
                    // the first row and less than titleHeight - itemHeight has scrolled.
                    if (scolly <= titleHeight - itemHeight&& position == 0) {
                        hideTitle();
                    }
                }
                LinearLayoutManager lManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lManager != null) {
                    int position = lManager.findFirstVisibleItemPosition();
                    // The header takes adapter row 0, so row 3 maps to category 2 and the header
                    // itself maps to -1.
                    switchViewTag(position - 1, false);
                }
            }
        });

    }

    @Override
    public void post(Object obj) {

    }

    @Override
    public void onFragmentActivityCreated() {
        init();

    }

    @Override
    public void onFragmentCreate() {


    }

    @Override
    public void post() {

    }

    private void showTitle(){
        if (headerLin.getVisibility() == View.GONE){
            headerLin.setVisibility(View.VISIBLE);
        }
    }

    private void hideTitle() {
        if (headerLin.getVisibility() == View.VISIBLE) {
            headerLin.setVisibility(View.GONE);
        }
    }

    /**
     * Estimates scroll distance as rows above times the first row's height minus that row's top.
     * For example, row 2 at 300 px with top -50 gives 2*300+50 = 650. Any exception yields 0.
     */
    private int getScrollYDistance() {
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisibleChildView = layoutManager.findViewByPosition(position);
                if (firstVisibleChildView != null) {
                    titleHeight = firstVisibleChildView.getHeight();
                    // Looks up the header's tag strip, which shares the headerLin id with the
                    // pinned strip.
                    LinearLayout headerLin =  firstVisibleChildView.findViewById(R.id.headerLin);
                    itemHeight = 0;
                    if (headerLin != null){
                        itemHeight = headerLin.getHeight();
                    }
                    return (position * titleHeight) - firstVisibleChildView.getTop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void init() {
            getCouponIndex(false);
    }

    public void getCouponIndex(boolean showLoading) {
        // Both callers in this class pass false, so no dialog is opened, while onComplete still
        // asks for any dialog to be dismissed.
        if (showLoading){
            showSweetDialogLoading("加载中...");
        }
        YzCouponUtils.getInstance(getContext()).getCouponIndex(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {
                // A failed authorization sends the user to the login screen supplied by the base
                // fragment.
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel model) {
                // Only this overload, which carries the model, renders anything; the raw data
                // string goes to initView.
                initView(model.data);
            }
        });
    }

    private void initView(String data) {
        // The five-column grid is created once, because initHeaderView only assigns it to the hot
        // brand list the first time the header is inflated.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 5);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        }
        // Empty data returns early and leaves whatever adapter was already showing.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        yzCouponIndexModel = gson.fromJson(data, type);
        if (yzCouponIndexModel.getCategory() == null) {
            // A missing category list becomes an empty one, so the adapter always gets a list.
            couponCategoryModels = new ArrayList<>();
        } else {
            couponCategoryModels = yzCouponIndexModel.getCategory();
        }
        yzCouponCategoryAdapter = new YzCouponCategoryAdapter(getContext(), couponCategoryModels, couponBrandCallback);
        // Each successful load builds a fresh wrapper adapter, with the cached header as row 0.
        SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(yzCouponCategoryAdapter);
        adapter.setHeaderView(initHeaderView());
        recyclerView.setAdapter(adapter);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private View initHeaderView() {
        try {
            if (headerView == null) {
                headerView = LinearLayout.inflate(getContext(), R.layout.coupon_header_view, null);
                headerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                couponHotBrandRecyclerView = (RecyclerView) headerView.findViewById(R.id.couponHotBrandRecyclerView);
                couponHotBrandRecyclerView.setLayoutManager(gridLayoutManager);
                headerViewLin = (LinearLayout) headerView.findViewById(R.id.headerLin);
                couponCategoryTagView = (CouponCategoryTagView) headerView.findViewById(R.id.couponCategoryTagView);
                couponCategoryTagView.initCouponCategoryTagCallback(couponCategoryTagCallback);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // These fill steps are in finally, so they run on every call and refresh the cached
            // header with the newest model.
            initCouponHotBrand();
            initCouponCategoryTagView();
            initCouponCategoryTagViewByFragment();

        }
        return headerView;
    }

    private void initCouponHotBrand(){
        // An empty or missing hot list leaves any earlier hot brand adapter in place.
        if (yzCouponIndexModel.getHot() != null && yzCouponIndexModel.getHot().size()>0){
            yzCouponHotBrandAdapter = new YzCouponHotBrandAdapter(getContext(),yzCouponIndexModel.getHot(),couponBrandCallback);
            couponHotBrandRecyclerView.setAdapter(yzCouponHotBrandAdapter);
        }
    }

    private void initCouponCategoryTagView(){
        if (yzCouponIndexModel.getCategory() != null && yzCouponIndexModel.getCategory().size() > 0){
            headerViewLin.setVisibility(View.VISIBLE);
            couponCategoryTagView.initData(yzCouponIndexModel.getCategory());
        }else {
            // With no categories, the header's tag strip is hidden, which changes the row height
            // that getScrollYDistance measures.
            headerViewLin.setVisibility(View.GONE);
        }
    }

    private void initCouponCategoryTagViewByFragment(){
        // Only a non-empty category list is passed to the pinned fragment; otherwise it keeps its
        // previous tags.
        if (yzCouponIndexModel.getCategory() != null && yzCouponIndexModel.getCategory().size() > 0){
            couponCategoryTagFragment.initData(yzCouponIndexModel.getCategory());
        }
    }

    /**
     * Shared by the in-list tag view and the pinned fragment, so a tap in either one scrolls the
     * same list.
     */
    protected CouponCategoryTagView.CouponCategoryTagCallback couponCategoryTagCallback = new CouponCategoryTagView.CouponCategoryTagCallback() {
        @Override
        public void couponTagChange(int position) {
            // Row 0 of the list is the header, so category position is row position + 1.
            recyclerView.scrollToPosition(position + 1);
            (( LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(position + 1, 0);
            // Any category row has scrolled the in-list tags away, so the pinned header must be
            // visible.
            if (position >= 0){
                showTitle();
            }
            // Passing false marks the change as coming from a tap and not from a list refresh.
            switchViewTag(position, false);
        }
    };

    public void switchViewTag(int position, boolean isFromRefreshList) {
        if (couponCategoryTagView != null) {
            // The in-list tag view always receives false, whatever the caller passes.
            couponCategoryTagView.switchSortTag(position, false);
        }
        if (couponCategoryTagFragment != null) {
            couponCategoryTagFragment.switchSortTag(position, isFromRefreshList);
        }
    }

    /**
     * Used by both the category adapter and the hot brand adapter. It opens CouponListActivity
     * with the brand name, its id converted by Integer.valueOf, and its logo under the keys "0",
     * "1" and "2".
     */
    private CouponBrandAdapter.ConnectCallback<YzCouponBrandModel> couponBrandCallback = new CouponBrandAdapter.ConnectCallback<YzCouponBrandModel>() {
        @Override
        public void itemCallback(int position, YzCouponBrandModel item) {
            Map<String, Object> param = new HashMap<>();
            param.put("0", item.getName());
            param.put("1", Integer.valueOf(item.getId()));
            param.put("2", item.getLogo());
            jumpActivity(CouponListActivity.class, false, param);
        }
    };
    /**
     * Sends a test order through BynCouponUtilsV3 and shows the returned message as a toast on
     * success or failure.
     */
    private void placeTestOrder(){
        BynCouponUtilsV3.getInstance(getContext()).placeTestOrder(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onSuccessCallback(String msg, BynBaseModel model) {
                showToast(msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
