/*
 * The body is empty, so every field and method comes from BynCouponOrderInfoModelV3 under this
 * package's type name.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponOrderInfoModelV3;

public class YzCouponOrderInfoModel extends BynCouponOrderInfoModelV3 {

}
