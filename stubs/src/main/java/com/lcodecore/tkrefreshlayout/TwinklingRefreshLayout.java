/* Stand-in for TwinklingRefreshLayout (not served): pulling the content down past the header height calls
 * onRefresh, pulling it up at the end calls onLoadMore; finishRefreshing()/finishLoadmore() close the header/footer. */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Intercepts a vertical drag once it passes the touch slop where the content cannot scroll
 * further. It then sizes the header or footer container to half the finger travel, capped at 120
 * dp, and shifts the content by the same amount. Releasing at 60 dp or more starts a refresh or
 * load-more; anything else closes the container again. In this stub the containers jump straight
 * to their heights with no animation, unlike the library, which animates them.
 */
public class TwinklingRefreshLayout extends RelativeLayout {
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final FrameLayout headerContainer;
    private final FrameLayout bottomContainer;
    private View contentView;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter listener;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean enableOverScroll = true;
    private boolean floatRefresh = false;
    private boolean refreshing, loadingMore;

    private final float headHeight, maxHeadHeight, bottomHeight, maxBottomHeight;
    private final int touchSlop;
    private float downY;
    private int mode = NONE;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = bottomHeight = 60 * density;
        maxHeadHeight = maxBottomHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        bottomContainer = new FrameLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachContainers();
    }

    /** The first child is the content; the header and footer containers go above and below it. */
    private void attachContainers() {
        if (headerContainer.getParent() != null) return;
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
        LayoutParams headLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headLp.addRule(ALIGN_PARENT_TOP);
        addView(headerContainer, headLp);
        LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomContainer, bottomLp);
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.listener = refreshListener;
    }

    public void setHeaderView(IHeaderView header) {
        if (header == null) return;
        attachContainers();
        headerContainer.removeAllViews();
        headerContainer.addView(header.getView(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerView = header;
    }

    public void setBottomView(IBottomView bottom) {
        if (bottom == null) return;
        attachContainers();
        bottomContainer.removeAllViews();
        bottomContainer.addView(bottom.getView(), new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        bottomView = bottom;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    /** Kept for the callers; this stand-in has no fling over-scroll bounce to switch. */
    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    /** 悬浮刷新：头部盖在内容上，内容不随下拉移动 */
    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    private void startRefresh() {
        if (refreshing || loadingMore) return;
        refreshing = true;
        setHeaderOffset(headHeight);
        if (headerView != null) headerView.startAnim(maxHeadHeight, headHeight);
        if (listener != null) listener.onRefresh(this);
    }

    private void startLoadMore() {
        if (refreshing || loadingMore) return;
        loadingMore = true;
        setBottomOffset(bottomHeight);
        if (bottomView != null) bottomView.startLoadingMore();
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            headerView.onFinish();
            headerView.reset();
        }
        setHeaderOffset(0);
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinishLoading();
            bottomView.reset();
        }
        setBottomOffset(0);
    }

    private void setHeaderOffset(float offset) {
        attachContainers();
        headerContainer.getLayoutParams().height = (int) offset;
        headerContainer.requestLayout();
        if (contentView != null) contentView.setTranslationY(floatRefresh ? 0 : offset);
    }

    private void setBottomOffset(float offset) {
        attachContainers();
        bottomContainer.getLayoutParams().height = (int) offset;
        bottomContainer.requestLayout();
        if (contentView != null) contentView.setTranslationY(-offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (contentView == null || refreshing || loadingMore) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && enableRefresh && !contentView.canScrollVertically(-1)) {
                    mode = PULL_DOWN;
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !contentView.canScrollVertically(1)) {
                    mode = PULL_UP;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == NONE) return super.onTouchEvent(event);
        // 阻尼：手指移动距离的一半，最多到最大高度
        float dy = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mode == PULL_DOWN) {
                    float offset = Math.max(0, Math.min(dy, maxHeadHeight));
                    setHeaderOffset(offset);
                    if (headerView != null) headerView.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                } else {
                    float offset = Math.max(0, Math.min(-dy, maxBottomHeight));
                    setBottomOffset(offset);
                    if (bottomView != null) bottomView.onPullingUp(offset / bottomHeight, maxBottomHeight, bottomHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int m = mode;
                mode = NONE;
                boolean up = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (m == PULL_DOWN) {
                    if (headerView != null) headerView.onPullReleasing(dy / headHeight, maxHeadHeight, headHeight);
                    // Example at density 2: the head height is 120 px, so a 300 px drag gives dy
                    // 150 and starts a refresh, while a 200 px drag gives dy 100 and closes again.
                    if (up && dy >= headHeight) startRefresh();
                    else finishRefreshing();
                } else {
                    if (bottomView != null) bottomView.onPullReleasing(-dy / bottomHeight, maxBottomHeight, bottomHeight);
                    if (up && -dy >= bottomHeight) startLoadMore();
                    else finishLoadmore();
                }
                return true;
        }
        return true;
    }
}
