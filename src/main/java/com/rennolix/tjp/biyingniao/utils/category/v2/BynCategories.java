/*
 * Holds the relative path that v2 category list requests are sent to.
 */
package com.rennolix.tjp.biyingniao.utils.category.v2;

public class BynCategories {

    /**1.1 商城分类列表
     * 接口:【/api/goods/categories】
     * */
    public static final String CATEGORIES_ACTION = "/api/goods/categories";//商城分类列表


}
