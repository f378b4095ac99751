package com.rennolix.tjp.yunzhong.utils.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 注册流程工具类
 */
public class YzRegisterUtils extends YzBaseApiUtils {

    /**
     * YzRegisterUtils工具类的实例
     */
    private static YzRegisterUtils instance;
    /*Callback*/
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzRegisterUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取YzRegisterUtils工具类的实例
     *
     * @param context 上下文对象
     */
    public static YzRegisterUtils getInstance(Context context) {
        // Only the first Context passed in is kept. Later calls return the existing instance and
        // ignore their argument.
        if (instance == null) instance = new YzRegisterUtils(context);
        return instance;
    }

    /**
     * 注册
     *
     * @param mobile      手机号
     * @param code        验证码
     * @param inviteCode  邀请码
     * @param callback 请求回调接口
     */
    public synchronized void phoneRegister(@NonNull String mobile, @NonNull String code, String inviteCode, @NonNull YzHttpCallback callback) {
        // The area-code overload takes inviteCode before code, so the arguments are reordered here
        // on purpose.
        phoneRegister("", mobile, inviteCode, code, callback);
    }

    /**
     * 注册
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param callback 请求回调接口
     */
    public synchronized void phoneRegister(@NonNull String mobile, @NonNull String code, @NonNull YzHttpCallback callback) {
        // An empty invite code is still sent as an empty "invite_code" field.
        phoneRegister("", mobile, "", code, callback);
    }

