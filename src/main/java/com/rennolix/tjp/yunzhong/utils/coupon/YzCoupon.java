/*
 * Gathers the coupon action names in one place. YzCouponUtils passes each one to getDataTask as
 * the endpoint of one request.
 */
package com.rennolix.tjp.yunzhong.utils.coupon;

/**
 * 说明：卡券王爱淘宝等相关接口ACTION等参数统一管理类
 */
public class YzCoupon {

    public static final String COUPON_INDEX_ACTION = "plugin.aggregation-cps.api.equity";//券王首页接口

    public static final String COUPON_PLACE_ORDER_ACTION = "plugin.aggregation-cps.api.place-order";//券王直充提交订单

    public static final String COUPON_PAY_ORDER_ACTION = "plugin.aggregation-cps.api.pay-order";//券王直充订单支付

    public static final String COUPON_ORDER_LIST_ACTION = "plugin.aggregation-cps.api.equity.order-list";//券订单列表

    public static final String COUPON_LIST_BY_BRAND_ID = "plugin.aggregation-cps.api.link-category.getBrand";//通过品牌id查询券列表

    public static final String COUPON_BY_ID = "plugin.aggregation-cps.api.link-category.getBrandGoods";//通过id查询券详情
}
