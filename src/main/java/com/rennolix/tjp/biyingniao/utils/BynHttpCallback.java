/*
 * Receives HTTP outcomes: success with or without a parsed BynBaseModel, failure with a code,
 * authorization failure, and completion.
 */
package com.rennolix.tjp.biyingniao.utils;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;

public interface BynHttpCallback {

    void onSuccessCallback(String msg);
    void onSuccessCallback(String msg, BynBaseModel model);
    void onFailureCallback(int code, String error);
    void onAuthorizationFailureCallback();
    void onComplete();
}
