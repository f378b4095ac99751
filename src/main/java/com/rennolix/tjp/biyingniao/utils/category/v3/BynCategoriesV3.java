/*
 * Holds the relative path that v3 category list requests are sent to.
 */
package com.rennolix.tjp.biyingniao.utils.category.v3;

public class BynCategoriesV3 {

    /**1.1 商城分类列表
     * 接口:【/api/v3/goods/categories】
     * */
    public static final String CATEGORIES_ACTION = "/api/v3/goods/categories";//商城分类列表


}
