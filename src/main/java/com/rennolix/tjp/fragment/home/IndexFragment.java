/*
 * Builds the home feed: a header inflated from index_header_view holds the banner, channel, zone,
 * middle-ad and flash-sale sections above a paged hot-goods list in one RecyclerView. getIndexHome
 * fetches the section data and fills the header through initIndex. From its onComplete it restarts
 * the hot goods at page 1. Pull-to-refresh repeats that chain, while load-more only advances page.
 * Section clicks arrive through IndexViewCallback, and a target that needs login waits in
 * targetMap until onActivityResult reports a successful login. bannerReady and middlesReady make
 * the carousel onResume/onPause calls wait until data has been bound.
 */
package com.rennolix.tjp.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByFlashSalesActivity;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.adapter.goods.GoodsListAdapter;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.model.index.IndexData;
import com.rennolix.tjp.biyingniao.model.index.IndexFlashSalesModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.index.v3.BynIndexUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.view.index.IndexBannerView;
import com.rennolix.tjp.view.index.IndexChannelsView;
import com.rennolix.tjp.view.index.IndexFlashSalesView;
import com.rennolix.tjp.view.index.IndexMiddlesView;
import com.rennolix.tjp.view.index.IndexViewCallback;
import com.rennolix.tjp.view.index.IndexZonesView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页（精选）：头部为轮播、频道、专区、中部广告和限时秒杀，下面是热门商品列表（下拉刷新、
 * 上拉加载下一页）。各区块点击按 target_type/target/title 打开 TargetActivity。
 */
public class IndexFragment extends BaseMenuFragment implements IndexViewCallback {
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;
    private IndexBannerView indexBannerView;
    private IndexChannelsView indexChannelsView;
    private IndexZonesView indexZonesView;
    private IndexMiddlesView indexMiddlesView;
    private IndexFlashSalesView indexFlashSalesView;
    private GoodsListAdapter goodsListAdapter;
    /**
     * Current hot-goods page, counted from 1; reset to 1 in getIndexHome's onComplete and
     * incremented by load-more before each request.
     */
    private int page = 1;
    //轮播只在有数据后才自动翻页
    private boolean bannerReady, middlesReady;
    //需要登录的跳转，登录成功后继续
    private final Map<String, Object> targetMap = new HashMap<>();

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.index_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout progressLayout = new ProgressLayout(getContext());
        progressLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(progressLayout);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        View headerView = View.inflate(getContext(), R.layout.index_header_view, null);
        // The header is inflated with a null parent, so it has no layout params from its XML root;
        // these make it span the list width and wrap its height.
        headerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        indexBannerView = headerView.findViewById(R.id.indexBannerView);
        indexChannelsView = headerView.findViewById(R.id.indexChannelsView);
        indexZonesView = headerView.findViewById(R.id.indexZonesView);
        indexMiddlesView = headerView.findViewById(R.id.indexMiddlesView);
        indexFlashSalesView = headerView.findViewById(R.id.indexFlashSalesView);
        // 回调要在各区块第一次加载数据前设置
        indexBannerView.setIndexViewCallback(this);
        indexChannelsView.setIndexViewCallback(this);
        indexZonesView.setIndexViewCallback(this);
        indexMiddlesView.setIndexViewCallback(this);

