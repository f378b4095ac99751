/*
 * Footer for the refresh layout's IBottomView contract. The layout drives it through pull,
 * release, load and finish callbacks. Each callback only rewrites the single tip text and toggles
 * the spinner, and reset() returns both to the idle look. No other state is kept.
 */
package com.rennolix.tjp.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;

/**
 * 上拉加载更多的底部视图：提示文字 + 加载中转圈
 */
public class CustomFooterView extends LinearLayout implements IBottomView {

    private final TextView tipsTv;
    private final ProgressBar progressBar;

    public CustomFooterView(Context context) {
        this(context, null);
    }

    public CustomFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 12dp in pixels is the top and bottom padding. Half of it, 6dp, separates the spinner
        // from the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        progressBar = new ProgressBar(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        LayoutParams lp = new LayoutParams(size, size);
        lp.rightMargin = padding / 2;
        addView(progressBar, lp);
        tipsTv = new TextView(context);
        tipsTv.setTextColor(Color.parseColor("#999999"));
        tipsTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(tipsTv);
        // Starts in the idle state: spinner hidden and pull hint shown.
        reset();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {
        progressBar.setVisibility(GONE);
        // fraction reaches 1 when the pull covers the full footer height. From there the text
        // switches to the release prompt.
        tipsTv.setText(fraction >= 1f ? "释放加载更多" : "上拉加载更多");
    }

    @Override
    public void startLoadingMore() {
        progressBar.setVisibility(VISIBLE);
        tipsTv.setText("正在加载...");
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight) {
        // Releasing short of the threshold reverts to the pull hint. At or past it, the current
        // text is left as it is.
        if (fraction < 1f) {
            progressBar.setVisibility(GONE);
            tipsTv.setText("上拉加载更多");
        }
    }

    @Override
    public void onFinishLoading() {
        progressBar.setVisibility(GONE);
        // The completion text stays until reset() is called.
        tipsTv.setText("加载完成");
    }

    @Override
    public void reset() {
        progressBar.setVisibility(GONE);
        tipsTv.setText("上拉加载更多");
    }
}
