/*
 * Sets up no views or listeners itself; the watch_danmaku_activity layout supplies the whole page,
 * shown without a title bar and not full screen.
 */
package com.rennolix.tjp.activity;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * 弹幕演示页: hosts WatchDanmakuFragment, declared in the layout, whose button adds a test
 * danmaku.
 */
public class WatchDanmakuActivity extends BaseProjectFragmentActivity {

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.watch_danmaku_activity);
    }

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
