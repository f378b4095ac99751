/* Stand-in for gcssloop's PagerGridLayoutManager (not served): fills pages of rows x columns cells, pages placed
 * side by side (or stacked), snaps to a whole page when scrolling stops and reports page count and page changes. */
package com.gcssloop.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }

    private final int rows, columns, orientation;
    private int offset;
    private int pageCount = -1, pageIndex = -1;
    private PageListener pageListener;
    private RecyclerView recyclerView;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
        pageCount = -1;
        pageIndex = -1;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageLength() {
        return orientation == HORIZONTAL ? pageWidth() : pageHeight();
    }

    private int maxOffset() {
        int pages = (getItemCount() + rows * columns - 1) / (rows * columns);
        return Math.max(0, (pages - 1) * pageLength());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            updatePages();
            return;
        }
        offset = Math.min(offset, maxOffset());
        fill(recycler);
        updatePages();
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int cellW = pageWidth() / columns, cellH = pageHeight() / rows;
        if (cellW <= 0 || cellH <= 0) return;
        int perPage = rows * columns;
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage, inPage = i % perPage;
            int left = getPaddingLeft() + (inPage % columns) * cellW;
            int top = getPaddingTop() + (inPage / columns) * cellH;
            if (orientation == HORIZONTAL) left += page * pageWidth() - offset;
            else top += page * pageHeight() - offset;
            // 只摆放可见范围内的条目
            if (left + cellW <= 0 || left >= getWidth() || top + cellH <= 0 || top >= getHeight()) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, getWidth() - cellW, getHeight() - cellH);
            layoutDecoratedWithMargins(child, left, top, left + cellW, top + cellH);
        }
    }

    private int scrollBy(int d, RecyclerView.Recycler recycler) {
        int target = Math.max(0, Math.min(offset + d, maxOffset()));
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    /**
     * This stub snaps to the nearest page itself once scrolling goes idle; in
     * PagerGridLayoutManager, page snapping comes from a PagerGridSnapHelper attached to the
     * RecyclerView separately.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || pageLength() <= 0) return;
        int page = Math.round(offset / (float) pageLength());
        int delta = page * pageLength() - offset;
        if (delta != 0 && recyclerView != null) {
            if (orientation == HORIZONTAL) recyclerView.smoothScrollBy(delta, 0);
            else recyclerView.smoothScrollBy(0, delta);
        } else {
            updatePages();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        if (pageLength() <= 0) return;
        offset = Math.min(position / (rows * columns) * pageLength(), maxOffset());
        requestLayout();
    }

    private void updatePages() {
        int pages = (getItemCount() + rows * columns - 1) / (rows * columns);
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) pageListener.onPageSizeChanged(pages);
        }
        int index = pageLength() > 0 ? Math.round(offset / (float) pageLength()) : 0;
        if (index != pageIndex) {
            pageIndex = index;
            if (pageListener != null) pageListener.onPageSelect(index);
        }
    }
}
