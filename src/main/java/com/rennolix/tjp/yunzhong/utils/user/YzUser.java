/*
 * Defines the action names that YzUserUtils passes as request paths for member info, reports,
 * posters, page texts, push-token login, account cancellation and verification codes. Some names
 * serve more than one request: the page text action backs both agreement requests, told apart only
 * by text_type, and the send-code action backs both sendCodeV2 and sendCodeV2Register with
 * different fields.
 */
package com.rennolix.tjp.yunzhong.utils.user;

public class YzUser {

    // 用户信息
    public static final String USER_INFO_ACTION =
            "plugin.aggregation-cps.api.member.index";
    // 用户基础信息
    public static final String USER_INFO_BASE_ACTION =
            "plugin.aggregation-cps.api.member.memberInfo";

    // 用户报表
    public static final String USER_REPORT_ACTION =
            "plugin.aggregation-cps.api.member.dividend";

    // 用户推广海报
    public static final String USER_POSTER_ACTION =
            "plugin.aggregation-cps.api.poster";
    // 用户协议
    public static final String USER_AGREEMENT_ACTION =
            "plugin.aggregation-cps.api.page-setting.getPageText";

    // 信鸽推送 设备id
    public static final String USER_XG_PUSH_TOKEN_ACTION =
            "plugin.xinge-app.frontend.member.login";


    // 注销
    public static final String USER_CANCELLATION_ACTION =
            "member.cancel.index";
    // 注销设置
    public static final String USER_CANCELLATION_SET_ACTION =
            "member.cancel.getSet";
    // 撤销注销
    public static final String USER_UN_CANCELLATION_ACTION =
            "member.cancel.cancel";
    /**
     * 发送短信验证码
     */
    public static final String USER_SEND_CODE_ACTION =
            "member.register.sendCodeV2";

    /**
     * 图形验证码
     */
    public static final String CAPTCHA_ACTION =
            "home-page.getCaptcha";

    /**
     * 校验验证码
     */
    public static final String CHECK_CODE_ACTION =
            "member.register.checkCode";
}
