package com.rennolix.tjp.watch.activity;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * 直播列表页: hosts WatchTabActivityFragment (the live list with a back button), declared in the
 * layout. Opened through RouterWatchActivity.
 */
public class WatchActivity extends BaseProjectFragmentActivity {

    @Override
    protected boolean isFullScreen() {
        // Not full screen and no base title view; the fragment in the layout brings its own back
        // button.
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.watch_activity);
    }

    /**
     * The views belong to the fragment declared in the layout, so there is nothing to find or wire
     * here.
     */
    @Override
    public void findViewById() {

    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void setListener() {

    }
}
