/*
 * Declares one public static string constant, TOKEN_ACTION, and no behavior.
 */
package com.rennolix.tjp.wxapi.utils.token;

public class WxToken {
    public static final String TOKEN_ACTION = "";

}
