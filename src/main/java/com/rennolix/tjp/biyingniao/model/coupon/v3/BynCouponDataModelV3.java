/*
 * Wraps a list of BynCouponModelV3 entries as its data field. The list stays null until setData is
 * called, and toString prints it as the list renders itself.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.util.List;

/**
 * v3 绑定优惠券 url 优惠券列表数据体
 */

public class BynCouponDataModelV3 {

    /**
     * data数据体
     */
    private List<BynCouponModelV3> data;

    public List<BynCouponModelV3> getData() {
        return data;
    }

    public void setData(List<BynCouponModelV3> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BynCouponDataModelV3{" +
                "data=" + data +
                '}';
    }
}
