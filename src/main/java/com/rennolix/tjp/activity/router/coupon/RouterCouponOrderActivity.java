/*
 * Exposes CouponOrderActivity under an ARouter path and adds no behavior.
 */
package com.rennolix.tjp.activity.router.coupon;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.coupon.CouponOrderActivity;

@Route(path = "/activity/CouponOrderActivity")
public class RouterCouponOrderActivity extends CouponOrderActivity {

}
