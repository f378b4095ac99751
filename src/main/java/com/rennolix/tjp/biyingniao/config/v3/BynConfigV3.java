package com.rennolix.tjp.biyingniao.config.v3;

/**
 * 必应鸟 配置类
 */

public class BynConfigV3 {

    /**
     * 必应鸟3.0 接口请求根地址
     */
    public static final String URL_SERVER = "https://v3.biyingniao.com";

    /**
     * 默认区号+86
     */
    public static final String DEFAULT_AREA_CODE = "+86";

}
