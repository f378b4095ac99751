/*
 * Wraps one CaptchaModel as GetCaptcha does, but implements Serializable. Serializing an instance
 * whose captcha is non-null therefore also requires CaptchaModel to be serializable.
 */
package com.rennolix.tjp.yunzhong.model.user;

import java.io.Serializable;

/**
 * Description : 验证码数据对象
 */

public class CaptchaDataModel implements Serializable {
    private CaptchaModel captcha;

    public CaptchaModel getCaptcha() {
        return captcha;
    }

    public void setCaptcha(CaptchaModel captcha) {
        this.captcha = captcha;
    }

    @Override
    public String toString() {
        return "CaptchaDataModel{" +
                "captcha=" + captcha +
                '}';
    }
}
