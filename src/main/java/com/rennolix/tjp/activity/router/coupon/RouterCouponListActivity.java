/*
 * Registers CouponListActivity under an ARouter path and injects routed parameters into its fields
 * before the parent onCreate runs, so they are ready first.
 */
package com.rennolix.tjp.activity.router.coupon;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.coupon.CouponListActivity;

@Route(path = "/activity/CouponListActivity")
public class RouterCouponListActivity extends CouponListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
