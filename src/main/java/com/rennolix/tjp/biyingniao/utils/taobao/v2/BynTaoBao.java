/*
 * Path of the v2 promotion-link endpoint, posted to by promoteUrl.
 */
package com.rennolix.tjp.biyingniao.utils.taobao.v2;

public class BynTaoBao {


    /**
     * 获取商品推广链接
     */
    public static final String PROMOTE_URL_ACTION = "/api/goods/item_promote";


}
