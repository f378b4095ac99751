/*
 * Fetches the home page decoration settings. Calls on the shared instance are repeated on a fresh
 * instance. That instance keeps the callback, sends a GET-style request through getDataTask with
 * the given version and any saved token, and forwards every base callback hook to the callback.
 */
package com.rennolix.tjp.yunzhong.utils.decoration;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

public class YzDecorationUtils extends YzBaseApiUtils {

    // 当前类的对象
    private static YzDecorationUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzDecorationUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Built lazily from the first Context. Later calls return the same object whatever context
     * they pass.
     */
    public static YzDecorationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzDecorationUtils(context);
        }
        return instance;
    }

    /**
     * 获取主页装饰内容
     *
     */
    public synchronized void getDecorate(String decorateVersion, @NonNull YzHttpCallback callback) {
        // The shared instance starts a new one for each request. The new instance fails the check
        // and carries on, so callbacks of requests still in flight are not replaced.
        if (this == instance) {
            new YzDecorationUtils(context).getDecorate(decorateVersion, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        // The version string is sent exactly as given.
        builder.add("decorate_version", decorateVersion);
        // The token is added only when one is stored. Unlike the category, college and coupon
        // requests, this one is still sent without yz_token when none is saved.
        if (!TextUtils.isEmpty(yzSpImp.getToken())) {
            builder.add("yz_token", yzSpImp.getToken());
        }
        // The callback field was set above, before this call, because the overrides read it.
        getDataTask(YzDecoration.DECORATE_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String data) {
        // The base class handles the response first, and then the caller's callback receives it.
        super.onSuccessCallback(data);
        this.callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, YzBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        this.callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int error, String msg) {
        super.onFailureCallback(error, msg);
        this.callback.onFailureCallback(error, msg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        this.callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        this.callback.onAuthorizationFailureCallback();
    }
}
