/*
 * Holds the relative endpoint paths for third-party union login, phone login and password reset.
 */
package com.rennolix.tjp.biyingniao.utils.login.v3;

public class BynLoginV3 {

  public static final String OUT_LOGIN_ACTION = "/api/v3/auth/union_login";
  public static final String LOGIN_ACTION = "/api/user/login";
  public static final String FORGET_PASSWORD_ACTION = "/api/user/forget_pwd";
}
