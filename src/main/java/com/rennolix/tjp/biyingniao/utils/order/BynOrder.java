/*
 * Shared constants for order queries: platform type codes, own-versus-team mode codes, the user
 * orders endpoint path and default page size.
 */
package com.rennolix.tjp.biyingniao.utils.order;

public class BynOrder {
    // 淘宝
    public static final int ORDER_TYPE_TB = 1;
    // 拼多多
    public static final int ORDER_TYPE_PDD = 2;
    // 京东
    public static final int ORDER_TYPE_JD = 3;

    // 我的订单
    public static final int MY_ORDER = 1;
    // 我的团队订单
    public static final int MY_TEAM_ORDER = 2;

    public static final String USER_ORDERS_ACTION = "/api/user/orders";

    // 分页默认大小
    public static final int PAGE_SIZE = 20;

}
