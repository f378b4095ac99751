package com.rennolix.tjp.yunzhong.utils.login;

/**
 * 登录流程接口地址常量类
 */
public class YzLogin {
    /*--登录--*/
    public static final String LOGIN_ACTION = "member.login.index";
    /*--退出登录--*/
    public static final String LOGOUT_ACTION = "member.logout.index";
}
