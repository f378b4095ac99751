/*
 * Request paths for the v2 user calls; BynUserUtils sends each one from one request method, and
 * CHECK_TB_OAUTH_ACTION is also reached through checkLogin.
 */
package com.rennolix.tjp.biyingniao.utils.user.v2;

public class BynUser {

    /**
     * 用户信息
     */
    public static final String USER_INFO_ACTION = "/api/user/info";

    /**
     * 用户收藏
     */
    public static final String USER_COLLECTS_ACTION = "/api/user/collects";

    /**
     * 检查淘宝授权
     */
    public static final String CHECK_TB_OAUTH_ACTION = "/api/user/is_tb_oauth";

    /**
     * 用户报告
     */
    public static final String USER_REPORT_ACTION = "/api/user/report";

    /**
     * 生成邀请海报
     */
    public static final String USER_INVITE_POSTER = "/api/user/invite_poster";
}
