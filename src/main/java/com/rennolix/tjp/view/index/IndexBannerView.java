/*
 * An auto-advancing banner carousel. initBanner sizes the ViewPager from the screen width,
 * attaches an IndexBannerAdapter on the first call and only swaps its models later, and keeps a
 * GalleryNavigator indicator in step with the selected page. A Handler posts myRunnable 3 seconds
 * after arming to move one page forward. Starting a drag cancels the pending post, and the next
 * idle state arms it again. Hosts forward onResume and onPause to start and stop the timer, and
 * setIndexViewCallback has to run before the first initBanner because the adapter receives the
 * callback only when it is created.
 */
package com.rennolix.tjp.view.index;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalnotec.app.customviewlibs.view.GalleryNavigator;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.index.IndexBannerAdapter;
import com.rennolix.tjp.biyingniao.model.index.IndexBannerModel;

import java.util.List;

public class IndexBannerView extends ConstraintLayout {
    /**
     * Banner height as a fraction of item width; initView reads it during construction, so a
     * change affects only views built afterwards.
     */
    public static double ratio=0.4;

    private ViewPager bannerViewPager;
    private GalleryNavigator galleryNavigator;

    private DisplayMetrics localDisplayMetrics;
    private float screenWidth;
    private float screenHeight;
    private float itemWidth;
    private float itemHeight;

    private IndexBannerAdapter indexBannerAdapter;

    private IndexViewCallback indexViewCallback;

    /**
     * Created with no explicit Looper, so it posts to the looper of the thread that constructs the
     * view, and showBanner runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run(){
            showBanner();
        }
    };
    private Context context;

    public IndexBannerView(Context context) {
        super(context);
        this.context=context;
        initView(context);
    }

    public IndexBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView(context);
    }

    public IndexBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initView(context);
    }

    public IndexBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context=context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_banner_view,this,true);
        bannerViewPager=findViewById(R.id.bannerViewPager);

        localDisplayMetrics = getResources().getDisplayMetrics();
        screenWidth=localDisplayMetrics.widthPixels;
        screenHeight=localDisplayMetrics.heightPixels;
        // Item width is the screen width minus 20dp, and height is that width times ratio; at 1080
        // px wide and density 3, 20dp is 60 px, giving 1020 by 408 px.
        itemWidth=screenWidth-dip2px(getContext(),20);
        itemHeight=(float) (itemWidth*ratio);
        galleryNavigator=findViewById(R.id.galleryNavigator);
        galleryNavigator.setPaints(ContextCompat.getColor(context, R.color.text_color_10), ContextCompat.getColor(context, R.color.text_color_1));

    }

    public void initBanner(List<IndexBannerModel> models) {
        // The indicator size is refreshed on every call, while the layout params, adapter and page
        // listener are set up only on the first.
        galleryNavigator.setSize(models.size());
        if (indexBannerAdapter == null) {

            ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams((int) itemWidth,(int) itemHeight);
            bannerViewPager.setLayoutParams(layoutParams);


            indexBannerAdapter = new IndexBannerAdapter(context, models,indexViewCallback);
            bannerViewPager.setAdapter(indexBannerAdapter);
            bannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The page index is reduced modulo the model count, so a page past the last
                    // model still maps to a dot; with 4 models, page 6 lights dot 2.
                    galleryNavigator.setPosition(position % indexBannerAdapter.getModels().size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    System.out.println("onPageScrollStateChanged="+state);
                    switch (state){
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            removeCallbacksHandler();
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                        case ViewPager.SCROLL_STATE_SETTLING:
                            addCallbacksHandler(state);
                            break;
                    }
                }
            });
        } else {
            indexBannerAdapter.setModels(models);
            indexBannerAdapter.notifyDataSetChanged();
        }

        addCallbacksHandler();
    }

    /**
     * Settling passes through here, but only idle (0) arms the timer, so the next advance is
     * counted from when scrolling comes to rest.
     */
    private void addCallbacksHandler(int state) {
        if (state==0){
            addCallbacksHandler();
        }
    }


    // 添加Callback
    private void addCallbacksHandler() {
        // Removing first keeps at most one pending advance, so repeated calls from initBanner,
        // onResume and the idle state restart the 3-second countdown instead of stacking posts.
        removeCallbacksHandler();
        mHandler.postDelayed(myRunnable, 3000);
    }

    // 移除Callback
    private void removeCallbacksHandler() {
        if (mHandler != null)
            mHandler.removeCallbacks(myRunnable);

    }

    private void showBanner(){
        if(indexBannerAdapter!=null && indexBannerAdapter.getModels()!=null) {
            // A single animated step forward; the scroll it starts ends in the idle state, whose
            // listener schedules the next advance, which is how the auto-scroll repeats without a
            // loop here.
            bannerViewPager.setCurrentItem(bannerViewPager.getCurrentItem() + 1, true);
        }
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 20dp at density 2.625 is
        // 52.5, plus 0.5 is 53.0, which casts to 53 instead of truncating to 52.
        return (int) (dpValue * scale + 0.5f);
    }

    public void onResume() {
        addCallbacksHandler();
    }
    public void onPause() {
        removeCallbacksHandler();
    }

    public void setIndexViewCallback(IndexViewCallback indexViewCallback) {
        this.indexViewCallback = indexViewCallback;
    }
}
