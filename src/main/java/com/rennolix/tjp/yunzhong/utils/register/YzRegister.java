package com.rennolix.tjp.yunzhong.utils.register;

/**
 * 注册流程接口地址常量类
 */
public class YzRegister {

    /*--注册--*/
    public static final String REGISTER_ACTION = "plugin.aggregation-cps.api.member.register";
    /*--忘记密码--*/
    public static final String FORGET_PASSWORD_ACTION = "member.register.changePassword";
    /*--验证码--*/
    public static final String VALIDATE_CODE_ACTION = "member.register.alySendCode";
    /*--注册介绍--*/
    public static final String REGISTER_PAGE_ACTION = "member.register.register-page";
    /*--注册-邀请码接口--*/
    public static final String REGISTER_OPTION_ACTION = "plugin.aggregation-cps.api.page-setting.getInviteCodeSetting";
    /* 注册-地址-省 */
    public static final String REGISTER_PROVINCES_ACTION = "member.member.getProvincesList";
    /* 注册-地址-市 */
    public static final String REGISTER_CITY_ACTION = "member.member.getCitysByProvince";
    /* 注册-地址-区 */
    public static final String REGISTER_AREA_ACTION = "member.member.getAreasByCity";
    /* 注册自定义表单 */
    public static final String REGISTER_DIY_FORM_ACTION = "plugin.diyform.api.diy-form.save-diy-form-data";

}
