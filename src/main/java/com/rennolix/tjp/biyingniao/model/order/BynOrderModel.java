/*
 * Holds the display fields of one order row: title, image, status text, times, order number and
 * amounts. Every field is a string with a getter only.
 */
package com.rennolix.tjp.biyingniao.model.order;

/**
 * Byn 订单列表的一行（/api/user/orders）
 */
public class BynOrderModel {

    private String item_title; // 商品标题
    private String item_image; // 商品主图
    private String status_txt; // 订单状态文字
    private String create_time; // 付款时间
    private String earning_time; // 确认收货时间
    private String order_no; // 订单号
    /**
     * The amounts stay strings as received, so summing or comparing them needs parsing; nothing is
     * rounded here.
     */
    private String pay_amount; // 付款金额
    private String pre_amount; // 预估佣金

    public String getItem_title() {
        return item_title;
    }

    public String getItem_image() {
        return item_image;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEarning_time() {
        return earning_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPre_amount() {
        return pre_amount;
    }

}
