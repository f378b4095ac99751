/*
 * An auto-advancing banner: a ViewPager of middle items, sized from the screen width, with a
 * GalleryNavigator dot indicator, moving one page forward every 3 seconds through a Handler.
 * initMiddles sets or refreshes the adapter and starts the countdown. The page listener stops the
 * countdown while the user drags and restarts it when the pager comes to rest. The host is
 * expected to call onResume and onPause so the timer follows the screen's lifecycle. Because the
 * callback reaches the adapter only when it is created, setIndexViewCallback must come before the
 * first initMiddles.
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
import com.rennolix.tjp.adapter.index.IndexMiddlesAdapter;
import com.rennolix.tjp.biyingniao.model.index.IndexMiddlesModel;

import java.util.List;

public class IndexMiddlesView extends ConstraintLayout {
    private Context context;
    private ViewPager middlesViewPager;
    private DisplayMetrics localDisplayMetrics;
    private float screenWidth, screenHeight, itemWidth, itemHeight;
    /**
     * Height-to-width factor for the pager. It is read in initView, so a change affects only views
     * constructed afterwards.
     */
    public static double ratio = 0.2;
    private GalleryNavigator galleryNavigator;
    private IndexMiddlesAdapter indexMiddlesAdapter;
    private IndexViewCallback indexViewCallback;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the view, and the
     * banner runnable runs on that thread.
     */
    private Handler mHandler = new Handler();
    private Runnable myRunnable = new Runnable(){
        @Override
        public void run() {
            showBanner();
        }
    };

    public IndexMiddlesView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public IndexMiddlesView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public IndexMiddlesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    public IndexMiddlesView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.index_middles_view, this, true);
        middlesViewPager = findViewById(R.id.middlesViewPager);
        localDisplayMetrics = getResources().getDisplayMetrics();
        screenWidth = localDisplayMetrics.widthPixels;
        screenHeight = localDisplayMetrics.heightPixels;
        // A 20dp total margin is taken off the screen width. Example: 1080px at density 3 gives
        // 1080 - 60 = 1020px wide and 1020 * 0.2 = 204px high.
        itemWidth = screenWidth - dip2px(getContext(), 20);
        itemHeight = (float) (itemWidth * ratio);
        galleryNavigator = findViewById(R.id.galleryNavigator);
        galleryNavigator.setPaints(ContextCompat.getColor(context, R.color.text_color_10), ContextCompat.getColor(context, R.color.text_color_1));
    }

    public void initMiddles(List<IndexMiddlesModel> middles){
        // middles must be non-null; the navigator gets one dot per model.
        galleryNavigator.setSize(middles.size());
        if(null == indexMiddlesAdapter){
            // The pager size is set only on the first call; later calls keep the size computed at
            // construction.
            LayoutParams layoutParams = new LayoutParams((int)itemWidth, (int)itemHeight);
            middlesViewPager.setLayoutParams(layoutParams);
            indexMiddlesAdapter = new IndexMiddlesAdapter(context, middles, indexViewCallback);
            middlesViewPager.setAdapter(indexMiddlesAdapter);
            middlesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The modulo maps a page index onto a dot index. The listener keeps the list
                    // from the first call, so later calls with a different list still use that
                    // first list's size here.
                    galleryNavigator.setPosition(position%middles.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // SETTLING goes through addCallbacksHandler(state), which acts only on IDLE,
                    // so in effect only IDLE restarts the timer and DRAGGING cancels it.
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                        case ViewPager.SCROLL_STATE_SETTLING:
                            addCallbacksHandler(state);
                            break;
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            removeCallbacksHandler();
                    }
                }
            });
        }else{
            indexMiddlesAdapter.setModels(middles);
            indexMiddlesAdapter.notifyDataSetChanged();
        }
        // Every call restarts the full 3-second countdown, whether it created the adapter or
        // refreshed it.
        addCallbacksHandler();
    }

    private void addCallbacksHandler(int state){
        if(state == ViewPager.SCROLL_STATE_IDLE){
            addCallbacksHandler();
        }
    }

    private void addCallbacksHandler(){
        // Removing the runnable first keeps at most one pending advance, however often this is
        // called.
        removeCallbacksHandler();
        mHandler.postDelayed(myRunnable, 3000);
    }

    private void removeCallbacksHandler(){
        if(null != mHandler){
            mHandler.removeCallbacks(myRunnable);
        }
    }

    private void showBanner(){
        if(null != indexMiddlesAdapter && null != indexMiddlesAdapter.getModels()){
            // showBanner does not reschedule itself. The animated move ends in SCROLL_STATE_IDLE,
            // and the page listener then queues the next advance.
            int index = middlesViewPager.getCurrentItem() + 1;
            middlesViewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Adds 0.5 before truncating so the result is rounded. Example: 20dp at density 3 gives 60.5,
     * which becomes 60px.
     */
    public int dip2px(Context paramContext, float paramFloat){
        return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Resumes automatic paging with a fresh 3-second delay.
     */
    public void onResume(){
        addCallbacksHandler();
    }

    /**
     * Cancels any pending advance so the banner stops while the screen is paused.
     */
    public void onPause(){
        removeCallbacksHandler();
    }

    public void setIndexViewCallback(IndexViewCallback indexViewCallback) {
        this.indexViewCallback = indexViewCallback;
    }
}
