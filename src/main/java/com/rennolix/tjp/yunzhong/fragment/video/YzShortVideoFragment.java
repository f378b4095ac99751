/*
 * Shows a vertically paged feed of short videos, fetched from the server one page at a time and
 * filtered by getSearchType(), and plays the item in view with a single shared VideoView. getData
 * requests the current page. initView builds the adapter and paging layout manager on the first
 * non-empty result, and after that replaces or appends items. The pager listener then calls
 * startPlay, which moves the player into the visible item. Pull-to-refresh resets page and
 * likeIndex before reloading, while load-more advances page first. Adapter callbacks open web
 * pages or the comment screen, or send like and follow requests whose success updates one item.
 */
package com.rennolix.tjp.yunzhong.fragment.video;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.tiktok.OnViewPagerListener;
import com.rennolix.tjp.tiktok.TikTokController;
import com.rennolix.tjp.tiktok.TikTokRenderViewFactory;
import com.rennolix.tjp.tiktok.ViewPagerLayoutManager;
import com.rennolix.tjp.tiktok.base.BaseTikTokFragment;
import com.rennolix.tjp.tiktok.cache.PreloadManager;
import com.rennolix.tjp.tiktok.utils.Utils;
import com.rennolix.tjp.view.CustomFooterView;
import com.rennolix.tjp.yunzhong.activity.video.YzShortVideoMessageActivity;
import com.rennolix.tjp.yunzhong.adapter.video.ShortVideoAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.video.MemberModel;
import com.rennolix.tjp.yunzhong.model.video.VideoDataModel;
import com.rennolix.tjp.yunzhong.model.video.VideoModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.video.YzVideoUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;

public class YzShortVideoFragment extends BaseTikTokFragment {

    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;
    private ShortVideoAdapter videoAdapter;
    /**
     * Gson target type that getData uses to parse baseModel.data.
     */
    private Type type = new TypeToken<VideoDataModel>() {
    }.getType();
    /**
     * One-based page number sent with every list request; page 1 replaces the list and higher
     * pages append to it.
     */
    private int page = 1;
    /**
     * Position played when the pager reports its first layout; nothing here changes it, so it
     * stays 0.
     */
    private int mIndex = 0;
    /**
     * -1 means no like or follow tap since the last reset. A tap sets it to that item's position,
     * and while it is 0 or more onInitComplete returns without starting playback at mIndex.
     */
    private int likeIndex = -1;
    private YzShortVideoMessageFragment yzShortVideoMessageFragment;

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post() {
        // Resetting likeIndex as well as page lets onInitComplete autoplay again for the reloaded
        // first page.
        page = 1;
        likeIndex = -1;
        getData();
    }

    @Override
    public void post(Object event) {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_short_video_fragment;
    }

    @Override
    public void onFragmentCreate() {
        getChildFragmentManager().beginTransaction();
    }

    @Override
    public void findFragmentViewById(View thisView, Bundle savedInstanceState) {
        twinklingRefreshLayout = (TwinklingRefreshLayout) thisView.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setBottomView(new CustomFooterView(requireContext()));
        twinklingRefreshLayout.setEnableLoadmore(true);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableOverScroll(false);

        recyclerView = (RecyclerView) thisView.findViewById(R.id.recyclerView);
    }

    @Override
    public void setFragmentListener() {
        setSysTranslucentTitleColor(0x000000, null, false);
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                likeIndex = -1;
                getData();
                // The header is closed as soon as the request is sent, without waiting for the
                // response.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is incremented before the request and is not rolled back if that page
                // comes back empty; a failed page is rolled back.
                page++;
                getData();
                // As with refresh, the footer closes right away while the request is still
                // running.
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        // The player and controller are built once, before the first load, because startPlay uses
        // both without null checks.
        mVideoView = new VideoView(requireContext());
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // Each video repeats until the user pages away.
        mVideoView.setLooping(true);
        mController = new TikTokController(requireContext());
        mVideoView.setVideoController(mController);

        getData();
    }

    /**
     * Filter value sent with each list request; subclasses override only this to reuse the whole
     * feed, and here it selects followed content.
     */
    public String getSearchType() {
        return "is_follow";
    }

