package com.rennolix.tjp.biyingniao.model.coupon;

/**
 * 必应鸟 优惠券数据的具体字段
 */

public class BynCouponModel {
}
