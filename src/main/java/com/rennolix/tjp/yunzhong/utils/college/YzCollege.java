/*
 * Holds the action names for the college list and content endpoints.
 */
package com.rennolix.tjp.yunzhong.utils.college;

public class YzCollege {

    // 获取商学院列表接口
    public static final String COLLEGE_LIST = "plugin.aggregation-cps.api.commerce-academy.index";

    // 获取商学院文章/视频内容ACTION
    public static final String COLLEGE_CONTENT = "plugin.aggregation-cps.api.commerce-academy.get-content";
}
