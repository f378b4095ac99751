/*
 * A linear layout manager that snaps one whole page at a time with a PagerSnapHelper and reports
 * paging events to a listener. The snap helper and a child attach listener are wired up when the
 * view attaches to the window and removed when it detaches. Each scroll delta is stored in mDrift,
 * so a child that detaches can be reported as released along with the direction it left in. When
 * scrolling goes idle, the snapped page's position is reported as selected, together with whether
 * it is the last item.
 */
package com.rennolix.tjp.tiktok;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 功能:一次一整页的 LinearLayoutManager(PagerSnapHelper 对齐)，
 * 把首页摆好、页滑出、页选中告诉 OnViewPagerListener。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /**
     * 最近一次滚动的位移，用来判断滑出的页是上一条还是下一条
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Snapping and the child listener become active only while attached; a layout manager that
        // was never attached reports nothing.
        mPagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        // Passing null detaches the helper, so a later reattach can install it again.
        mPagerSnapHelper.attachToRecyclerView(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View viewIdle = mPagerSnapHelper.findSnapView(this);
            // There is no snap view when no child is laid out; in that case nothing is reported.
            if (viewIdle == null) return;
            int position = getPosition(viewIdle);
            // Selection is reported only when exactly one child remains, meaning the page has
            // fully settled. With 10 items and a snapped position of 9, the second argument is
            // true.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Keeps the latest delta only. A positive dy means moving toward later positions, and the
        // sign is what onPageRelease uses.
        this.mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // 第一页摆放完成
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                // Fires whenever a child attaches while it is the only child, which includes
                // laying out the first page. During a swipe the new page attaches beside the old
                // one, so the count is 2 and nothing fires.
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mOnViewPagerListener == null) return;
            // A drift of zero or more is reported as true, meaning the last scroll went forward.
            // Swiping from page 3 to page 4 gives a positive dy, so page 3 detaches as
            // onPageRelease(true, 3).
            mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    };
}
