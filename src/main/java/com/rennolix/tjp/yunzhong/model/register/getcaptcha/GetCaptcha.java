/*
 * Wraps a single CaptchaModel in the captcha field. The setter stores the reference as given, and
 * toString embeds the nested object's own toString, printing null when unset.
 */
package com.rennolix.tjp.yunzhong.model.register.getcaptcha;

import com.rennolix.tjp.yunzhong.model.user.CaptchaModel;

/**
 * Description :CaptchaModel 数据对象
 */

public class GetCaptcha {

    private CaptchaModel captcha;

    public CaptchaModel getCaptcha() {
        return captcha;
    }

    public void setCaptcha(CaptchaModel captcha) {
        this.captcha = captcha;
    }

    @Override
    public String toString() {
        return "GetCaptcha{" +
                "captcha=" + captcha +
                '}';
    }
}
