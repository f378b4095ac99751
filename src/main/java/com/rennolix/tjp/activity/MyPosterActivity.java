/*
 * Shows the user's invite posters in a swipeable banner and lets the current one be copied or
 * shared. findViewById derives a page width from the screen width minus 100 dp and a height from a
 * 640 by 1008 design ratio. init then requests the poster list through BynUserUtils. initViewPager
 * recomputes the height, sizes the standalone image, loads the first poster into it and builds the
 * banner pages. The copy and share actions read the banner's list and current index, so they only
 * act once posters have loaded.
 */
package com.rennolix.tjp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.poster.BynPosterData;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.user.v2.BynUserUtils;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.List;

public class MyPosterActivity extends BaseProjectFragmentActivity {
    private BannerViewPager<String, NetViewHolder> bannerView;
    private LinearLayout copyLinkBtn, shareBtn;
    private SimpleDraweeView imgView;
    private DisplayMetrics localDisplayMetrics;
    /**
     * itemWidth and itemHigh are set in findViewById and recomputed in initViewPager.
     * NetViewHolder reads them at bind time, so pages use the values current when they are bound.
     */
    private float itemWidth, itemHigh, imageScale;
    private LinearLayout imageLin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.my_poster_activity);
    }

    @Override
    public void findViewById() {
        localDisplayMetrics = getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels - dip2px(this, 100F);
        // The scale is the item width divided by the 640 px design width. For
        // example, a 1080 px screen at density 3 gives itemWidth = 1080 - 300 = 780, so the scale
        // is 780/640 = 1.21875 and the height is (int)(1008 * 1.21875) = 1228. A 500 px item gives
        // 500/640 = 0.78125.
        imageScale = itemWidth / 640f;
        // The height is truncated to a whole pixel but still stored in a float field.
        itemHigh = (int) (1008 * imageScale);
        setSysTitleColor(R.color.white, true);
        bannerView = findViewById(R.id.bannerView);
        copyLinkBtn = findViewById(R.id.copyLinkBtn);
        shareBtn = findViewById(R.id.shareBtn);
        imageLin = findViewById(R.id.imageLin);
        imgView = findViewById(R.id.imgView);
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        copyLinkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyPosterUrl();
            }
        });
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePosterBase();
            }
        });
        imgView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sharePosterBase();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    protected void copyPosterUrl() {
        // The guard covers both a list that does not exist yet and an empty one. The URL copied is
        // the one at the banner's current page index. copyRecommend reports success as a boolean,
        // and the confirmation toast appears only when it returns true.
        if ((bannerView.getList() != null) && (!bannerView.getList().isEmpty())) {
            if (BynUtils.copyRecommend(this, bannerView.getList().get(bannerView.getCurrentItem()))) {
                showToast("复制成功");
            }
        } else {
            showToast("暂无海报数据");
        }
    }

    private void sharePosterBase() {
        // Same guard as copyPosterUrl; the current page's URL is handed to sharePoster.
        if ((bannerView.getList() != null) && (!bannerView.getList().isEmpty())) {
            sharePoster(bannerView.getList().get(bannerView.getCurrentItem()));
        } else {
            showToast("暂无海报数据");
        }
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    protected void init() {
        BynUserUtils.getInstance(this).getInvitePoster(new BynHttpCallback() {

            @SuppressWarnings("deprecation")
            @Override
            public void onSuccessCallback(String url, BynBaseModel baseModel) {
                // The reply's data field is parsed into BynPosterData, and its poster URL list
                // drives the banner. itemWidth and itemHigh are passed as ints, so they become the
                // poster_w and poster_h that initViewPager scales against.
                BynPosterData posterDatas = gson.fromJson(baseModel.data, BynPosterData.class);
                initViewPager(posterDatas.getPosters(), (int) itemWidth, (int) itemHigh);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String url) {

            }
        });
    }

    protected void initViewPager(final List<String> datas, int poster_w, int poster_h) {
        // A zero size falls back to the 640 by 1008 design size. Because poster_w comes from (int)
        // itemWidth, the scale is itemWidth / (int) itemWidth, which is 1 for a whole-pixel width.
        // For example, 780 wide and 1228 high gives a scale of 1.0 and a height of 1228 again.
        poster_w = poster_w == 0 ? 640 : poster_w;
        poster_h = poster_h == 0 ? 1008 : poster_h;
        imageScale = itemWidth / (float) poster_w;
        itemHigh = (int) (poster_h * imageScale);
        // The standalone image gets the same width and height that NetViewHolder gives each banner
        // page.
        imgView.setLayoutParams(new FrameLayout.LayoutParams((int) itemWidth, (int) itemHigh));
        // The first poster goes into the standalone image when the poster list is not empty.
        if (!datas.isEmpty()) {
            imgView.setImageURI(Uri.parse(datas.get(0)));
        }
        // create(datas) builds one page per URL, each through a fresh NetViewHolder. The other
        // calls only configure paging, with looping on and auto-play and the indicator off.
        bannerView.setInterval(0)
                .setCanLoop(true)
                .setAutoPlay(false)
                .setIndicatorVisibility(View.GONE)
                .setIndicatorHeight(0)
                .setRevealWidth(50)
                .setPageTransformerStyle(32)
                .setPageMargin(90)
                .setPageStyle(8)
                .setScrollDuration(1000)
                .setHolderCreator(() -> new NetViewHolder())
                .create(datas);
    }

    /**
     * Inner rather than static, so onBind reads the activity's current itemWidth and itemHigh and
     * every page is sized like the standalone image.
     */
    class NetViewHolder implements ViewHolder<String> {
        @Override
        public int getLayoutId() {
            return R.layout.poster_item_view;
        }

        @Override
        public void onBind(View view, String url, int position, int pageSize) {
            SimpleDraweeView imgView = view.findViewById(R.id.imgView);
            imgView.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, (int) itemHigh));
            imgView.setImageURI(Uri.parse(url));
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    public void sharePoster(String url) {
    }
}
