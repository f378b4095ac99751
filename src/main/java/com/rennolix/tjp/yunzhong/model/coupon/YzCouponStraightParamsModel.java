/*
 * An empty subclass, so it carries exactly the fields and behaviour of
 * BynCouponStraightParamsModelV3 under a new name.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponStraightParamsModelV3;

public class YzCouponStraightParamsModel extends BynCouponStraightParamsModelV3 {


}
