/*
 * One coupon order: the goods name and the issued coupon details. It can be passed between screens
 * by serialization.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

import java.io.Serializable;

/**
 * 卡券订单：商品名称与发放的券码
 */
public class YzCouponUseModel implements Serializable {

    private String goods_name; // 商品名称
    /**
     * Serializing this object also writes this field, so its type must be serializable as well.
     */
    private YzCouponOrderInfoModel coupon_info; // 券码信息

    public String getGoods_name() {
        return goods_name;
    }

    public YzCouponOrderInfoModel getCoupon_info() {
        return coupon_info;
    }

}
