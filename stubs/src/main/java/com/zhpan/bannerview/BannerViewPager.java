/* Stand-in for BannerViewPager 2.x (not served): a ViewPager that pages through its list (looping and auto-playing
 * when asked), each page inflated from the holder's layout and bound by the holder. No indicator is drawn. */
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T, VH extends ViewHolder<T>> extends RelativeLayout {
    private static final int LOOP_MULTIPLE = 500;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> list = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private int interval = 3000;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int indicatorVisibility = VISIBLE;
    private int indicatorHeight;
    private int revealWidth;
    private int pageMargin;
    private int pageStyle;
    private int transformerStyle;
    private int scrollDuration;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (list.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        setClipChildren(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * Stored only: the library uses these two setters to size the page indicator and to show or
     * hide it, but no indicator exists here, so neither indicatorVisibility nor indicatorHeight is
     * ever read.
     */
    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        return this;
    }

    /** 左右露出相邻页的宽度 */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    /**
     * Stored only: the library applies the chosen page transformer, but this stub never reads
     * transformerStyle, so pages move with the plain ViewPager slide.
     */
    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        this.transformerStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /**
     * Stored only: the library lays pages out by this style, while here only the padding and
     * margin that create() sets from revealWidth and pageMargin shape the page layout.
     */
    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /**
     * Stored only: the library changes the page scroll to this duration, while here setCurrentItem
     * animates at the ViewPager's own speed.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public List<T> getList() {
        return list;
    }

    /** The index in the list of the page shown. */
    public int getCurrentItem() {
        return list.isEmpty() ? 0 : viewPager.getCurrentItem() % list.size();
    }

    public void create(List<T> data) {
        list.clear();
        if (data != null) list.addAll(data);
        int side = revealWidth + pageMargin;
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setClipToPadding(side == 0);
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return looping() ? list.size() * LOOP_MULTIPLE : list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                int real = position % list.size();
                VH holder = holderCreator.createViewHolder();
                View view = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
                holder.onBind(view, list.get(real), real, list.size());
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (looping()) {
            viewPager.setCurrentItem(list.size() * (LOOP_MULTIPLE / 2), false);
        }
        startLoop();
    }

    private boolean looping() {
        return canLoop && list.size() > 1;
    }

    private void startLoop() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && interval > 0 && list.size() > 1) {
            handler.postDelayed(autoPlayTask, interval);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }
}
