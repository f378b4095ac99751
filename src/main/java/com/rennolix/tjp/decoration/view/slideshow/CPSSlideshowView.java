/*
 * Renders decoration carousel data as a ViewPager of images with a GalleryNavigator page
 * indicator. initSlideshow converts the raw object to RemoteData, applies background, padding,
 * corner radius and indicator colors, then copies the slides into models and refreshes the
 * adapter. A main-thread Handler drives autoPlay, which runs only while there are at least two
 * slides; the attach and detach callbacks start and stop it. The adapter builds an ImageView per
 * page and routes taps through itemCallback to the inherited cpsCallback.
 */
package com.rennolix.tjp.decoration.view.slideshow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dalnotec.app.customviewlibs.view.GalleryNavigator;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;
import com.rennolix.tjp.decoration.view.slideshow.data.RemoteData;
import com.rennolix.tjp.decoration.view.slideshow.data.SlideshowData;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每 3 秒自动翻页，页码指示器跟随；点击按 is_minApp 交给 cpsCallback
 * （1 站内链接，2 小程序，6 应用页面）。
 */
public class CPSSlideshowView extends CPSBaseView {
    //图片高度 = 可用宽度 * ratio
    public static double ratio = 0.4;

    /**
     * initView sets this mapper to ignore unknown keys, so extra decoration fields do not make
     * convertValue fail.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    private LinearLayout rootView;
    private ViewPager viewPager;
    private GalleryNavigator galleryNavigator;
    /**
     * The adapter, autoPlay and click handling all read this list. It is refilled in place and
     * never replaced, so every reader sees the latest slides.
     */
    private final List<SlideshowData> models = new ArrayList<>();
    private SlideshowAdapter slideshowAdapter;
    /**
     * Corner radius in pixels. It is read as each page is built, so it must be set before the
     * adapter refreshes.
     */
    private int radius = 0;

    /**
     * The Handler is bound to the main looper, so autoPlay runs on the UI thread, where the
     * ViewPager may be changed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            // autoPlay re-posts itself only while two or more slides exist, so the chain stops by
            // itself once the list shrinks. With 3 slides on page 2, (2 + 1) % 3 gives 0, and it
            // scrolls back to the first slide.
            if (models.size() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size(), true);
                mHandler.postDelayed(this, 3000);
            }
        }
    };

    public CPSSlideshowView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSSlideshowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSSlideshowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSSlideshowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // attachToRoot true inflates the layout into this view, which lets the findViewById calls
        // below find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.cps_slideshow_view, this, true);
        rootView = findViewById(R.id.rootView);
        viewPager = findViewById(R.id.viewPager);
        galleryNavigator = findViewById(R.id.galleryNavigator);
        slideshowAdapter = new SlideshowAdapter();
        viewPager.setAdapter(slideshowAdapter);
        // Keeps the indicator in step with both swipes and autoPlay page changes.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                galleryNavigator.setPosition(position);
            }
        });
    }

    /**
     * 转换装修数据并显示；任何异常只打印，没有图片时整块隐藏。
     */
    public void initSlideshow(Object object) {
        try {
            // If conversion throws, control jumps to the catch before models is touched, so the
            // previous slides stay on screen.
            RemoteData remoteData = objectMapper.convertValue(object, RemoteData.class);
            setBaseBackgroundColor(rootView, remoteData.getBg_color());
            firstBg = remoteData.getBg_color();
            rootView.setPadding(dip2px(getContext(), remoteData.getPadding_left()),
                    dip2px(getContext(), remoteData.getPadding_top()),
                    dip2px(getContext(), remoteData.getPadding_right()),
                    dip2px(getContext(), remoteData.getPadding_bottom()));
            radius = dip2px(getContext(), remoteData.getPicture_border());
            // The indicator colors change only when both are given; otherwise the earlier colors
            // stay.
            if (!TextUtils.isEmpty(remoteData.getSlides_active_color()) && !TextUtils.isEmpty(remoteData.getSlides_default_color())) {
                galleryNavigator.setPaints(remoteData.getSlides_active_color(), remoteData.getSlides_default_color());
            }

            // The list is cleared before the empty check, so empty or missing input drops the old
            // slides and hides the whole block.
            models.clear();
            if (remoteData.getList() == null || remoteData.getList().isEmpty()) {
                rootView.setVisibility(View.GONE);
                return;
            }
            models.addAll(remoteData.getList());
            rootView.setVisibility(View.VISIBLE);

            // 图片宽度为屏幕宽度减去左右内边距
            int width = getResources().getDisplayMetrics().widthPixels
                    - dip2px(getContext(), remoteData.getPadding_left())
                    - dip2px(getContext(), remoteData.getPadding_right());
            // The height follows the width: a 1080 px screen with 36 px padding on each side gives
            // a width of 1008 and a height of (int)(1008 * 0.4) = 403.
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * ratio)));
            // Because getItemPosition returns POSITION_NONE, this rebuilds every page, so the new
            // images and radius take effect.
            slideshowAdapter.notifyDataSetChanged();

            galleryNavigator.setSize(models.size());
            galleryNavigator.setPosition(0);
            galleryNavigator.setVisibility(models.size() > 1 ? View.VISIBLE : View.GONE);
            startAutoPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startAutoPlay() {
        // Removing pending posts first stops repeated calls, such as initSlideshow followed by
        // onAttachedToWindow, from stacking two chains that would page twice as fast.
        mHandler.removeCallbacks(autoPlay);
        if (models.size() > 1) {
            mHandler.postDelayed(autoPlay, 3000);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain, so the Handler neither keeps paging nor holds this view after it leaves
        // the window; reattaching restarts it.
        mHandler.removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    //子view：点击回调
    private void itemCallback(int position, SlideshowData data) {
        // A tap does nothing without a callback or a link type. Type 6 also needs app_data, and
        // any other value falls to default and is ignored.
        if (cpsCallback == null || data.getIs_minApp() == null) {
            return;
        }
        switch (data.getIs_minApp()) {
            case "1":
                cpsCallback.onCPSViewInternalLinkConnectCallback(position, data.getH5_link());
                break;
            case "2":
                cpsCallback.onCPSViewMiniAppConnectCallback(position, data.getGh_id(), data.getMinApp_link());
                break;
            case "6":
                if (data.getApp_data() != null) {
                    cpsCallback.onCPSViewAppConnectCallback(position, data.getApp_data().getTitle(), data.getApp_data().getTarget_type(), data.getApp_data().getNeed_login(), data.getApp_data().getTarget());
                }
                break;
            default:
                break;
        }
    }

    private class SlideshowAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the ImageView itself, so comparing identity is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Setting a transform replaces the crop Glide would pick from the scale type, so
            // CenterCrop is applied explicitly before the corners are rounded.
            if (radius > 0) {
                Glide.with(getContext()).load(models.get(position).getImage())
                        .placeholder(R.drawable.placeholder_image)
                        .transform(new CenterCrop(), new RoundedCorners(radius))
                        .into(imageView);
            } else {
                Glide.with(getContext()).load(models.get(position).getImage())
                        .placeholder(R.drawable.placeholder_image)
                        .into(imageView);
            }
            // position is captured per page, while the slide itself is looked up in models at tap
            // time.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemCallback(position, models.get(position));
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the ViewPager drop and recreate all pages on
            // notifyDataSetChanged instead of keeping stale images.
            return POSITION_NONE;
        }
    }
}
