/*
 * Neither method takes arguments, so a failure carries no code or message.
 */
package com.rennolix.tjp.biyingniao.utils;

/**
 * 验证码成功失败的回调
 */
public interface BynValidateCodeCallback {

    void onSuccessCallback();
    void onFailureCallback();
}