        // goodsCallback is a field initializer declared further down, but it runs at construction,
        // so it is already non-null when the adapter is built here.
        goodsListAdapter = new GoodsListAdapter(getContext(), new ArrayList<BynGoodsModelV3>(), goodsCallback);
        // SmartRecyclerAdapter wraps goodsListAdapter so the header takes the first row and the
        // goods rows follow it.
        SmartRecyclerAdapter smartAdapter = new SmartRecyclerAdapter(goodsListAdapter);
        smartAdapter.setHeaderView(headerView);
        recyclerView.setAdapter(smartAdapter);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reloads the sections and, through getIndexHome's onComplete, the first page of
                // hot goods.
                getIndexHome();
                // The refresh header is closed right after the request is started, not from its
                // callback.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advance before requesting: for example, page 1 becomes 2 and getHotGoods asks
                // for page 2, which is appended.
                page += 1;
                getHotGoods();
                refreshLayout.finishLoadmore();
            }
        });
        // Flash sales use their own callback interface instead of IndexViewCallback; a click opens
        // the full flash-sale list.
        indexFlashSalesView.setCallback(new IndexFlashSalesView.ConnectCallback() {
            @Override
            public void itemCallback() {
                jumpActivity(GoodsListByFlashSalesActivity.class);
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        getIndexHome();
    }

    /**
     * 首页各区块；完成后从第一页加载热门商品（两个请求共用一个回调，所以依次发出）。
     */
    private void getIndexHome() {
        BynIndexUtilsV3.getInstance(getContext()).getIndexHome(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onSuccessCallback(String message, BynBaseModel baseModel) {
                // baseModel.data is parsed into IndexData; a null result makes initIndex return
                // without touching the header.
                initIndex(gson.fromJson(baseModel.data, IndexData.class));
            }

            @Override
            public void onFailureCallback(int code, String message) {
                showToast(message);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                // Reset here so every home reload starts hot goods from page 1 and replaces the
                // list. This also applies to a refresh after several load-more pages.
                page = 1;
                getHotGoods();
            }
        });
    }

    private void initIndex(IndexData indexData) {
        // A null payload keeps whatever the header showed before.
        if (indexData == null) {
            return;
        }
        // Each section is hidden when its list is null or empty and shown otherwise, so a refresh
        // that returns fewer sections collapses the missing ones.
        if (isEmpty(indexData.getBanners())) {
            indexBannerView.setVisibility(View.GONE);
        } else {
            indexBannerView.setVisibility(View.VISIBLE);
            indexBannerView.initBanner(indexData.getBanners());
            // The two ready flags are only ever set to true. Once a carousel has had data,
            // onResume/onPause keep driving it even if a later refresh hides it.
            bannerReady = true;
        }
        if (isEmpty(indexData.getChannels())) {
            indexChannelsView.setVisibility(View.GONE);
        } else {
            indexChannelsView.setVisibility(View.VISIBLE);
            indexChannelsView.initChannels(indexData.getChannels());
        }
        if (isEmpty(indexData.getZones())) {
            indexZonesView.setVisibility(View.GONE);
        } else {
            indexZonesView.setVisibility(View.VISIBLE);
            indexZonesView.initZones(indexData.getZones());
        }
        if (isEmpty(indexData.getMiddles())) {
            indexMiddlesView.setVisibility(View.GONE);
        } else {
            indexMiddlesView.setVisibility(View.VISIBLE);
            indexMiddlesView.initMiddles(indexData.getMiddles());
            middlesReady = true;
        }
        // Flash sales are never hidden here; a null list is passed on as an empty one.
        indexFlashSalesView.initFlashSales(indexData.getFlash_sales() == null ? new ArrayList<IndexFlashSalesModel>() : indexData.getFlash_sales());
    }

    private boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * 热门商品：第一页替换列表，之后的页追加。
     */
    private void getHotGoods() {
        // Passes the header-wrapping adapter taken from the RecyclerView, together with
        // goodsListAdapter's replace and append methods.
        getHotGoods(page, recyclerView.getAdapter(), goodsListAdapter::setModels, goodsListAdapter::addItem);
    }

    private final GoodsItemCallback goodsCallback = new GoodsItemCallback() {
        @Override
        public void itemCallback(int position, BynGoodsModelV3 bynGoodsModel) {
            // GoodsInfoActivity reads its arguments by position: "0" platform id, "1" item id, "2"
            // activity id.
            Map<String, Object> value = new HashMap<>();
            value.put("0", bynGoodsModel.getPlatform_id());
            value.put("1", bynGoodsModel.getItem_id());
            value.put("2", bynGoodsModel.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, value);
        }
    };

    /**
     * 各区块的点击：参数依次为位置、标题、是否需要登录、跳转类型、跳转参数。
     */
    @Override
    public void indexViewItemCallback(int position, String title, int needLogin, int targetType, Object target) {
        // The map is a field that is cleared and refilled on every click, so onActivityResult
        // replays only the most recent target after login.
        targetMap.clear();
        targetMap.put("0", targetType);
        targetMap.put("1", target);
        targetMap.put("2", title);
        // Only needLogin == 1 with an empty Byn token detours to login; any other value jumps at
        // once.
        if (needLogin == 1 && TjpUtils.isEmptyBynToken(getContext())) {
            onStartActivityForResult(RESULT_1000, getLoginActivity());
            return;
        }
        jumpActivity(TargetActivity.class, false, targetMap);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Replays the stored jump only for the login request code, an OK result and a filled map;
        // a cancelled login leaves the user on this page.
        if (requestCode == RESULT_1000 && resultCode == Activity.RESULT_OK && !targetMap.isEmpty()) {
            jumpActivity(TargetActivity.class, false, targetMap);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until initIndex has bound banner data to the view.
        if (bannerReady) indexBannerView.onResume();
        if (middlesReady) indexMiddlesView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerReady) indexBannerView.onPause();
        if (middlesReady) indexMiddlesView.onPause();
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
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
