/*
 * Path of the v3 promotion-link endpoint, posted to by BynTaoBaoUtilsV3.promoteUrl.
 */
package com.rennolix.tjp.biyingniao.utils.taobao.v3;

public class BynTaoBaoV3 {


    /**
     * 获取商品推广链接
     */
    public static final String PROMOTE_URL_ACTION = "/api/v3/goods/item_promote";


}
