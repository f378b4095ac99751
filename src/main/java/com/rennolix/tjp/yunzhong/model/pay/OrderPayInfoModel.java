/*
 * Wraps a single int order-pay id with a getter and setter; it reads 0 until set.
 */
package com.rennolix.tjp.yunzhong.model.pay;

public class OrderPayInfoModel {
    private int order_pay_id; // 订单id


    public int getOrder_pay_id() {
        return order_pay_id;
    }

    public void setOrder_pay_id(int order_pay_id) {
        this.order_pay_id = order_pay_id;
    }

}
