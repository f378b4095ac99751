/*
 * Holds the relative path that v2 coupon product list requests use.
 */
package com.rennolix.tjp.biyingniao.utils.coupon;

public class BynCoupon {

    /**3.1 获取权益商品列表
     * 接口:【/api/qyk/base_products】
     * */
    public static final String COUPON_LIST_ACTION = "/api/qyk/base_products";//获取权益商品列表


}
