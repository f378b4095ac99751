/*
 * Holds the relative paths of the v3 coupon product list, product detail and order list requests.
 */
package com.rennolix.tjp.biyingniao.utils.coupon.v3;

/**
 * All three paths share the /api/v3/equity prefix.
 */
public class BynCouponV3 {

    /**3.1 获取权益商品列表
     * 接口:【/api/v3/equity/goods/list】
     * */
    public static final String COUPON_LIST_ACTION = "/api/v3/equity/goods/list";//获取权益商品列表


    /**3.2 获取权益商品详情
     * 接口:【/api/v3/equity/goods/detail】
     * */
    public static final String COUPON_DETAIL_ACTION = "/api/v3/equity/goods/detail";//获取权益商品详情


    /**3.3 获取权益订单列表
     * 接口:【/api/v3/equity/order/list】
     * */
    public static final String COUPON_ORDER_LIST_ACTION = "/api/v3/equity/order/list";//获取权益订单列表

}
