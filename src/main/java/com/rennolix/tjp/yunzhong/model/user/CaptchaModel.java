package com.rennolix.tjp.yunzhong.model.user;

import java.io.Serializable;

/**
 * Description : 图形验证码(home-page.getCaptcha)，作为参数传给ImageCaptchaActivity
 */
public class CaptchaModel implements Serializable {

    private String key;   //验证码key，随验证码一起提交
    /**
     * Strip any data: prefix before Base64 decoding, or the decoder rejects the input.
     */
    private String img;   //图片 base64 (可带 data:image/png;base64, 前缀)

    public String getKey() {
        return key;
    }

    public String getImg() {
        return img;
    }
}
