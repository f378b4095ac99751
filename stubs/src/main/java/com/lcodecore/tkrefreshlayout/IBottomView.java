/* Stand-in for TwinklingRefreshLayout's IBottomView (not served): the pull-up (load more) footer contract. */
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void startLoadingMore();

    void onPullReleasing(float fraction, float maxBottomHeight, float bottomHeight);

    void onFinishLoading();

    void reset();
}
