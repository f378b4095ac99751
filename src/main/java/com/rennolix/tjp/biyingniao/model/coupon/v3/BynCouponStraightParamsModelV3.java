package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.io.Serializable;

/**
 * v3 卡券直充参数：没有调用方读取的字段，只作为 YzCouponStraightParamsModel 的父类
 */
public class BynCouponStraightParamsModelV3 implements Serializable {
}
