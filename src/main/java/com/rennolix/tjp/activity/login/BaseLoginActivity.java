/*
 * Provides login helpers to subclass activities. Each method starts a request through one of the
 * Byn utility singletons and reacts through a BynHttpCallback. Both outLogin variants show a
 * loading dialog, save the returned token in their matching store (bynSpImp or bynSpImpV3) and
 * then chain into the matching user-info fetch. That fetch saves the user model, shows a success
 * toast and finishes the activity. Failures show the server content as a toast, and onComplete
 * dismisses the loading dialog wherever one was shown.
 */
package com.rennolix.tjp.activity.login;

import android.util.Log;

import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.login.v2.BynTokenModel;
import com.rennolix.tjp.biyingniao.model.login.v3.BynTokenModelV3;
import com.rennolix.tjp.biyingniao.model.user.v2.BynUserModel;
import com.rennolix.tjp.biyingniao.model.user.v3.BynUserModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.BynValidateCodeCallback;
import com.rennolix.tjp.biyingniao.utils.login.v2.BynLoginUtils;
import com.rennolix.tjp.biyingniao.utils.login.v3.BynLoginUtilsV3;
import com.rennolix.tjp.biyingniao.utils.register.BynRegisterUtils;
import com.rennolix.tjp.biyingniao.utils.user.v3.BynUserUtilsV3;

public abstract class BaseLoginActivity extends BaseProjectFragmentActivity {

    /**
     * Goes through BynUserUtilsV3 but parses data as BynUserModel into bynSpImp. An authorization
     * failure opens getLoginActivity(). Unlike getUserInfoV3, it sets no activity result before
     * finishing.
     */
    public void getUserInfo() {
        BynUserUtilsV3.getInstance(this).getUserInfo(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                Log.d("LoginActivity", "JSON==" + json);
                BynUserModel bynUserModel = gson.fromJson(bynBaseModel.data, BynUserModel.class);
                bynSpImp.setUserModel(bynUserModel);
                showToast("登录成功!");
                finishActivity();
            }

            @Override
            public void onFailureCallback(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void onAuthorizationFailureCallback() {
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Two-step flow: the login request returns a token, and only after that succeeds is
     * getUserInfo called. The activity therefore finishes only when both requests succeed.
     */
    public void bynOutLogin(String account) {
        showSweetDialogLoading("登陆中...");
        BynLoginUtils.getInstance(this).outLogin(account, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                BynTokenModel bynTokenModel = gson.fromJson(bynBaseModel.data, BynTokenModel.class);
                // The token is saved before the user-info request is started.
                bynSpImp.setToken(bynTokenModel.getToken());
                getUserInfo();
            }

            @Override
            public void onFailureCallback(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    /**
     * V3 counterpart of bynOutLogin: it parses BynTokenModelV3 into bynSpImpV3 and chains into
     * getUserInfoV3.
     */
    public void bynOutLoginV3(String account) {
        showSweetDialogLoading("登陆中...");
        BynLoginUtilsV3.getInstance(this).outLogin(account, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                BynTokenModelV3 bynTokenModel = gson.fromJson(bynBaseModel.data, BynTokenModelV3.class);
                bynSpImpV3.setToken(bynTokenModel.getToken());
                getUserInfoV3();
            }

            @Override
            public void onFailureCallback(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }
        });
    }

    public void getUserInfoV3() {
        BynUserUtilsV3.getInstance(this).getUserInfo(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                BynUserModelV3 bynUserModel = gson.fromJson(bynBaseModel.data, BynUserModelV3.class);
                bynSpImpV3.setUserModel(bynUserModel);
                showToast("登陆成功!");
                // RESULT_OK is set before finishing, so an activity that started this one for a
                // result learns that login succeeded.
                setResult(RESULT_OK);
                finishActivity();
            }

            @Override
            public void onFailureCallback(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void onAuthorizationFailureCallback() {
                jumpActivity(getLoginActivity());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests a password-reset verification code for the area code and phone. codeCallback is
     * told only about success; a failure only shows a toast, so the caller hears nothing in that
     * case.
     */
    public void bynPhoneValidateCodeByForgetPassword(String areaCode, String phone, BynValidateCodeCallback codeCallback) {
        showSweetDialogLoading("获取中...");
        BynRegisterUtils.getInstance(this).getPhoneValidateCodeByForgetPassword(areaCode, phone, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String json) {

            }

            @Override
            public void onSuccessCallback(String json, BynBaseModel bynBaseModel) {
                // The server's msg text is shown unchanged.
                showToast(bynBaseModel.msg);
                codeCallback.onSuccessCallback();
            }

            @Override
            public void onFailureCallback(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }
        });
    }
}
