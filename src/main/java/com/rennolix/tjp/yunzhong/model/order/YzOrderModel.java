/*
 * One CPS order row as shown in the list: the platform and status names, the goods image and
 * title, the payment and receipt times, the sub-order number, the amount paid and the estimated
 * commission. Every field is a string read through getters only.
 */
package com.rennolix.tjp.yunzhong.model.order;

/**
 * 云中 CPS 订单的一行
 */
public class YzOrderModel {

    private String type_name; // 平台名称
    private String status_name; // 订单状态
    private String image; // 商品图片
    private String title; // 商品标题
    /**
     * Times come as strings, so sorting or any date arithmetic needs parsing first.
     */
    private String create_time; // 付款时间
    private String receive_time; // 确认收货时间
    private String sub_order_id; // 子订单号
    /**
     * Amounts are strings, so parse them before any sum. Summing the text would join it instead of
     * adding it.
     */
    private String pay_price; // 付款金额
    private String pre_commission; // 预估佣金

    public String getType_name() {
        return type_name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public String getSub_order_id() {
        return sub_order_id;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getPre_commission() {
        return pre_commission;
    }

}
