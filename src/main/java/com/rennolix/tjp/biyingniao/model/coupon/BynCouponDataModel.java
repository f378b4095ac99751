package com.rennolix.tjp.biyingniao.model.coupon;

/**
 * 必应鸟 优惠券 最外层data数据
 */

public class BynCouponDataModel {
}
