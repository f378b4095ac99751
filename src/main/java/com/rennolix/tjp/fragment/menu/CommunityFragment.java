/*
 * Shows hot goods as shareable posts, filled by the inherited getHotGoods: page 1 replaces the
 * list and later pages append. Pull-to-refresh resets page and load-more advances it.
 * CommunityAdapter reports four actions through callback: saving the cover image with
 * FileDownloader, copying the post text, opening GoodsInfoActivity and copying a promotion short
 * URL. The promotion link needs a Byn token and is fetched through BynGoodsUtilsV3, with a loading
 * dialog up until the request's onComplete.
 */
package com.rennolix.tjp.fragment.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.adapter.community.CommunityAdapter;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynPromoteModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v3.BynGoodsUtilsV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 社区（发圈）：热门商品的推荐文案列表。可复制文案、复制推广链接、保存商品图、去购买；
 * 下拉刷新，上拉加载下一页。
 */
public class CommunityFragment extends BaseMenuFragment {
    private LinearLayout viewNeedOffset;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;
    private CommunityAdapter communityAdapter;
    /**
     * Page passed to getHotGoods, counted from 1; page 1 replaces the list and larger values
     * append.
     */
    private int page = 1;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.community_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        viewNeedOffset = view.findViewById(R.id.viewNeedOffset);
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // callback is a field initializer that exists from construction, so it is non-null here
        // although it is declared later.
        communityAdapter = new CommunityAdapter(getContext(), new ArrayList<BynGoodsModelV3>(), callback);
        recyclerView.setAdapter(communityAdapter);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Reset first so the request replaces the list rather than appending; for example,
                // after pages 1 to 3 have loaded, a refresh goes back to page 1.
                page = 1;
                getGoods();
                // Closed right after the request is started, not when it answers.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advance first so the request fetches the next page, for example page 2 after the
                // first load.
                page += 1;
                getGoods();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        getGoods();
    }

    private void getGoods() {
        getHotGoods(page, communityAdapter, communityAdapter::setModels, communityAdapter::addItem);
    }

    private final CommunityAdapter.ConnectCallback callback = new CommunityAdapter.ConnectCallback() {
        //保存商品图片
        @Override
        public void itemCallback(int position, BynGoodsModelV3 value) {
            // The cover URL goes through BynUtils.getHttpsUrl before downloading; if the result is
            // empty, saveImage shows a toast instead.
            saveImage(BynUtils.getHttpsUrl(value.getCover_image()));
        }

        @Override
        public void itemCopyInfo(int position, BynGoodsModelV3 value, String str) {
            // str is the text supplied by the adapter and is copied as is.
            copyText(str);
        }

        @Override
        public void itemBuyCallback(int position, BynGoodsModelV3 value) {
            // Positional arguments for GoodsInfoActivity: "0" platform id, "1" item id, "2"
            // activity id.
            Map<String, Object> map = new HashMap<>();
            map.put("0", value.getPlatform_id());
            map.put("1", value.getItem_id());
            map.put("2", value.getActivity_id());
            jumpActivity(GoodsInfoActivity.class, false, map);
        }

        //复制推广链接，需要登录
        @Override
        public void itemCopyTkl(int position, BynGoodsModelV3 value) {
            // Without a token the user is sent to login without a result request. The copy is not
            // retried afterwards, so it has to be tapped again.
            if (TjpUtils.isEmptyBynToken(getContext())) {
                jumpActivity(getLoginActivity());
                return;
            }
            copyPromoteUrl(value);
        }
    };

    private void copyPromoteUrl(BynGoodsModelV3 model) {
        // The dialog is dismissed in onComplete, not in the success or failure callbacks.
        showSweetDialogLoading("加载中...");
        BynGoodsUtilsV3.getInstance(getContext()).promoteUrl(model.getItem_id(), model.getPlatform_id(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onSuccessCallback(String message, BynBaseModel baseModel) {
                BynPromoteModelV3 promoteModel = gson.fromJson(baseModel.data, BynPromoteModelV3.class);
                // A null model or an empty short URL counts as failure: nothing is copied and only
                // a toast is shown.
                if (promoteModel != null && !TextUtils.isEmpty(promoteModel.getShortURL())) {
                    copyText(promoteModel.getShortURL());
                } else {
                    showToast("获取推广链接失败");
                }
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
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    private void copyText(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is the clip label; the success toast follows as soon as the clip is set.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("text", text));
        showToast("复制成功");
    }

    private void saveImage(String url) {
        if (TextUtils.isEmpty(url)) {
            showToast("暂无素材");
            return;
        }
        // The target path joins the storage directory, the name from getFileName and the suffix
        // from getFileSuffix. The false flag tells FileDownloader this path is a file, not a
        // directory.
        String filePath = getStoragePath() + "/" + getFileName(url) + getFileSuffix(url);
        FileDownloader.getImpl().create(url).setPath(filePath, false).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // The saved path is handed to fileDownloadCompleted; pending, progress, paused and
                // warn events are ignored.
                fileDownloadCompleted(task.getPath());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                showToast("保存失败");
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status-bar handling returns whenever this tab comes
        // back into view.
        setSysTranslucentTitleColor(0, viewNeedOffset, false);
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
