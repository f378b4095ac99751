/*
 * Shows the coupon_index_activity layout with the base title bar off and the entry animation on;
 * it finds no views and sets no listeners.
 */
package com.rennolix.tjp.activity.coupon;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

public class CouponIndexActivity extends BaseProjectFragmentActivity {

    @Override
    public void setContentView() {
        setContentView(R.layout.coupon_index_activity);
    }

    @Override
    public void findViewById() {

    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void setListener() {

    }
}
