/*
 * Exposes CouponIndexActivity under an ARouter path and adds no behavior.
 */
package com.rennolix.tjp.activity.router.coupon;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.coupon.CouponIndexActivity;

@Route(path = "/activity/CouponIndexActivity")
public class RouterCouponIndexActivity extends CouponIndexActivity {

}
