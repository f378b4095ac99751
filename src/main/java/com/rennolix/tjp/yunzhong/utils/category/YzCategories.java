/*
 * Holds the action name of the category endpoint.
 */
package com.rennolix.tjp.yunzhong.utils.category;

public class YzCategories {

    // 获取分类ACTION
    public static final String YZ_CATEGORIES_ACTION = "plugin.aggregation-cps.api.link-category.getCategory";

}
