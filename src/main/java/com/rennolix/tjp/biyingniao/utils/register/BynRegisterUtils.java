package com.rennolix.tjp.biyingniao.utils.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class BynRegisterUtils extends BynBaseApiUtils {

    /**
     * A process-wide singleton holding the first Context it received.
     */
    private static BynRegisterUtils instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynRegisterUtils(Context context) {
        super(context);
        this.context = context;
    }

    public static BynRegisterUtils getInstance(Context context) {
        // Creation is not synchronized; racing first calls can construct twice.
        if (instance == null) instance = new BynRegisterUtils(context);
        return instance;
    }

    /**
     * 手机号注册
     *
     * @param phone          手机号
     * @param recommendCode  推荐人key
     * @param validateCode   验证码
     * @param callback       请求回调接口
     */
    public synchronized void phoneRegister(@NonNull String phone, String recommendCode,
        @NonNull String validateCode, @NonNull BynHttpCallback callback) {
        // The area code is left empty so the overload below fills in +86.
        phoneRegister("", phone, recommendCode, validateCode, callback);
    }

    /**
     * 手机号快捷注册
     *
     * @param phone          手机号
     * @param validateCode   验证码
     * @param callback       请求回调接口
     */
    public synchronized void phoneRegister(@NonNull String phone, @NonNull String validateCode, @NonNull BynHttpCallback callback) {
        // Sends recommend_code as an empty string instead of omitting it.
        phoneRegister("", phone, "", validateCode, callback);
    }

    /**
     * 手机号注册
     *
     * @param areaCode       areaCode
     * @param phone          手机号
     * @param recommendCode  推荐人key
     * @param validateCode   验证码
     * @param callback       请求回调接口
     */
    public synchronized void phoneRegister(String areaCode, @NonNull String phone, String recommendCode,
        @NonNull String validateCode, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynRegisterUtils(context).phoneRegister(areaCode, phone, recommendCode, validateCode, callback);
            return;
        }
        // An empty or null prefix defaults to +86.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }

        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();

        // 地区手机号前缀
        builder.add("area_code", areaCode);
        // 手机号
        builder.add("phone", phone);
        // 推荐人key
        builder.add("recommend_code", recommendCode);
        // 验证码
        builder.add("validate_code", validateCode);

        postDataTaskByJson(BynRegister.REGISTER_ACTION, builder);
    }


    /**
     * 获取通用手机验证码（忘记密码）
     *
     * @param phone          phone
     * @param callback       请求回调接口
     */
    public synchronized void getPhoneValidateCodeByForgetPassword(@NonNull String phone, @NonNull BynHttpCallback callback) {
        // The empty prefix becomes +86 in the overload below.
        getPhoneValidateCodeByForgetPassword("", phone, callback);
    }

    /**
     * 获取通用手机验证码（忘记密码）
     *
     * @param areaCode areaCode
     * @param phone    phone
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByForgetPassword(String areaCode,
        @NonNull String phone, @NonNull BynHttpCallback callback) {
        // Defaulting happens here, because getPhoneValidateCode marks areaCode @NonNull and does
        // not check it itself.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }

        // Type 3 tells the server this code is for a password reset.
        getPhoneValidateCode(areaCode, phone, 3, callback);
    }

    /**
     * 获取登录手机验证码
     *
     * @param phone          phone
     * @param callback       请求回调接口
     */
    public synchronized void getPhoneValidateCodeByLogin(@NonNull String phone, @NonNull BynHttpCallback callback) {
        getPhoneValidateCodeByLogin("", phone, callback);
    }

    /**
     * 获取登录手机验证码
     *
     * @param areaCode areaCode
     * @param phone    phone
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByLogin(String areaCode, @NonNull String phone,
        @NonNull BynHttpCallback callback) {
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }

        // Type 2 requests a login code.
        getPhoneValidateCode(areaCode, phone, 2, callback);
    }

    /**
     * 获取注册手机验证码
     *
     * @param phone          phone
     * @param callback       请求回调接口
     */
    public synchronized void getPhoneValidateCodeByRegister(@NonNull String phone, @NonNull BynHttpCallback callback) {
        getPhoneValidateCodeByRegister("", phone, callback);
    }

    /**
     * 获取注册手机验证码
     *
     * @param areaCode areaCode
     * @param phone    phone
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByRegister(String areaCode, @NonNull String phone,
        @NonNull BynHttpCallback callback) {
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "+86";
        }

        // Type 1 requests a registration code.
        getPhoneValidateCode(areaCode, phone, 1, callback);
    }

    /**
     * 获取验证码
     *
     * @param areaCode areaCode
     * @param phone    phone
     * @param type     type
     * @param callback 请求回调接口
     */
    private synchronized void getPhoneValidateCode(@NonNull String areaCode, @NonNull String phone,
        int type, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynRegisterUtils(context).getPhoneValidateCode(areaCode, phone, type, callback);
            return;
        }
        // Set first so the response is forwarded to this caller.
        this.callback = callback;

        // A map is used instead of FormBody, so type stays an Integer rather than becoming a
        // string.
        Map<String, Object> params = new HashMap<>();
        // 地区手机号前缀
        params.put("area_code", areaCode);
        // 手机号
        params.put("phone", phone);
        // 验证码类型,1=注册,2=登录,3=忘记密码
        params.put("type", type);

        // Calls the Map overload of postDataTaskByJson, unlike the FormBody-based requests above.
        postDataTaskByJson(BynRegister.VALIDATE_CODE_ACTION, params);
    }


    @Override
    protected void onSuccessCallback(String response) {
        super.onSuccessCallback(response);
        // Forwards the response after the base class handling; this fails if no request has
        // assigned a callback.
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
