/*
 * Shows the live-stream list screen. On first open it fetches banners, then the first page of the
 * list, and shows the banners as an auto-advancing pager in the list header. A banner success
 * stores the models and then requests the list, and a banner failure requests the list anyway.
 * Pull-to-refresh and load-more request only the list, sharing one page counter. The first list
 * response builds the adapter and header, and later responses replace the rows on page 1 or append
 * them on other pages. Tapping a row fetches room details and opens one of three screens, and
 * tapping a banner opens its link in a web screen.
 */
package com.rennolix.tjp.watch.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.dalnotec.app.customviewlibs.view.GalleryNavigator;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.view.WrapContentHeightViewPager;
import com.rennolix.tjp.watch.activity.WatchAdvanceActivity;
import com.rennolix.tjp.watch.activity.WatchInfoActivity;
import com.rennolix.tjp.watch.activity.WatchPasswordActivity;
import com.rennolix.tjp.watch.adapter.WatchAdapter;
import com.rennolix.tjp.watch.adapter.WatchBannerAdapter;
import com.rennolix.tjp.watch.model.WatchBannerModel;
import com.rennolix.tjp.watch.model.WatchData;
import com.rennolix.tjp.watch.model.WatchInfoModel;
import com.rennolix.tjp.watch.model.WatchModel;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观看Fragment
 */
public class WatchFragment extends BaseMenuFragment {
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;
    private WatchAdapter watchAdapter;

    View headerView;
    WrapContentHeightViewPager bannerViewPager;
    GalleryNavigator galleryNavigator;
    WatchBannerAdapter watchBannerAdapter;
    /**
     * Banner models from the last banner response, read by initBannerView when the header is
     * built; null until a banner request succeeds.
     */
    private List<WatchBannerModel> watchBannerModels;
    /**
     * Gson target for the list payload: a WatchData wrapper whose getData() yields the rows.
     */
    private final Type type = new TypeToken<WatchData>() {
    }.getType();
    private final Type typeBanner = new TypeToken<List<WatchBannerModel>>() {
    }.getType();
    /**
     * 1-based list page, reset to 1 on refresh and advanced on load-more; initView reads it to
     * choose between replacing and appending rows.
     */
    private int page = 1;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.watch_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout header = new ProgressLayout(getContext());
        header.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(header);
        twinklingRefreshLayout.setEnableLoadmore(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Only the list is reloaded here; banners are fetched just once, through init from
                // onFragmentActivityCreated.
                page = 1;
                initLiveList(false);
                // The refresh indicator is closed as soon as the request is issued, without
                // waiting for its callbacks; load-more below does the same.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page advances before the request and is rolled back on failure, so a
                // failed load-more asks for that page again the next time.
                page++;
                initLiveList(false);
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setTitleView("直播");
        // Passing true shows the loading dialog, which the banner callback's onComplete dismisses.
        init(true);
    }