    /**
     * 手机注册
     *
     * @param areaCode    区号
     * @param mobile      手机号
     * @param inviteCode  邀请码
     * @param code        验证码
     * @param callback 请求回调接口
     */
    public synchronized void phoneRegister(String areaCode, @NonNull String mobile, String inviteCode, @NonNull String code, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).phoneRegister(areaCode, mobile, inviteCode, code, callback);
            return;
        }
        // A null or empty area code becomes "86" and is sent as "area_code". The map-based
        // register sends it as "state" instead.
        areaCode = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("area_code", areaCode);
        builder.add("mobile", mobile);
        // A null invite code is turned into "" so the field is always present in the form.
        inviteCode = TextUtils.isEmpty(inviteCode) ? "" : inviteCode;
        builder.add("invite_code", inviteCode);
        builder.add("code", code);
        postDataTaskByJson(YzRegister.REGISTER_ACTION, builder);
    }

    /**
     * 注册
     *
     * @param areaCode  地区码
     * @param map      注册数据
     * @param callback 请求回调接口
     */
    public synchronized void phoneRegister(String areaCode, @NonNull Map<String, Object> map, @NonNull YzHttpCallback callback) {
        // The caller's map is passed on as-is, and register then writes into that same map.
        register(areaCode, map, callback);
    }

    /**
     * 注册
     *
     * @param areaCode 地区码
     * @param map      注册数据
     * @param callback 请求回调接口
     */
    private synchronized void register(String areaCode, @NonNull Map<String, Object> map, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).register(areaCode, map, callback);
            return;
        }
        areaCode = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        // This writes into the caller's map, replacing any "state" entry it already held. After
        // the call, the map contains the area code.
        map.put("state", areaCode);
        this.callback = callback;
        postDataTaskByJson(YzRegister.REGISTER_ACTION, map);
    }

    /*--以下为获取验证码以及发送验证码方法--*/

    /**
     * 通过忘记密码获取验证码
     *
     * @param mobile   手机号
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByForgetPassword(@NonNull String mobile, @NonNull YzHttpCallback callback) {
        getPhoneValidateCodeByForgetPassword("", mobile, "", "", callback);
    }

    /**
     * 通过忘记密码获取验证码
     *
     * @param areaCode 地区码
     * @param mobile   手机号
     * @param captcha  图片验证码
     * @param key      图片验证码key,
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByForgetPassword(String areaCode, @NonNull String mobile, String captcha, String key, @NonNull YzHttpCallback callback) {
        areaCode = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        // The value 3 selects the forgot-password SMS, matching the table on getPhoneValidateCode.
        int smsType = 3;
        getPhoneValidateCode(areaCode, mobile, captcha, key, smsType, callback);
    }


    /**
     * 通过登录获取验证码
     *
     * @param mobile   手机号
     * @param captcha  图片验证码
     * @param key      图片验证码key,
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByLogin(@NonNull String mobile, String captcha, String key, @NonNull YzHttpCallback callback) {
        getPhoneValidateCodeByLogin("", mobile, captcha, key, callback);
    }

    /**
     * 通过登录获取验证码
     *
     * @param mobile   手机号
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByLogin(@NonNull String mobile, @NonNull YzHttpCallback callback) {
        getPhoneValidateCodeByLogin("", mobile, "", "", callback);
    }

    /**
     * 通过登录获取验证码
     *
     * @param areaCode 地区码
     * @param mobile   手机号
     * @param captcha  图片验证码
     * @param key      图片验证码key,
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByLogin(String areaCode, @NonNull String mobile, String captcha, String key, @NonNull YzHttpCallback callback) {
        areaCode = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        // The value 2 selects the login SMS.
        int smsType = 2;
        getPhoneValidateCode(areaCode, mobile, captcha, key, smsType, callback);
    }

    /**
     * 注册获取验证码
     *
     * @param mobile   手机号
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByRegister(@NonNull String mobile, @NonNull YzHttpCallback callback) {
        getPhoneValidateCodeByRegister("", mobile, callback);
    }

    /**
     * 注册获取验证码
     *
     * @param areaCode 地区码
     * @param mobile   手机号
     * @param callback 请求回调接口
     */
    public synchronized void getPhoneValidateCodeByRegister(String areaCode, @NonNull String mobile, @NonNull YzHttpCallback callback) {
        areaCode = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        // The value 1 selects the register SMS. The register path never sends captcha or key.
        int smsType = 1;
        getPhoneValidateCode(areaCode, mobile, "", "", smsType, callback);
    }

    /**
     * 获取验证码
     *
     * @param areaCode 地区码
     * @param mobile   手机号
     * @param captcha  图片验证码
     * @param key      图片验证码key,
     * @param smsType  短信类型: 1 注册 2 登录 3 找回密码
     * @param callback 请求回调接口
     */
    private synchronized void getPhoneValidateCode(@NonNull String areaCode, @NonNull String mobile, String captcha, String key, int smsType, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).getPhoneValidateCode(areaCode, mobile, captcha, key, smsType, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> map = new HashMap<>();
        // Unlike the login form, the area code travels here under the name "state".
        map.put("state", areaCode);
        map.put("mobile", mobile);
        map.put("sms_type", smsType);
        // Captcha and key are each added only when non-empty, so the overloads without them send
        // neither field.
        if (!TextUtils.isEmpty(captcha)) {
            map.put("captcha", captcha);
        }
        if (!TextUtils.isEmpty(key)) {
            map.put("key", key);
        }
        postDataTaskByJson(YzRegister.VALIDATE_CODE_ACTION, map);
    }

    /**
     * 通过验证码输入密码找回密码
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     * @param callback 请求回调接口
     */
    public synchronized void forgetPasswordByCode(@NonNull String mobile, @NonNull String code, @NonNull String password, @NonNull YzHttpCallback callback) {
        forgetPasswordByCode("", mobile, code, password, callback);
    }

    /**
     * 通过验证码输入密码找回密码
     *
     * @param areaCode 地区码
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     * @param callback 请求回调接口
     */
    private synchronized void forgetPasswordByCode(String areaCode, @NonNull String mobile, @NonNull String code, @NonNull String password, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).forgetPasswordByCode(areaCode, mobile, code, password, callback);
            return;
        }
        // Replies are forwarded through this field, so they reach this request's callback.
        this.callback = callback;

        String state = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("state", state);
        builder.add("mobile", mobile);
        builder.add("password", password);
        // The same password is sent as both fields, so the two always match.
        builder.add("confirm_password", password);
        builder.add("code", code);
        // This goes through postDataTask with a form, not postDataTaskByJson like the register
        // requests.
        postDataTask(YzRegister.FORGET_PASSWORD_ACTION, builder);
    }

    /**
     * 加载邀请码配置
     *
     * @param callback 请求回调接口
     */
    public synchronized void initOption(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).initOption(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        // The form is sent with no fields at all.
        postDataTask(YzRegister.REGISTER_OPTION_ACTION, builder);
    }

    /**
     * 注册页面信息介绍
     *
     * @param callback 请求回调接口
     */
    public synchronized void yzRegisterPage(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).yzRegisterPage(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        // The "base_info" flag is always sent as "1".
        builder.add("base_info", "1");
        getDataTask(YzRegister.REGISTER_PAGE_ACTION, builder);
    }

    /**
     * 注册-地址-省
     *
     * @param callback 请求回调接口
     */
    public synchronized void yzRegisterProvinces(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).yzRegisterProvinces(callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        getDataTask(YzRegister.REGISTER_PROVINCES_ACTION, builder);
    }

    /**
     * 注册-地址-市
     *
     * @param parentId 上级地址id
     * @param callback 请求回调接口
     */
    public synchronized void yzRegisterCity(@NonNull int parentId, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).yzRegisterCity(parentId, callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        // The parentId is the id of the province chosen from the provinces list.
        builder.add("parent_id", String.valueOf(parentId));
        getDataTask(YzRegister.REGISTER_CITY_ACTION, builder);
    }

    /**
     * 注册-地址-区
     *
     * @param parentId 上级地址id
     * @param callback 请求回调接口
     */
    public synchronized void yzRegisterArea(@NonNull int parentId, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).yzRegisterArea(parentId, callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        // The parentId is the id of the city chosen from the city list.
        builder.add("parent_id", String.valueOf(parentId));
        getDataTask(YzRegister.REGISTER_AREA_ACTION, builder);
    }

    /**
     * 注册-自定义字段
     *
     * @param map 注册数据
     * @param callback 请求回调接口
     */
    public synchronized void yzRegisterDiyForm(@NonNull Map<String, Object> map, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzRegisterUtils(context).yzRegisterDiyForm(map, callback);
            return;
        }
        this.callback = callback;
        // The caller's map is sent as given. Nothing is added to it here.
        postDataTaskByJson(YzRegister.REGISTER_DIY_FORM_ACTION, map);
    }

    @Override
    protected void onSuccessCallback(String data) {
        // The base class handles the reply first, and only then is the caller's callback invoked.
        super.onSuccessCallback(data);
        callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, YzBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int code, String message) {
        super.onFailureCallback(code, message);
        callback.onFailureCallback(code, message);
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
