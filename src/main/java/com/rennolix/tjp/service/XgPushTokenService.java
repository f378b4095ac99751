/*
 * Takes a push token from an intent and passes it to YzUserUtils.setXgPushToken, ignoring the
 * outcome because every callback is empty. onHandleIntent runs on the IntentService worker thread
 * and posts the token to a Handler, so the upload starts on the looper that the Handler was bound
 * to when the service was constructed.
 */
package com.rennolix.tjp.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

/**
 * 功能:通过服务更新
 */

public class XgPushTokenService extends IntentService {

    public XgPushTokenService(String name) {
        super(name);
    }

    /**
     * The system creates services through this no-argument constructor.
     */
    public XgPushTokenService() {
        super("XgPushTokenService");
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // String.valueOf restores the token that onHandleIntent placed in msg.obj.
            if (msg.what == 1)
                setXgPushToken(String.valueOf(msg.obj));

        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        // The token arrives under the extra key "0"; a missing or empty token ends the call here.
        String token = intent.getStringExtra("0");//token
        if (TextUtils.isEmpty(token))
            return;
        Message msg = new Message();
        msg.what = 1;
        msg.obj = token;
        handler.sendMessage(msg);
    }

    private void setXgPushToken(String token) {
        YzUserUtils.getInstance(this).setXgPushToken(token, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel model) {

            }

            @Override
            public void onFailureCallback(int result, String msg) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

}
