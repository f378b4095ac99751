/*
 * Carries the parameters every request sends: sign, timestamp, app key, version, user token,
 * device model and sch. Each field is paired with a constant naming the key it is sent under, and
 * there are also key names for the reply's code and msg. BynUtilsV2.getSign fills every field in
 * one pass and computes sign from v and t, so changing either one afterwards leaves sign out of
 * step.
 */
package com.rennolix.tjp.biyingniao.model;

/**
 * 必应鸟 每个接口必传的参数
 */

public class BynBaseParaModel {

    /**
     * 服务器状态码--字段名
     */
    public static final String CODE = "code";

    /**
     * 提示信息--字段名
     */
    public static final String MSG = "msg";

    /**
     * 签名
     */
    private String sign;

    /**
     * 签名-字段名
     */
    public static final String SIGN = "sign";

    /**
     * 时间戳
     */
    private long t;

    /**
     * 时间戳-字段名
     */
    public static final String T = "t";

    /**
     * 应用id
     */
    private String appKey;

    /**
     * 应用id-字段名
     */
    public static final String APP_KEY = "app-key";

    /**
     * 版本
     */
    private String v;

    /**
     * 版本-字段名
     */
    public static final String V = "v";

    /**
     * 用户认证
     */
    private String authorization;

    /**
     * 用户认证-字段名
     */
    public static final String AUTHORIZATION = "authorization";

    /**
     * 设备型号
     */
    private String md;

    /**
     * 设备型号-字段名
     */
    public static final String MD = "md";

    /**
     * stringify由salt作为排除场景值的字符串
     */
    private String sch;

    /**
     * sch-字段名
     */
    public static final String SCH = "sch";

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getT() {
        return t;
    }

    /**
     * getSign stores seconds since the epoch here, the same number that is hashed into sign.
     */
    public void setT(long t) {
        this.t = t;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getSch() {
        return sch;
    }

    /**
     * getSign always sets this to an empty string.
     */
    public void setSch(String sch) {
        this.sch = sch;
    }

    @Override
    public String toString() {
        // Prints every field in full, including sign and the authorization token.
        return "BynBaseParaModel{" +
                "sign='" + sign + '\'' +
                ", t=" + t +
                ", appKey='" + appKey + '\'' +
                ", v='" + v + '\'' +
                ", authorization='" + authorization + '\'' +
                ", md='" + md + '\'' +
                ", sch='" + sch + '\'' +
                '}';
    }
}
