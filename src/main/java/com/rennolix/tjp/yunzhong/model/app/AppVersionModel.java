/*
 * Carries release data the app reads through getters only: an integer build number, a display
 * name, the package download URL, the release notes and a force flag.
 */
package com.rennolix.tjp.yunzhong.model.app;

/**
 * App 版本信息：version_code 大于已安装版本时提示升级
 */
public class AppVersionModel {

    private int version_code; // 版本号
    private String version_name; // 版本名称
    private String url; // 安装包下载地址
    private String description; // 更新内容
    /**
     * The flag is an int, not a boolean, so callers test it against 1.
     */
    private int is_force; // 1 强制更新

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public int getIs_force() {
        return is_force;
    }

}
