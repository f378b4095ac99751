/*
 * Reuses BynCouponsModelV3 unchanged; the subclass only gives it a type name in this package.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponsModelV3;

public class YzCouponsModel extends BynCouponsModelV3 {
}
