/*
 * Holds a list of BynCouponsModelV3 coupons behind a getter and setter and implements
 * Serializable. The list is null until setCoupons runs, and toString prints it through the list's
 * own toString.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.io.Serializable;
import java.util.List;

/**
 * v3 绑定优惠券 url 优惠券列表数据体 data体
 */

public class BynCouponOrderInfoModelV3 implements Serializable {
    /**
     * 商品优惠券列表
     */
    private List<BynCouponsModelV3> coupons;

    public List<BynCouponsModelV3> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<BynCouponsModelV3> coupons) {
        this.coupons = coupons;
    }

    @Override
    public String toString() {
        return "BynCouponOrderInfoModelV3{" +
                "coupons=" + coupons +
                '}';
    }

}
