/*
 * Adds order fields to YzCouponUseModel. It has only getters, so its values come from
 * deserialization.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import com.rennolix.tjp.yunzhong.model.coupon.YzCouponUseModel;

/**
 * v3 卡券订单的一行；商品名与券码信息在父类，卡券信息页按 YzCouponUseModel 读取
 */
public class BynCouponUseModelV3 extends YzCouponUseModel {

    private String goods_cover; // 商品图片
    private String order_no; // 订单号
    /**
     * The amount is kept as text as sent.
     */
    private String order_price; // 订单金额
    /**
     * An absent status reads 0, which is none of the listed codes.
     */
    private int status; // -1 失败 2 成功 3 处理中
    private String created_at; // 下单时间

    public String getGoods_cover() {
        return goods_cover;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_price() {
        return order_price;
    }

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

}
