package com.rennolix.tjp.biyingniao.config.v2;

/**
 * 必应鸟 配置类
 */

public class BynConfig {

    /**
     * 必应鸟 接口请求根地址
     */
    public static final String URL_SERVER = "https://open.biyingniao.com";

    /**
     * 默认区号+86
     */
    public static final String DEFAULT_AREA_CODE = "+86";

}
