/*
 * Builds a share screen for one goods item. Once the host activity exists, it requests promotion
 * data from BynGoodsUtils using the activity's goods detail and getGoodsBuyUrl. On success it
 * installs a list whose header holds recommend-text chips, copyable recommend text and a
 * three-column grid of selectable goods images. The image adapter's selection map is shared state:
 * it drives the selected count, the select-all/clear toggle and which images the share buttons
 * download through a FileDownloader queue. The header can only be built after the response
 * arrives, because the image adapter needs the promotion URL.
 */
package com.rennolix.tjp.fragment.share;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.ShareGoodsActivity;
import com.rennolix.tjp.adapter.goods.GoodsRecommendGridAdapter;
import com.rennolix.tjp.adapter.share.ShareBankAdapter;
import com.rennolix.tjp.adapter.share.ShareDividerItemDecoration;
import com.rennolix.tjp.adapter.share.ShareGoodsImgAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.BynPromotionModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.goods.v2.BynGoodsUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.List;

public class ShareFragment extends BaseProjectFragment implements View.OnClickListener {
    public static final String RECOMMEND_TITLE = "标题";
    public static final String RECOMMEND_COMMISSION = "收益";
    public static final String RECOMMEND_INVITE_LINK = "链接";
    public static final String RECOMMEND_INVITE_CODE = "邀请码";

    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;

    /**
     * Header views below are assigned only when initHeaderView inflates the header, so they stay
     * null until the first successful request.
     */
    RecyclerView recommendRecyclerView;
    ShareBankAdapter shareBankAdapter;
    TextView recommendInfo;
    TextView copyBtn;
    ConstraintLayout recommendLin;

    RecyclerView goodsImgRecyclerView;
    ShareGoodsImgAdapter shareGoodsImgAdapter;
    private LinearLayout weChatBtn;
    private LinearLayout shareWeChatPyqBtn;
    private LinearLayout shareLocalBtn;

    TextView allSelectBtn;
    TextView itemCount;
    TextView itemCountSize;

    private GoodsRecommendGridAdapter goodsRecommendGridAdapter;
    /**
     * Goods detail from argument "0"; its image list feeds the image grid.
     */
    private BynGoodsDetailModelV3 bynGoodsDetailModel;
    /**
     * Set from the response in initView; null until that request succeeds.
     */
    private BynPromotionModel bynPromotionModel;
    /**
     * Labels for the recommend chips; initRecommendBank fills it before the header adapter is
     * created from it.
     */
    protected List<String> recommendBank = new ArrayList<>();

    /**
     * Host activity cast from getActivity(); a host of any other type throws ClassCastException in
     * onFragmentActivityCreated.
     */
    private ShareGoodsActivity activity;
    View headerView;

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void post(Object object) {

    }

