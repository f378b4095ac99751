/*
 * Paths for the v3 home and hot goods calls, the home one matching BynIndex, plus the default page
 * size.
 */
package com.rennolix.tjp.biyingniao.utils.index.v3;

public class BynIndexV3 {
    //--首页
    public static final String INDEX_HOME_ACTION = "/api/goods/home";
    //--热门商品列表
    public static final String INDEX_HOT_GOODS_ACTION = "/api/v3/goods/tb/own";

    public static final int PAGE_SIZE = 20;
}
