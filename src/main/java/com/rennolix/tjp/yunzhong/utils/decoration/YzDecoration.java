/*
 * Holds the action name for the home page decoration endpoint.
 */
package com.rennolix.tjp.yunzhong.utils.decoration;

public class YzDecoration {

    // 主页装饰ACTION
    public static final String DECORATE_ACTION = "plugin.aggregation-cps.api.page-setting.getDecorate";
}
