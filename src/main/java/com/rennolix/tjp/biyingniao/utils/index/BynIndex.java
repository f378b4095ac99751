/*
 * Request paths for the home and hot goods calls, and the default hot goods page size.
 */
package com.rennolix.tjp.biyingniao.utils.index;

public class BynIndex {
    //--首页
    public static final String INDEX_HOME_ACTION = "/api/goods/home";
    //--热门商品列表
    public static final String INDEX_HOT_GOODS_ACTION = "/api/goods/taobao/hot";

    public static final int PAGE_SIZE = 20;
}
