/*
 * Receives one request's outcome: success data, optionally with a parsed model, a failure code and
 * message, completion, or server-reported authorization failure.
 */
package com.rennolix.tjp.yunzhong.utils;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;

public interface YzHttpCallback {
    void onSuccessCallback(String data);
    void onSuccessCallback(String data, YzBaseModel model);
    void onFailureCallback(int failureCode, String failureMsg);
    void onComplete();
    /**
     * 这里的授权失败，指的是服务端返回该逻辑
     */
    void onAuthorizationFailureCallback();
}
