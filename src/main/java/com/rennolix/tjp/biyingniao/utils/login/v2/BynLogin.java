/*
 * Paths for login and password reset; both login constants hold the same path.
 */
package com.rennolix.tjp.biyingniao.utils.login.v2;

/**
 * 登录
 */
public class BynLogin {
    public static final String LOGIN_ACTION = "/api/user/out_login";
    public static final String OUT_LOGIN_ACTION = "/api/user/out_login";
    public static final String FORGET_PASSWORD_ACTION = "/api/user/forget_pwd";
}