    @Override
    public void post() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.share_fragment;
    }

    @Override
    public void onFragmentCreate() {
        bynGoodsDetailModel = (BynGoodsDetailModelV3) getArguments().getSerializable("0");
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Refresh and load-more are both disabled, so the refresh layout only wraps the list.
        twinklingRefreshLayout.setEnableRefresh(false);
        twinklingRefreshLayout.setEnableLoadmore(false);
        recyclerView.setLayoutManager(linearLayoutManager);

        weChatBtn = view.findViewById(R.id.weChatBtn);
        shareWeChatPyqBtn = view.findViewById(R.id.shareWeChatPyqBtn);
        shareLocalBtn = view.findViewById(R.id.shareLocalBtn);
        //先判断是否配置了微信
        if (TextUtils.isEmpty(getResources().getString(R.string.wx_app_id))) {
            shareWeChatPyqBtn.setVisibility(View.INVISIBLE);
            weChatBtn.setVisibility(View.INVISIBLE);
        } else {
            shareWeChatPyqBtn.setVisibility(View.VISIBLE);
            weChatBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFragmentListener() {
        weChatBtn.setOnClickListener(this);
        shareWeChatPyqBtn.setOnClickListener(this);
        shareLocalBtn.setOnClickListener(this);
    }

    @Override
    public void onFragmentActivityCreated() {
        activity = (ShareGoodsActivity) getActivity();
        // The chip list is prepared before initView so that it exists when the header adapter is
        // built after the response.
        initRecommendBank();
        initView();
    }

    private void initView() {
        // The loading dialog opened here is closed in onComplete.
        showSweetDialogLoading("加载中...");
        BynGoodsUtils.getInstance(getContext()).getGoodsGeneratePost(activity.getGoodsDetailModel(), getGoodsBuyUrl(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, BynBaseModel bynBaseModel) {
                // Parses the response data with the inherited gson, then builds the list, whose
                // header needs this model.
                bynPromotionModel = gson.fromJson(bynBaseModel.data, BynPromotionModel.class);
                initRecommendView();
            }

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
                // An authorization failure sends the user to the login screen instead of showing a
                // message.
                jumpActivity(getLoginActivity());
            }
        });
    }

    private void initRecommendView() {
        //商品推荐
        List<BynGoodsModelV3> models = new ArrayList<BynGoodsModelV3>();
        // The first call wraps the grid adapter with the header; later calls only swap in the
        // empty models and reuse the existing header.
        if (goodsRecommendGridAdapter == null) {
            goodsRecommendGridAdapter = new GoodsRecommendGridAdapter(getContext(), models, null);
            SmartRecyclerAdapter adapter = new SmartRecyclerAdapter(goodsRecommendGridAdapter);
            adapter.setHeaderView(initHeaderView());
            recyclerView.setAdapter(adapter);
        } else {
            goodsRecommendGridAdapter.setModels(models);
            goodsRecommendGridAdapter.notifyDataSetChanged();
        }
    }

    private View initHeaderView() {
        // Views and listeners are set up only on the first inflation; the chip and image adapters
        // below are recreated on every call.
        if (headerView == null) {
            headerView = LinearLayout.inflate(getContext(), R.layout.share_hader_view, null);
            headerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            recommendLin = headerView.findViewById(R.id.recommendLin);
            copyBtn = headerView.findViewById(R.id.copyBtn);
            recommendRecyclerView = headerView.findViewById(R.id.recommendRecyclerView);
            recommendInfo = headerView.findViewById(R.id.recommendInfo);

            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recommendRecyclerView.setLayoutManager(manager);
            recommendRecyclerView.addItemDecoration(new ShareDividerItemDecoration(getContext()));

            allSelectBtn = headerView.findViewById(R.id.allSelectBtn);
            itemCount = headerView.findViewById(R.id.itemCount);
            itemCountSize = headerView.findViewById(R.id.itemCountSize);

            goodsImgRecyclerView = headerView.findViewById(R.id.goodsImgRecyclerView);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            goodsImgRecyclerView.setLayoutManager(gridLayoutManager);

            recommendInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyRecommend();
                }
            });

            copyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyRecommend();
                }
            });

            allSelectBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle reads its own caption, which itemCountView keeps in sync: "全选"
                    // selects all images, any other caption clears them.
                    if (allSelectBtn.getText().toString().trim().equals("全选")) {
                        allSelectGoodsImg();
                    } else {
                        clearAllSelectGoodsImg();
                    }
                }
            });
        }

        initShareBank();
        initShareImg();
        return headerView;
    }

    private void initShareBank() {
        // Chip taps go to callback, which updates the adapter and then refreshRecommendView.
        shareBankAdapter = new ShareBankAdapter(getContext(), recommendBank, callback);
        recommendRecyclerView.setAdapter(shareBankAdapter);
        refreshRecommendView();
    }

    private void initShareImg() {
        // Dereferences bynPromotionModel, so this must only run after the request has succeeded;
        // itemCountSize then shows the total number of images.
        shareGoodsImgAdapter = new ShareGoodsImgAdapter(getContext(), bynGoodsDetailModel.getImages(), bynPromotionModel.getPromotion_url(), shareGoodsImgCallback);
        goodsImgRecyclerView.setAdapter(shareGoodsImgAdapter);
        itemCountSize.setText(String.valueOf(shareGoodsImgAdapter.getItemCount()));
    }

    /**
     * Field initializer; shareBankAdapter is read only when a chip is tapped, by which time
     * initShareBank has assigned it.
     */
    private ShareBankAdapter.ConnectCallback callback = new ShareBankAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int itemPosition, String text) {
            shareBankAdapter.putMap(text);
            refreshRecommendView();
        }
    };

    /**
     * Hook that fills recommendBank; empty here.
     */
    public void initRecommendBank() {

    }

    /**
     * Hook run after chip changes; empty here.
     */
    public void refreshRecommendView() {

    }

    private ShareGoodsImgAdapter.ConnectCallback shareGoodsImgCallback = new ShareGoodsImgAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int itemPosition, String text) {
            // Toggles the tapped image's entry in the adapter map, then refreshes the count label
            // and the toggle caption.
            shareGoodsImgAdapter.setMap(itemPosition);
            itemCountView();
        }
    };

    private void allSelectGoodsImg() {
        if (shareGoodsImgAdapter != null) {
            // initMap(true) marks every image; the full notify redraws all of their selection
            // states.
            shareGoodsImgAdapter.initMap(true);
            shareGoodsImgAdapter.notifyDataSetChanged();
            itemCountView();
        }
    }

    private void clearAllSelectGoodsImg() {
        if (shareGoodsImgAdapter != null) {
            shareGoodsImgAdapter.initMap(false);
            shareGoodsImgAdapter.notifyDataSetChanged();
            itemCountView();
        }
    }

    private void itemCountView() {
        if (shareGoodsImgAdapter != null) {
            // The selected count is the number of map entries that hold true.
            itemCount.setText(String.valueOf(shareGoodsImgAdapter.getMapByValue(true)));
        }

        // The caption flips to "清除" only when every image is selected; for example, 5 of 5
        // selected gives "清除" and 4 of 5 gives "全选".
        allSelectBtn.setText(shareGoodsImgAdapter.getMapByValue(true) == shareGoodsImgAdapter.getItemCount() ? "清除" : "全选");
    }

    private void copyRecommend() {
        // The trimmed recommend text is copied; the toast appears only when BynUtils.copyRecommend
        // reports success.
        if (BynUtils.copyRecommend(getContext(), recommendInfo.getText().toString().trim())) {
            showToast("复制成功");
        }
    }



    private void downloadGoodsImg() {
        if (shareGoodsImgAdapter == null) {
            showToast("暂无素材");
            return;
        }
        FileDownloadListener fileDownloadListener = downloadListener;
        FileDownloadQueueSet fileDownloadQueueSet = new FileDownloadQueueSet(fileDownloadListener);
        List<BaseDownloadTask> tasks = new ArrayList<BaseDownloadTask>();
        // Map indexes match image positions, so each selected index i downloads getImgUrl(i) and
        // is tagged with i for the listener.
        for (int i = 0; i < shareGoodsImgAdapter.getMap().size(); i++) {
            if (shareGoodsImgAdapter.getMap().get(i)) {
                // The target path is the storage path plus a name and a suffix taken from the URL,
                // so two images that yield the same name share one path.
                String filePath = getStoragePath() + "/" + getFileName(shareGoodsImgAdapter.getImgUrl(i)) + getFileSuffix(shareGoodsImgAdapter.getImgUrl(i));
                BaseDownloadTask task = FileDownloader.getImpl()
                        .create(shareGoodsImgAdapter.getImgUrl(i))
                        .setTag(i)
                        .setPath(filePath, false);
                tasks.add(task);
            }
        }
        // Each task is retried once, and downloadTogether runs the tasks in parallel instead of
        // one after another.
        fileDownloadQueueSet.setAutoRetryTimes(1);
        fileDownloadQueueSet.downloadTogether(tasks);
        fileDownloadQueueSet.start();
    }

    private FileDownloadListener downloadListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            System.out.println("pending");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            int position = (int) task.getTag();

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            String filePath = task.getPath();
            // Each finished file's path is passed to fileDownloadCompleted, once per task.
            fileDownloadCompleted(filePath);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            System.out.println("paused");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // A failed task shows the exception message.
            showToast("error=" + e.getMessage());
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            System.out.println("warn");
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.weChatBtn:
            case R.id.shareWeChatPyqBtn:
                // Both chat buttons save the material first and open the chat app only if that
                // step succeeds; the local button only saves.
                if (assemblyMaterial()) {
                    toWeChat();
                }
                break;
            case R.id.shareLocalBtn:
                assemblyMaterial();
                break;
        }
    }

    /**
     * Needs an image adapter with at least one image selected. It returns true once the downloads
     * are started and the text is copied. Download results arrive later through downloadListener.
     */
    private boolean assemblyMaterial() {
        if (shareGoodsImgAdapter == null) {
            showToast("请选择要保存的图片");
            return false;
        }
        if (shareGoodsImgAdapter != null && shareGoodsImgAdapter.getMapByValue(true) == 0) {
            showToast("请选择要保存的图片");
            return false;
        }
        downloadGoodsImg();
        copyRecommend();
        showToast("保存成功");
        return true;
    }

    private void toWeChat() {
        Intent intent = new Intent();
        // Builds an explicit MAIN/LAUNCHER intent for the app's launcher activity; startActivity
        // throws ActivityNotFoundException when that app is not installed.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK starts the external app in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * Buy URL sent with the promotion request in initView; this class returns a constant.
     */
    public String getGoodsBuyUrl() {
        return "https://baidu.com";
    }
}