    /**
     * @param isLoading 是否显示加载框
     * @Function 刷新
     */
    private void init(boolean isLoading) {
        if (isLoading) {
            showSweetDialogLoading("加载中...");
        }
        // The list is requested from both the success and the failure path, so it still loads on
        // first open when the banner request fails.
        YzWatchUtils.getInstance(getContext(), true).getWatchBanner(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                List<WatchBannerModel> bannerModels = gson.fromJson(yzBaseModel.data, typeBanner);
                // initBanner stores the models and then requests the list, so on success the list
                // request always follows the banner response.
                initBanner(bannerModels);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
                initLiveList(false);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String msg) {

            }
        });
    }

    /**
     * The header reads these models only when initView first builds the adapter, so they are
     * stored before the list request that leads there.
     */
    private void initBanner(List<WatchBannerModel> watchBannerModels) {
        this.watchBannerModels = watchBannerModels;
        this.initLiveList(false);
    }

    private void initLiveList(boolean isLoading) {
        if (isLoading) {
            showSweetDialogLoading("加载中...");
        }
        // The current page goes with each request, and the page value when the response arrives
        // also decides in initView whether rows are replaced or appended.
        YzWatchUtils.getInstance(getContext()).getLiveList(page, "", new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                WatchData watchData = gson.fromJson(yzBaseModel.data, type);
                initView(watchData.getData());
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                // Rolling back only above 1 keeps the page at 1 or more; for example, a failed
                // load of page 3 leaves page at 2.
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String msg) {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(List<WatchModel> datas) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // On the first response the adapter is wrapped in SmartRecyclerAdapter so the banner
        // header sits above the rows; later responses only update the existing adapter.
        if (watchAdapter == null) {
            watchAdapter = new WatchAdapter(requireContext(), datas, callback);
            SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(watchAdapter);
            smartRecyclerAdapter.setHeaderView(initHeaderView());
            recyclerView.setAdapter(smartRecyclerAdapter);
        } else {
            // Page 1 (first load or refresh) replaces all rows, and any later page appends; for
            // example, page 2 with 10 items adds them after the existing ones.
            if (page == 1) {
                watchAdapter.setModels(datas);
            } else {
                for (WatchModel watchModel : datas) {
                    watchAdapter.addItem(watchModel);
                }
            }
            watchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Inflates the header once and reuses it. The pager gets full width and a height of
     * getDisplayMetricsWidth(). If inflation throws, the message is shown as a toast, and the
     * finally block binds banners in either case.
     */
    private View initHeaderView() {
        try {
            if (headerView == null) {
                headerView = LinearLayout.inflate(getContext(), R.layout.watch_list_header_view, null);
                bannerViewPager = headerView.findViewById(R.id.bannerViewPager);
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, getDisplayMetricsWidth());
                bannerViewPager.setLayoutParams(params);
                galleryNavigator = headerView.findViewById(R.id.galleryNavigator);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e.getMessage());
        } finally {
            initBannerView();
        }
        return headerView;
    }

    private void initBannerView() {
        // Without banners there is no indicator setup, no adapter and no auto-advance timer.
        if (watchBannerModels == null || watchBannerModels.isEmpty()) {
            return;
        }
        // The navigator gets one dot per banner and its two paint colours each time banners are
        // bound.
        galleryNavigator.setSize(watchBannerModels.size());
        galleryNavigator.setPaints(ContextCompat.getColor(requireContext(), R.color.title_color), ContextCompat.getColor(requireContext(), R.color.text_color_2));
        // The adapter and page listener are attached once; later calls only swap in the new
        // models.
        if (watchBannerAdapter == null) {
            watchBannerAdapter = new WatchBannerAdapter(requireContext(), watchBannerModels, watchBannerCallback);
            bannerViewPager.setAdapter(watchBannerAdapter);
            bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        default:
                            // The pager position is mapped to a dot index with modulo; for
                            // example, position 7 with 3 banners highlights dot 1.
                            galleryNavigator.setPosition(position % watchBannerAdapter.getModels().size());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // ViewPager scroll states: 1 is dragging, which stops the auto-advance; 0 is
                    // idle, which re-arms it; 2 is settling, which is passed on but ignored by
                    // addCallbacksHandler(int).
                    switch (state) {
                        case 1:
                            removeCallbacksHandler();
                            break;
                        case 0:
                        case 2:
                            addCallbacksHandler(state);
                            break;
                    }
                }
            });
        } else {
            watchBannerAdapter.setModels(watchBannerModels);
            watchBannerAdapter.notifyDataSetChanged();
        }
        // Starts the first 3-second auto-advance; later ones are re-armed each time the pager
        // returns to idle.
        addCallbacksHandler();
    }

    /**
     * Built with the no-arg constructor, so it posts to the looper of the thread that creates the
     * fragment.
     */
    private final Handler mHandler = new Handler();
    /**
     * Each post runs one advance and does not repost itself.
     */
    private final Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            showBanner();
        }
    };

    private void showBanner() {
        if (watchBannerAdapter == null || watchBannerAdapter.getModels() == null) {
            return;
        }
        // Moves forward one page with a smooth scroll. That scroll ends in the idle state, whose
        // listener posts the next run, which keeps the 3-second cycle going.
        int position = bannerViewPager.getCurrentItem() + 1;
        bannerViewPager.setCurrentItem(position, true);
    }

    /**
     * Only idle (0) re-arms the timer; any other state is ignored.
     */
    private void addCallbacksHandler(int state) {
        switch (state) {
            case 0:
                addCallbacksHandler();
                break;
        }
    }

    /**
     * Removing first keeps at most one advance pending, so repeated idle events don't stack
     * timers.
     */
    private void addCallbacksHandler() {
        removeCallbacksHandler();
        // 3 * 1000 ms gives 3 seconds between banner advances.
        mHandler.postDelayed(myRunnable, 3 * 1000);
    }

    private void removeCallbacksHandler() {
        mHandler.removeCallbacks(myRunnable);
    }

    private final WatchAdapter.ConnectCallback callback = new WatchAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, WatchModel item) {
            getWatchInfo(item.getId());
        }
    };

    private void getWatchInfo(int id) {
        showSweetDialogLoading("获取中...");
        YzWatchUtils.getInstance(getContext()).getWatchInfo(id, "", new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                WatchInfoModel watchInfoModel = gson.fromJson(yzBaseModel.data, WatchInfoModel.class);
                // The requested id is set on the parsed model, so the next screen gets the id of
                // the tapped row.
                watchInfoModel.setId(id);
                Map<String, Object> map = new HashMap<>();
                // The model is passed to jumpActivity under key "0".
                map.put("0", watchInfoModel);
                // Status 2 opens the advance screen whatever the purview. Otherwise purview 3
                // opens the password screen, and any other value opens the info screen.
                if (watchInfoModel.getStatus() == 2) {
                    jumpActivity(WatchAdvanceActivity.class, false, map);
                } else {
                    if (watchInfoModel.getPurview() == 3) {
                        jumpActivity(WatchPasswordActivity.class, false, map);
                    } else {
                        jumpActivity(WatchInfoActivity.class, false, map);
                    }
                }
            }

            @Override
            public void onAuthorizationFailureCallback() {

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
            public void onSuccessCallback(String msg) {

            }
        });
    }

    private final WatchBannerAdapter.ConnectCallback watchBannerCallback = new WatchBannerAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, WatchBannerModel item) {
            // A banner without a URL does nothing when tapped.
            if (TextUtils.isEmpty(item.getUrl())) {
                return;
            }
            Map<String, Object> map = new HashMap<>();
            // The web screen receives the URL under key "0" and the title under "1".
            map.put("0", item.getUrl());
            map.put("1", item.getTitle());
            jumpActivity(WebActivity.class, false, map);
        }
    };

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title bar colour is applied again on every resume.
        setSysTranslucentTitleColor(R.color.white, 0, getRoot_view(), true);
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void post(Object data) {

    }

    @Override
    public void post() {

    }
}
