/*
 * A route target whose whole screen comes from the yz_router_short_video_activity layout. The flag
 * overrides turn off full-screen mode and intent animation.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * Route target showing the newest short videos (YzShortVideoFragment3 in its layout), without a
 * title bar.
 */
@Route(path = "/activity/RouterYzShortVideoActivity")
public class RouterYzShortVideoActivity extends BaseProjectFragmentActivity {

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void setContentView() {
        // This layout is the only content supplied. findViewById and setListener are empty, so
        // changing the layout changes everything this route shows.
        setContentView(R.layout.yz_router_short_video_activity);
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setListener() {

    }
}
