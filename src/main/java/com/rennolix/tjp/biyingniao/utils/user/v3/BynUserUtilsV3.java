/*
 * V3 user endpoints built on BynBaseApiUtilsV3. getInstance hands out one shared object, but each
 * request method called on it builds a new object and repeats the call there. Because of this, the
 * callback field belongs to a single request and concurrent requests do not replace each other's
 * callback. The base class's result hooks are overridden so each result is handled by the base
 * first and then forwarded to that request's callback.
 */
package com.rennolix.tjp.biyingniao.utils.user.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

/**
 * V3 用户接口，单例；与v2 BynUserUtils相同，经共享实例发起的每个请求都在各自的实例上执行，
 * 响应只回到该请求自己的回调
 */
public class BynUserUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * 用户信息
     */
    private static final String USER_INFO_ACTION = "/api/v3/user/info";
    /**
     * 拼多多是否已授权(返回 is_oauth + oauth_url_info)
     */
    private static final String PDD_OAUTH_ACTION = "/api/v3/user/is_pdd_oauth";

    /**
     * Created on the first getInstance call with that call's context; contexts passed later are
     * ignored.
     */
    private static BynUserUtilsV3 instance;

    /**
     * Set by the request method before getDataTask, and read by every result override below.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynUserUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    public static BynUserUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynUserUtilsV3(context);
        }
        return instance;
    }

    /**
     * 获得用户信息
     *
     * @param callback 请求回调接口
     */
    public synchronized void getUserInfo(@NonNull BynHttpCallback callback) {
        // For example, getInstance(ctx).getUserInfo(cb) takes this branch and builds a new object;
        // that object is not the shared one, so it stores cb and sends the request.
        if (this == instance) {
            new BynUserUtilsV3(context).getUserInfo(callback);
            return;
        }
        this.callback = callback;
        // The request carries an empty form body.
        getDataTask(USER_INFO_ACTION, new FormBody.Builder());
    }

    /**
     * 检查拼多多授权状态
     *
     * @param callback 请求回调接口
     */
    public synchronized void isUnionOauthPdd(@NonNull BynHttpCallback callback) {
        // Uses the same per-request delegation as getUserInfo.
        if (this == instance) {
            new BynUserUtilsV3(context).isUnionOauthPdd(callback);
            return;
        }
        this.callback = callback;
        getDataTask(PDD_OAUTH_ACTION, new FormBody.Builder());
    }

    @Override
    protected void onSuccessCallback(String response) {
        super.onSuccessCallback(response);
        // Every override calls super first and then the stored callback, so the base handling
        // always runs before the caller's.
        callback.onSuccessCallback(response);
    }

    @Override
    protected void onSuccessCallback(String response, BynBaseModel model) {
        super.onSuccessCallback(response, model);
        callback.onSuccessCallback(response, model);
    }

    @Override
    protected void onFailureCallback(int code, String msg) {
        super.onFailureCallback(code, msg);
        callback.onFailureCallback(code, msg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