    /**
     * Loads the current page for getSearchType(). Only a successful response changes the list;
     * a failure only steps a later page back and closes the loading dialog.
     */
    private void getData() {
        YzVideoUtils.getInstance(getContext(), true).getVideoList(page, getSearchType(), new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String message, YzBaseModel baseModel) {
                        // The page's items are read from list.data inside the parsed payload;
                        // initView handles a null list.
                        VideoDataModel videoDataModel = gson.fromJson(baseModel.data, type);
                        initView(videoDataModel.getList().getData());
                    }


                    @Override
                    public void onComplete() {
                        dismissSweetAlertLoadingDialog();
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {
                    }

                    @Override
                    public void onFailureCallback(int code, String message) {
                        // Example: if page 3 fails, page goes back to 2, so the next load-more
                        // asks for 3 again; page 1 never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSuccessCallback(String message) {
                    }
                }
        );
    }

    private void initView(List<VideoModel> videoModelList) {
        // An empty page turns off load-more and leaves the items already shown untouched. The
        // toast appears only for later pages, so an empty first page shows nothing.
        if (videoModelList == null || videoModelList.isEmpty()) {
            twinklingRefreshLayout.setEnableLoadmore(false);
            if (page > 1) {
                showToast("暂无数据");
            }
            return;
        }
        twinklingRefreshLayout.setEnableLoadmore(true);
        ViewPagerLayoutManager manager = new ViewPagerLayoutManager(getContext(), RecyclerView.VERTICAL);
        // The adapter, layout manager and pager listener are set up only once; later pages go
        // through the else branch.
        if (videoAdapter == null) {
            videoAdapter = new ShortVideoAdapter(getContext(), videoModelList, callback);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(videoAdapter);
            manager.setOnViewPagerListener(new OnViewPagerListener() {
                @Override
                public void onInitComplete() {
                    if (likeIndex >= 0) {
                        return;
                    }
                    // Autoplay on first layout happens only while the first page is showing.
                    if (page == 1 && likeIndex == -1) {
                        startPlay(mIndex);
                    }
                }

                @Override
                public void onPageRelease(boolean isNext, int position) {
                }

                @Override
                public void onPageSelected(int position, boolean isBottom) {
                    // Selecting the page that is already playing does not restart it.
                    if (mCurPos == position) return;
                    startPlay(position);
                }
            });
        } else {
            // Refresh (page 1) swaps the whole list. Load-more appends each item, then one
            // notifyDataSetChanged redraws everything.
            if (page == 1) {
                videoAdapter.setModels(videoModelList);
            } else {
                for (VideoModel videoModel : videoModelList) {
                    videoAdapter.addItem(videoModel);
                }
            }
            videoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 开始播放
     *
     * @param mCurPos 当前位置
     */
    private void startPlay(int mCurPos) {
        // Child 0 is taken as the visible page, and its tag is cast to the adapter's VideoHolder.
        ShortVideoAdapter.VideoHolder viewHolder = (ShortVideoAdapter.VideoHolder) recyclerView.getChildAt(0).getTag();
        // The player is released and detached from its previous container first, because a View
        // with a parent cannot be added to another container.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);

        VideoModel videoModel = videoAdapter.getModels().get(mCurPos);
        // The play URL comes from PreloadManager, not straight from the model's video address.
        String playUrl = PreloadManager.getInstance(getContext()).getPlayUrl(videoModel.getVideo());
        L.i("startPlay: position: " + mCurPos + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        mController.addControlComponent(viewHolder.mTikTokView, true);
        // Index 0 puts the player below the container's other children, which stay on top.
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // The parameter shadows the field, so this. is needed; onPageSelected compares against
        // this value.
        this.mCurPos = mCurPos;
    }

    /**
     * Handles item actions raised by the adapter. Web pages get their URL under key "0" and their
     * title under key "1".
     */
    private final ShortVideoAdapter.ConnectCallback callback = new ShortVideoAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, VideoModel videoModel) {
        }

        @Override
        public void itemMsgCallback(int position, VideoModel videoModel) {
            showMsgFragment(position, videoModel);
        }

        @Override
        public void itemLikeCallback(int position, VideoModel videoModel) {
            // The position is recorded before the request, which blocks onInitComplete autoplay
            // until the next reset.
            likeIndex = position;
            videoLike(position, videoModel.getId(), videoModel.getMember_like());
        }

        @Override
        public void itemSubscribeCallback(int position, VideoModel videoModel) {
            // likeIndex is set even when the item has no member and no request is sent.
            likeIndex = position;
            if (videoModel.getMember() == null) {
                return;
            }
            videoMemberFollow(position, videoModel.getMember().getUid(), videoModel.getIs_follow());
        }

        @Override
        public void itemReleaseCallback(int position, VideoModel videoModel) {
            Map<String, Object> params = new HashMap<>();
            params.put("0", String.format(getResources().getString(R.string.yz_video_release_url),
                    getResources().getString(R.string.yz_domain), getResources().getString(R.string.yz_i)));
            params.put("1", "发布");
            jumpActivity(WebActivity.class, false, params);
        }

        @Override
        public void itemGoodsCallback(int position, VideoModel videoModel) {
            Map<String, Object> params = new HashMap<>();
            params.put("0", String.format(getResources().getString(R.string.yz_goods_info_original_url),
                    getResources().getString(R.string.yz_domain), videoModel.getGoods().getId(), getResources().getString(R.string.yz_i)));
            params.put("1", videoModel.getGoods().getTitle());
            jumpActivity(WebActivity.class, false, params);
        }

        @Override
        public void itemMemberCallback(int position, MemberModel memberModel) {
            Map<String, Object> params = new HashMap<>();
            params.put("0", String.format(getResources().getString(R.string.yz_user_member_my_video_url),
                    getResources().getString(R.string.yz_domain), memberModel.getUid(), getResources().getString(R.string.yz_i)));
            params.put("1", memberModel.getNickname());
            jumpActivity(WebActivity.class, false, params);
        }
    };

    private void videoMemberFollow(int position, int uid, int is_follow) {
        // 1 关注 2 取消关注
        int status = 1;
        // Example: is_follow 1 sends 2 (unfollow); any other value sends 1 (follow).
        if (is_follow == 1) {
            status = 2;
        }
        // status is reassigned above, so the anonymous callback needs this copy to capture.
        int finalStatus = status;
        YzVideoUtils.getInstance(getContext()).videoMemberFollow(uid,
                status, new YzHttpCallback() {

                    @Override
                    public void onSuccessCallback(String message, YzBaseModel baseModel) {
                        // The item takes the status that was sent, so a later tap sends the
                        // opposite value.
                        videoAdapter.setFollowItem(position, finalStatus);
                    }

                    @Override
                    public void onFailureCallback(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        dismissSweetAlertLoadingDialog();
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {
                    }

                    @Override
                    public void onSuccessCallback(String message) {
                    }
                }
        );
    }

    private void videoLike(int position, int id, int is_like) {
        // Only the video id is sent; the new state is decided locally on success.
        YzVideoUtils.getInstance(getContext()).videoLike(id, new YzHttpCallback() {

                    @Override
                    public void onSuccessCallback(String message, YzBaseModel baseModel) {
                        // Flips the like flag: 1 becomes 0, and any other value becomes 1.
                        videoAdapter.setLikeItem(position, is_like == 1 ? 0 : 1);
                    }

                    @Override
                    public void onFailureCallback(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    public void onComplete() {
                        dismissSweetAlertLoadingDialog();
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {
                    }

                    @Override
                    public void onSuccessCallback(String message) {
                    }
                }
        );
    }

    private void showMsgFragment(int position, VideoModel videoModel) {
        Map<String, Object> params = new HashMap<>();
        params.put("0", videoModel.getId());
        // Opens the comment screen with the video id under "0" and request code 1000.
        onStartActivityForResult(1000, YzShortVideoMessageActivity.class, params);
    }


    ////////////////////////////播放器////////////////////////////////////////
    private TikTokController mController;
    private VideoView mVideoView;
    /**
     * Position now playing; it starts at 0 and only startPlay changes it.
     */
    private int mCurPos;

    @Override
    public void onResume() {
        // Playback is not resumed here; callers resume it through onResumeVideoView.
        super.onResume();
    }

    public void onResumeVideoView() {
        // The player exists only after onFragmentActivityCreated, so it may still be null.
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            // Frees the player when the fragment is destroyed.
            mVideoView.release();
        }
    }

}
