package com.rennolix.tjp.yunzhong.utils.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

/**
 * 登录流程工具类
 */
public class YzLoginUtils extends YzBaseApiUtils {

    /*Callback*/
    private YzHttpCallback callback;


    /**
     * YzLoginUtils工具类的实例
     */
    private static YzLoginUtils instance;

    /**
     * The shared instance is created once, through getInstance; each request made through it runs
     * on a new instance built here.
     */
    @SuppressLint("CommitPrefEdits")
    private YzLoginUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取YzLoginUtils工具类实例
     *
     * @param context 上下文对象
     */
    public static YzLoginUtils getInstance(Context context) {
        // Only the first Context passed in is kept. Later calls return the existing instance and
        // ignore their argument.
        if (instance == null) instance = new YzLoginUtils(context);
        return instance;
    }

    /**
     * 微信账号登录
     *
     * @param weixinCode 微信code
     * @param callback   请求回调接口
     */
    public synchronized void wxLogin(String weixinCode, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzLoginUtils(context).wxLogin(weixinCode, callback);
            return;
        }
        // Replies are forwarded through this field, so they reach this request's callback.
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("weixin_code", weixinCode);
        // The same "type" value is sent by baseLogin. Keep the two in step.
        builder.add("type", "15");
        postDataTaskByJson(YzLogin.LOGIN_ACTION, builder);
    }

    /**
     * 退出登录
     *
     * @param callback 请求回调接口
     */
    public synchronized void logout(@NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzLoginUtils(context).logout(callback);
            return;
        }
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        // The logout request carries the token stored in yzSpImp, not one supplied by the caller.
        builder.add("yz_token", yzSpImp.getToken());
        postDataTask(YzLogin.LOGOUT_ACTION, builder);
    }

    /**
     * 通过token登录
     *
     * @param token:登录token
     * @param callback 请求回调接口
     */
    public synchronized void loginByToken(String token, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzLoginUtils(context).loginByToken(token, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", token);
        // This uses the same action as the phone and WeChat logins. Only the fields sent differ,
        // here yz_token alone.
        postDataTaskByJson(YzLogin.LOGIN_ACTION, builder);
    }


    /**
     * 手机密码登录
     *
     * @param mobile   手机号
     * @param password 密码
     * @param page     页数
     * @param callback 请求回调接口
     */
    public synchronized void phoneLoginByPassword(String mobile, String password, int page, @NonNull YzHttpCallback callback) {
        // An empty area code makes baseLogin fall back to "86", and an empty code keeps the "code"
        // field out of the request.
        baseLogin("", mobile, "", password, page, callback);
    }

    /**
     * 手机验证码登录
     *
     * @param mobile   手机号
     * @param code     验证码
     * @param page     页数
     * @param callback 请求回调接口
     */
    public synchronized void phoneLoginByValidateCode(String mobile, String code, int page, @NonNull YzHttpCallback callback) {
        // An empty password keeps the "password" field out, so the server receives only mobile and
        // code.
        baseLogin("", mobile, code, "", page, callback);
    }


    /*--以下为内部使用方法--*/

    /**
     * 基本登录方法
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param code     验证码
     * @param password 密码
     * @param page     页数
     * @param callback 请求回调接口
     */
    private synchronized void baseLogin(String areaCode, String mobile, String code, String password, int page, @NonNull YzHttpCallback callback) {
        if (this == instance) {
            new YzLoginUtils(context).baseLogin(areaCode, mobile, code, password, page, callback);
            return;
        }
        // A null or empty area code becomes "86". A caller-supplied value is sent unchanged.
        areaCode = TextUtils.isEmpty(areaCode) ? "86" : areaCode;
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "15");
        builder.add("area_code", areaCode);
        builder.add("mobile", mobile);
        // Password and code are each sent only when non-empty. Whichever is present decides the
        // kind of login.
        if (!TextUtils.isEmpty(password)) {
            builder.add("password", password);
        }
        if (!TextUtils.isEmpty(code)) {
            builder.add("code", code);
        }
        // The page is sent as its decimal text, for example 2 becomes "2".
        builder.add("page", String.valueOf(page));

        postDataTaskByJson(YzLogin.LOGIN_ACTION, builder);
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
