package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * Route target with no layout, views or listeners, so it shows an empty screen without a title
 * bar.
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
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setListener() {

    }
}
