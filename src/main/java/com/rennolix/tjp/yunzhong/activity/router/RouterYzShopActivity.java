/*
 * A route target that shows the yz_shop_activity layout with no title bar, no full-screen mode and
 * no intent animation. It binds no views and sets no listeners, so everything on screen comes from
 * the layout itself.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * 描述：商城
 */
@Route(path = "/activity/RouterYzShopActivity")
public class RouterYzShopActivity extends BaseProjectFragmentActivity {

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
        setContentView(R.layout.yz_shop_activity);
    }

    @Override
    public void findViewById() {

    }

    @Override
    public void setListener() {

    }
}
