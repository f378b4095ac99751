/*
 * Holds the login response read through getters only: the session token and member id, the
 * commission ratio with its type, name and agent ratio, the app download URL, and two int flags.
 * The flags decide whether the login goes on to joint login or to a second verification.
 */
package com.rennolix.tjp.yunzhong.model.login;

/**
 * Description : 芸众登录返回数据对象(token + 佣金比例)
 */
public class YzTokenModel {

    private String token;
    private String uid;              //会员id，用于碧应鸟联合登录
    /**
     * The ratio is a float, so it keeps only about seven significant digits.
     */
    private float ratio;             //佣金比例
    private int ratio_type;
    private String ratio_name;
    private float agent_ratio;
    private String download_url;     //app下载地址
    /**
     * Callers test this against 1. Any other value, including the default 0, means joint login is
     * not needed.
     */
    private int is_bird;             //1 需要碧应鸟联合登录
    private int first_login;         //0 直接登录  其他 需要二次验证

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public float getRatio() {
        return ratio;
    }

    public int getRatio_type() {
        return ratio_type;
    }

    public String getRatio_name() {
        return ratio_name;
    }

    public float getAgent_ratio() {
        return agent_ratio;
    }

    public String getDownload_url() {
        return download_url;
    }

    public int getIs_bird() {
        return is_bird;
    }

    public int getFirst_login() {
        return first_login;
    }
}
