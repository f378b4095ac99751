/* Stand-in for TwinklingRefreshLayout's ProgressLayout header (not served): a centred spinner tinted with the scheme colour. */
package com.lcodecore.tkrefreshlayout.header.progresslayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * A plain ProgressBar stands in for the header: pulling only rotates it by fraction × 360°, a full
 * turn at the header height, and startAnim just makes it indeterminate.
 */
public class ProgressLayout extends FrameLayout implements IHeaderView {
    private final ProgressBar progressBar;

    public ProgressLayout(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        int size = (int) (36 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Only the first colour is used by this stand-in. */
    public void setColorSchemeColors(int... colors) {
        if (colors != null && colors.length > 0) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        progressBar.setRotation(fraction * 360f);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        progressBar.setRotation(fraction * 360f);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        progressBar.setIndeterminate(true);
    }

    @Override
    public void onFinish() {
        reset();
    }

    @Override
    public void reset() {
        progressBar.setRotation(0);
    }
}
