/*
 * Result of placing a coupon order: the order id and the order number, both strings, used to start
 * payment.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

/**
 * 卡券下单结果，用于去支付
 */
public class YzCouponPlaceOrderModel {

    private String order_id; // 订单id
    private String order_no; // 订单号

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

}
