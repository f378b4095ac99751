/*
 * Holds three integer login-method settings, wechat, mobile and sms, with plain accessors and a
 * toString that lists them. AppPageModel carries one of these as login_type.
 */
package com.rennolix.tjp.yunzhong.model.app;

public class AppLoginTypeModel {
    /**
     * Each value is 0 when never set; nothing in this class gives other values a meaning.
     */
    private int wechat;
    private int mobile;
    private int sms;

    public int getWechat() {
        return wechat;
    }

    public void setWechat(int wechat) {
        this.wechat = wechat;
    }

    public int getMobile() {
        return mobile;
    }

    public void setMobile(int mobile) {
        this.mobile = mobile;
    }

    public int getSms() {
        return sms;
    }

    public void setSms(int sms) {
        this.sms = sms;
    }

    @Override
    public String toString() {
        return "AppLoginTypeModel{" +
                "wechat=" + wechat +
                ", mobile=" + mobile +
                ", sms=" + sms +
                '}';
    }
}
