/*
 * Holds the action names that the settings requests send as their request path: CPS template
 * settings, app version check and custom page settings.
 */
package com.rennolix.tjp.yunzhong.utils.setting;

public class YzSetting {
    // cps模版配置
    public static final String CPS_SETTING_ACTION =
            "plugin.aggregation-cps.api.setting.index";

    // app版本
    public static final String CSP_APP_VERSION =
            "plugin.aggregation-cps.api.app-version.checkAppVersion";

    // 自定义页面
    public static final String CSP_PAGE_SETTING_ACTION =
            "plugin.aggregation-cps.api.page-setting.getPageSetting";

}
