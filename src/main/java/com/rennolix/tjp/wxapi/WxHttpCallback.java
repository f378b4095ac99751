/*
 * Callback for WeChat-related requests, with separate methods for success, failure, authorization
 * failure and completion.
 */
package com.rennolix.tjp.wxapi;

import com.rennolix.tjp.wxapi.model.WxBaseModel;

/**
 * 微信接口请求回调
 */
public interface WxHttpCallback {
    void onSuccessCallback(String msg);

    void onSuccessCallback(String msg, WxBaseModel model);

    void onFailureCallback(int code, String error);

    void onAuthorizationFailureCallback();

    void onComplete();
}
