/*
 * Sends member requests to the YzUser action names and relays the base class events to the caller.
 * A public method called on the shared instance builds a fresh YzUserUtils and reruns itself
 * there. On that fresh instance it stores the callback, fills a FormBody (most requests include
 * the yz_token read from yzSpImp) and hands it to one of the base sending methods. When the base
 * class later raises success, failure, completion or authorization failure, the override runs the
 * base handling first and then forwards the event to the stored callback.
 */
package com.rennolix.tjp.yunzhong.utils.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

/**
 * Lazily created singleton for user requests; each request made through it runs on its own
 * instance, so overlapping requests send their results to their own callers.
 */
public class YzUserUtils extends YzBaseApiUtils {
    /**
     * Shared dispatcher; the request methods compare this against it to decide whether to delegate
     * to a fresh instance.
     */
    private static YzUserUtils instance;
    /**
     * Set before the request is sent so that the event overrides, which run later, can find it;
     * one request per instance keeps it from being overwritten.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzUserUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The context of the first call is kept; later contexts are ignored.
     */
    public static YzUserUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzUserUtils(context);
        }
        return instance;
    }

    /**
     * 获取用户信息
     *
     * @param callback 回调
     */
    public synchronized void getUserInfo(@NonNull YzHttpCallback callback) {
        // On the shared instance, delegate: the fresh instance is not the shared one, so the rerun
        // skips this branch and sends the request. Example: two quick getUserInfo calls become
        // instances A and B, and each response reaches its own callback. Every request method
        // below follows the same pattern.
        if (this == instance) {
            new YzUserUtils(context).getUserInfo(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        // The token is read each time a request is built, so the latest value held by yzSpImp is
        // used.
        parameters.add("yz_token", yzSpImp.getToken());

        postDataTaskByJson(YzUser.USER_INFO_ACTION, parameters);
    }

    /**
     * 获取用户基础信息
     *
     * @param callback 回调
     */
    public synchronized void getUserInfoBase(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getUserInfoBase(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());

        postDataTaskByJson(YzUser.USER_INFO_BASE_ACTION, parameters);
    }

    /**
     * 用户佣金报表
     *
     * @param callback 回调
     */
    public synchronized void getUserReport(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getUserReport(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());

        postDataTaskByJson(YzUser.USER_REPORT_ACTION, parameters);
    }

    /**
     * 获取推广海报
     *
     * @param callback 回调
     */
    public synchronized void getUserPoster(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getUserPoster(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());

        postDataTaskByJson(YzUser.USER_POSTER_ACTION, parameters);
    }

    /**
     * 用户协议
     *
     * @param callback 回调
     */
    public synchronized void getUserAgreement(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getUserAgreement(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());
        // Only text_type differs from getPrivacyAgreement, which sends 2 to the same action.
        parameters.add("text_type", "1");

        postDataTaskByJson(YzUser.USER_AGREEMENT_ACTION, parameters);
    }

    /**
     * 隐私协议
     *
     * @param callback 回调
     */
    public synchronized void getPrivacyAgreement(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getPrivacyAgreement(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());
        parameters.add("text_type", "2");

        postDataTaskByJson(YzUser.USER_AGREEMENT_ACTION, parameters);
    }

    /**
     * 设置XG 推送 设备id
     *
     * @param token    推送 设备id
     * @param callback 回调
     */
    public synchronized void setXgPushToken(@NonNull String token, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).setXgPushToken(token, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());
        parameters.add("token", token);
        parameters.add("device_type", "0");

        postDataTaskByJson(YzUser.USER_XG_PUSH_TOKEN_ACTION, parameters);
    }

    /**
     * 注销设置
     *
     * @param callback 回调
     */
    public synchronized void getCancellationSet(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getCancellationSet(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());

        // This request uses postDataTask, while cancellation and unCancellation use getDataTask;
        // the form body is built the same way for each.
        postDataTask(YzUser.USER_CANCELLATION_SET_ACTION, parameters);
    }

    /**
     * 注销
     * 手机号为空时不传
     *
     * @param mobile   手机号
     * @param callback 回调
     */
    public synchronized void cancellation(String mobile, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).cancellation(mobile, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());
        // A null or empty mobile is left out, so the request then carries only yz_token.
        if (!TextUtils.isEmpty(mobile)) {
            parameters.add("mobile", mobile);
        }
        getDataTask(YzUser.USER_CANCELLATION_ACTION, parameters);
    }

    /**
     * 撤销注销
     *
     * @param callback 回调
     */
    public synchronized void unCancellation(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).unCancellation(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        parameters.add("yz_token", yzSpImp.getToken());
        getDataTask(YzUser.USER_UN_CANCELLATION_ACTION, parameters);
    }

    /**
     * 發送验证码
     *
     * @param mobile   手机号
     * @param callback 回调
     */
    public synchronized void sendCodeV2(@NonNull String mobile, String captcha, String key, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).sendCodeV2(mobile, captcha, key, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        // Fixed fields: state 86, reset 1 and sms_type 2; sendCodeV2Register sends a caller-chosen
        // state, an empty reset and sms_type 1 to the same action.
        parameters.add("state", "86");
        parameters.add("mobile", mobile);
        parameters.add("reset", "1");
        parameters.add("sms_type", "2");
        parameters.add("yz_token", yzSpImp.getToken());
        // captcha and key are each added only when non-empty, so callers may pass null for either.
        if (!TextUtils.isEmpty(captcha)) {
            parameters.add("captcha", captcha);
        }
        if (!TextUtils.isEmpty(key)) {
            parameters.add("key", key);
        }
        // Sent with getDataTask; sendCodeV2Register uses the same call and action.
        getDataTask(YzUser.USER_SEND_CODE_ACTION, parameters);
    }

    /**
     * 發送验证码
     *
     * @param mobile   手机号
     * @param callback 回调
     */
    public synchronized void sendCodeV2Register(String state, @NonNull String mobile, @NonNull String captcha, @NonNull String key, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).sendCodeV2Register(state, mobile, captcha, key, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        // Falls back to 86 when state is null or empty; for example state "" sends 86 and state
        // "1" sends "1".
        parameters.add("state", TextUtils.isEmpty(state) ? "86" : state);
        parameters.add("mobile", mobile);
        // reset is sent as an empty value rather than omitted.
        parameters.add("reset", "");
        parameters.add("sms_type", "1");
        parameters.add("yz_token", yzSpImp.getToken());
        // Even though declared @NonNull, an empty captcha or key is skipped rather than sent.
        if (!TextUtils.isEmpty(captcha)) {
            parameters.add("captcha", captcha);
        }
        if (!TextUtils.isEmpty(key)) {
            parameters.add("key", key);
        }
        getDataTask(YzUser.USER_SEND_CODE_ACTION, parameters);
    }

    /**
     * 获取验证码
     *
     * @param callback 回调
     */
    public synchronized void getCaptcha(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).getCaptcha(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        // Sends an empty form: no yz_token is added for the captcha request.
        postDataTask(YzUser.CAPTCHA_ACTION, parameters);
    }

    public synchronized void checkCode(@NonNull String mobile, @NonNull String code, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzUserUtils(context).checkCode(mobile, code, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder parameters = new FormBody.Builder();
        // Only mobile and code are sent; unlike most requests here, no yz_token is added.
        parameters.add("mobile", mobile);
        parameters.add("code", code);
        postDataTask(YzUser.CHECK_CODE_ACTION, parameters);
    }


    /**
     * Forward to the callback of this instance's request; this throws if no request has set the
     * callback yet.
     */
    @Override
    protected void onSuccessCallback(String content) {
        super.onSuccessCallback(content);
        callback.onSuccessCallback(content);
    }

    /**
     * Base handling runs before the caller receives the parsed model.
     */
    @Override
    protected void onSuccessCallback(String content, YzBaseModel yzBaseModel) {
        super.onSuccessCallback(content, yzBaseModel);
        callback.onSuccessCallback(content, yzBaseModel);
    }

    @Override
    protected void onFailureCallback(int code, String message) {
        // Failures are forwarded with the same code and message the base class received.
        super.onFailureCallback(code, message);
        callback.onFailureCallback(code, message);
    }

    @Override
    protected void onComplete() {
        // Completion is forwarded after the base class finishes its own handling.
        super.onComplete();
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        // Authorization failures reach the caller only after the base class has handled them.
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
