/*
 * Wraps a list of BynCouponUseModelV3 entries as its data field. The list is null until setData is
 * called, and toString embeds the list's own string form.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.util.List;

/**
 * 优惠券 URL 优惠券列表数据体
 */

public class BynCouponUseDataModelV3 {

    /**
     * 优惠券URL数据体
     */
    private List<BynCouponUseModelV3> data;

    public List<BynCouponUseModelV3> getData() {
        return data;
    }

    public void setData(List<BynCouponUseModelV3> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BynCouponUseDataModelV3{" +
                "data=" + data +
                '}';
    }
}
