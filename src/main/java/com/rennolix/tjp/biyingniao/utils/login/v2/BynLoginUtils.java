/*
 * Sends the login and password reset requests through the inherited postDataTaskByJson and hands
 * results to the caller's callback. Public methods fill in defaults and funnel into three private
 * senders. A call on the shared object from getInstance is rerun on a fresh object with the same
 * context, so each request keeps its own callback field. Outside login and phone login both post
 * to the OUT_LOGIN_ACTION path, and a null or empty area code becomes +86. Each hook runs its base
 * version first, then forwards to that callback.
 */
package com.rennolix.tjp.biyingniao.utils.login.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

/**
 * 登录
 */
public class BynLoginUtils extends BynBaseApiUtils {

    private static BynLoginUtils instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynLoginUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the first call builds the shared object; later calls ignore their context.
     */
    public static BynLoginUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynLoginUtils(context);
        }
        return instance;
    }

    /**
     * 外部登录
     * @param id 电话、邮箱、微信id、QQid、用户项目的id
     * @param callback
     */
    public synchronized void outLogin(@NonNull String id, @NonNull BynHttpCallback callback) {
        // Sends only id; the other fields go out as empty strings, and the empty area code becomes
        // +86.
        outLogin(id, "", "", "", "", "", "", callback);
    }

    /**
     * 外部登录全参数
     * @param id 电话、邮箱、微信id、QQid、用户项目的id
     * @param area_code
     * @param phone
     * @param password
     * @param validate_code
     * @param recommend_code
     * @param parent_uids
     * @param callback
     */
    private synchronized void outLogin(@NonNull String id, String area_code, String phone, String password, String validate_code, String recommend_code, String parent_uids, @NonNull BynHttpCallback callback) {
        // A fresh object fails this check, so the rerun goes on to build and send the form.
        if (this == instance) {
            new BynLoginUtils(context).outLogin(id, area_code, phone, password, validate_code, recommend_code, parent_uids, callback);
            return;
        }
        // TextUtils.isEmpty is true for null and "", so both become +86 before the form is built.
        if (TextUtils.isEmpty(area_code)) {
            area_code = "+86";
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);//id=接入方提供用户的id
        builder.add("area_code", area_code);
        builder.add("phone", phone);
        builder.add("password", password);
        builder.add("validate_code", validate_code);
        builder.add("recommend_code", recommend_code);
        builder.add("parent_uids", parent_uids);
        // Every field is added even when empty, unlike phoneLogin.
        postDataTaskByJson(BynLogin.OUT_LOGIN_ACTION, builder);
    }

    /**
     * 密码登录
     * @param phone
     * @param password
     * @param callback
     */
    public synchronized void phoneLoginByPassword(String phone, String password, @NonNull BynHttpCallback callback) {
        // With a non-empty password, the form gets area_code=+86, phone and password, and no
        // validate_code.
        phoneLogin("", phone, "", password, callback);
    }

    /**
     * 验证码登录
     * @param areaCode
     * @param phone
     * @param validateCode
     * @param callback
     */
    public synchronized void phoneLoginByValidateCode(String areaCode, String phone, String validateCode, @NonNull BynHttpCallback callback) {
        // The empty password is dropped, so the form has area_code, phone and validate_code; an
        // empty areaCode still becomes +86.
        phoneLogin(areaCode, phone, validateCode, "", callback);
    }

    /**
     * 手机号登录
     * @param areaCode
     * @param phone
     * @param callback
     */
    private synchronized void phoneLogin(String areaCode, String phone, String validateCode, String password, @NonNull BynHttpCallback callback) {
        // Same rerun onto a fresh object as outLogin.
        if (this == instance) {
            new BynLoginUtils(context).phoneLogin(areaCode, phone, validateCode, password, callback);
            return;
        }
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("area_code", areaCode);
        builder.add("phone", phone);
        // Optional fields are added only when non-empty; if both are empty, the form holds just
        // area_code and phone.
        if (!TextUtils.isEmpty(password)) {
            builder.add("password", password);
        }
        if (!TextUtils.isEmpty(validateCode)) {
            builder.add("validate_code", validateCode);
        }
        // Posts to the same path as outLogin, with a smaller set of fields.
        postDataTaskByJson(BynLogin.OUT_LOGIN_ACTION, builder);
    }

    /**
     * 忘记密码
     * @param areaCode
     * @param phone
     * @param validateCode
     * @param callback
     */
    public synchronized void forgetPassword(String areaCode, @NonNull String phone, @NonNull String validateCode, String password,
                                             @NonNull BynHttpCallback callback) {
        // Passes all four values unchanged to the private sender.
        forgetPasswordCode(areaCode, phone, validateCode, password, callback);
    }

    /**
     * 忘记密码，通过验证码重设
     * @param areaCode
     * @param phone
     * @param callback
     */
    private synchronized void forgetPasswordCode(String areaCode, @NonNull String phone, @NonNull String validateCode, String password,
                                                  @NonNull BynHttpCallback callback) {
        // Same rerun onto a fresh object as the other senders.
        if (this == instance) {
            new BynLoginUtils(context).forgetPasswordCode(areaCode, phone, validateCode, password, callback);
            return;
        }
        // A null or empty area code becomes +86, as in the login senders.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("area_code", areaCode);
        builder.add("phone", phone);
        builder.add("validate_code", validateCode);
        // The one password fills both password and password_confirmation, so the two always match.
        builder.add("password", password);
        builder.add("password_confirmation", password);
        postDataTaskByJson(BynLogin.FORGET_PASSWORD_ACTION, builder);
    }

    /**
     * Each hook forwards to the callback stored by the request this object sent, after the base
     * hook.
     */
    @Override
    protected void onSuccessCallback(String responseDecode) {
        super.onSuccessCallback(responseDecode);
        callback.onSuccessCallback(responseDecode);
    }

    @Override
    protected void onSuccessCallback(String responseDecode, BynBaseModel baseModel) {
        super.onSuccessCallback(responseDecode, baseModel);
        callback.onSuccessCallback(responseDecode, baseModel);
    }

    @Override
    protected void onFailureCallback(int code, String errorMessage) {
        super.onFailureCallback(code, errorMessage);
        callback.onFailureCallback(code, errorMessage);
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
