package com.rennolix.tjp.biyingniao.utils.login.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

public class BynLoginUtilsV3 extends BynBaseApiUtilsV3 {

  /**
   * One shared instance per process; it keeps the first Context it was built with, and later
   * getInstance calls ignore their argument.
   */
  private static BynLoginUtilsV3 instance;
  /**
   * Holds the callback of the request run by this instance; each request made through the shared
   * instance runs on its own instance.
   */
  private BynHttpCallback callback;

  @SuppressLint("CommitPrefEdits")
  private BynLoginUtilsV3(Context context) {
    super(context);
    this.context = context;
  }

  public static BynLoginUtilsV3 getInstance(Context context) {
    // Not thread-safe: two threads calling at once can each build an instance.
    if (instance == null) instance = new BynLoginUtilsV3(context);
    return instance;
  }

  /**
   * 第三方授权登录
   *
   * @param outUid 授权应用uid
   * @param callback 请求回调接口
   */
  public synchronized void outLogin(@NonNull String outUid, @NonNull BynHttpCallback callback) {
    // Every field besides out_uid is sent as an empty string, and area_code falls back to +86.
    outLogin(outUid, "", "", "", "", "", "", callback);
  }

  private synchronized void outLogin(@NonNull String outUid, String areaCode, String phone,
      String password, String validateCode, String inviteCode, String parentUids,
      @NonNull BynHttpCallback callback) {
    if (this == instance) {
      new BynLoginUtilsV3(context).outLogin(outUid, areaCode, phone, password, validateCode, inviteCode, parentUids, callback);
      return;
    }
    // An empty or null area code becomes "+86", so the server always receives a prefix.
    if (TextUtils.isEmpty(areaCode)) {
      areaCode = "+86";
    }

    // Must be set before the request starts, because the overridden callbacks below forward to
    // this field.
    this.callback = callback;

    FormBody.Builder builder = new FormBody.Builder();
    builder.add("out_uid", outUid);
    // 地区手机号前缀
    builder.add("area_code", areaCode);
    // 手机号
    builder.add("phone", phone);
    // 验证码
    builder.add("validate_code", validateCode);
    // 密码
    builder.add("password", password);
    // 邀请码
    builder.add("invite_code", inviteCode);
    // Unlike phoneLogin, empty values are still added here, so the server gets every key even when
    // blank.
    builder.add("parent_uids", parentUids);
    // The response is routed back through the overrides at the bottom of this class.
    postDataTaskByJson(BynLoginV3.OUT_LOGIN_ACTION, builder);
  }

  /**
   * 手机号+密码登录
   *
   * @param phone phone
   * @param password password
   * @param callback 请求回调接口
   */
  public synchronized void phoneLoginByPassword(String phone, String password,
      @NonNull BynHttpCallback callback) {
    // Passing "" for the validate code keeps that field out of the form, so only the password is
    // submitted.
    phoneLogin("", phone, "", password, callback);
  }

  /**
   * 手机号+验证码登录
   *
   * @param phone phone
   * @param validateCode validateCode
   * @param callback 请求回调接口
   */
  public synchronized void phoneLoginByValidateCode(String phone, String validateCode,
      @NonNull BynHttpCallback callback) {
    // Passing "" for the password keeps that field out of the form, so only the validate code is
    // submitted.
    phoneLogin("", phone, validateCode, "", callback);
  }

  /**
   * 手机号登录
   *
   * @param areaCode areaCode
   * @param phone phone
   * @param validateCode validateCode
   * @param password password
   * @param callback 请求回调接口
   */
  private synchronized void phoneLogin(String areaCode, String phone, String validateCode,
      String password, @NonNull BynHttpCallback callback) {
    if (this == instance) {
      new BynLoginUtilsV3(context).phoneLogin(areaCode, phone, validateCode, password, callback);
      return;
    }
    if (TextUtils.isEmpty(areaCode)) {
      areaCode = "+86";
    }

    this.callback = callback;

    FormBody.Builder builder = new FormBody.Builder();

    // 地区手机号前缀
    builder.add("area_code", areaCode);
    // 手机号
    builder.add("phone", phone);

    // 只提交非空的密码或验证码
    if (!TextUtils.isEmpty(password)) {
      builder.add("password", password);
    }
    if (!TextUtils.isEmpty(validateCode)) {
      builder.add("validate_code", validateCode);
    }

    postDataTaskByJson(BynLoginV3.LOGIN_ACTION, builder);
  }

  /**
   * 手机号忘记密码
   *
   * @param phone 手机号
   * @param validateCode 手机验证码
   * @param password 新密码
   * @param callback 请求回调接口
   */
  public synchronized void forgetPassword(@NonNull String phone, @NonNull String validateCode,
      String password, @NonNull BynHttpCallback callback) {
    // Uses the default +86 prefix, because the empty area code is replaced in the private
    // overload.
    forgetPassword("", phone, validateCode, password, callback);
  }

  /**
   * 手机号忘记密码
   *
   * @param areaCode areaCode
   * @param phone 手机号
   * @param validateCode 手机验证码
   * @param password 新密码
   * @param callback 请求回调接口
   */
  private synchronized void forgetPassword(String areaCode, @NonNull String phone,
      @NonNull String validateCode, String password, @NonNull BynHttpCallback callback) {
    if (this == instance) {
      new BynLoginUtilsV3(context).forgetPassword(areaCode, phone, validateCode, password, callback);
      return;
    }
    if (TextUtils.isEmpty(areaCode)) {
      areaCode = "+86";
    }

    this.callback = callback;

    FormBody.Builder builder = new FormBody.Builder();

    // 地区手机号前缀
    builder.add("area_code", areaCode);
    // 手机号
    builder.add("phone", phone);
    // 验证码
    builder.add("validate_code", validateCode);
    // 密码
    builder.add("password", password);
    // 密码二次确认
    builder.add("password_confirmation", password);

    postDataTaskByJson(BynLoginV3.FORGET_PASSWORD_ACTION, builder);
  }

  @Override
  protected void onSuccessCallback(String response) {
    super.onSuccessCallback(response);
    // The base class handles the response first, then the caller's callback; this throws if no
    // request has set the callback yet.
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
    // Forwards an authorization failure to this request's callback after the base handling.
    callback.onAuthorizationFailureCallback();
  }
}
