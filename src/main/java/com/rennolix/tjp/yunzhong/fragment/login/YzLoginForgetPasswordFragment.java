/*
 * Runs the forgot-password flow against the register and user services. Asking for an SMS code can
 * go straight to the server. When captcha login is on, it first fetches an image captcha, shows it
 * in ImageCaptchaActivity, and resumes in onActivityResult with the typed answer and its key.
 * Submitting sends the phone, SMS code and new password, and on success switches the host activity
 * back to item 0. Each request shows a loading dialog before the call and closes a dialog in
 * onComplete.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rennolix.tjp.activity.cancellation.ImageCaptchaActivity;
import com.rennolix.tjp.fragment.login.LoginForgetPasswordFragment;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.user.CaptchaDataModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

import java.util.HashMap;
import java.util.Map;

public class YzLoginForgetPasswordFragment extends LoginForgetPasswordFragment {
    @Override
    public void setFragmentListener() {
        super.setFragmentListener();
        // When getLoginTypeSms returns 0, the right header button gets an empty title and a click
        // listener that does nothing.
        if (yzSpImp.getLoginTypeSms() == 0) {
            setRight1Btn("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    // 获取验证码
    @Override
    public void getValidateCode() {
        if (yzSpImp.isCaptchaLogin()) {
            getCaptcha();
        } else {
            getValidateCodeBase("", "");
        }
    }

    /**
     * Captcha and key are empty strings when captcha login is off; otherwise they come from the
     * image captcha result.
     */
    protected void getValidateCodeBase(String captcha, String key) {
        showSweetDialogLoading("获取中...");
        String codeStr = areaCode.getText().toString().trim();
        YzRegisterUtils.getInstance(getContext()).getPhoneValidateCodeByForgetPassword(codeStr, phoneEd.getText().toString().trim(), captcha, key, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                // Called only on success; on failure only the server's message is shown.
                setVerCodeBtn();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }

    // 提交忘记密码
    @Override
    public void forgetPasswordBase() {
        showSweetDialogLoading("提交中...");
        // The phone, SMS code and password fields are sent trimmed, and no area code goes with
        // this request.
        YzRegisterUtils.getInstance(getContext()).forgetPasswordByCode(phoneEd.getText().toString().trim(), msmCodeEd.getText().toString().trim(), pwdEd.getText().toString().trim(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                // Switches the host activity to item 0 once the server accepts the new password.
                activity.setCurrentItem(0);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }

    private void getCaptcha() {
        showSweetDialogLoading("获取中...");
        YzUserUtils.getInstance(getContext()).getCaptcha(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                // The response data is parsed as CaptchaDataModel, and its captcha value goes to
                // ImageCaptchaActivity under key "0". Request code 6000 lets onActivityResult
                // route the answer back.
                CaptchaDataModel captchaDataModel = gson.fromJson(baseModel.data, CaptchaDataModel.class);
                Map<String, Object> map = new HashMap<>();
                map.put("0", captchaDataModel.getCaptcha());
                onStartActivityForResult(6000, ImageCaptchaActivity.class, map);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissInitSweetAlertDialog();
            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            finishActivity();
        } else if (requestCode == 6000 && resultCode == Activity.RESULT_OK) {
            // With a null data intent nothing is requested, and only the parent handler runs.
            if (data != null) {
                // The typed captcha comes back under "0" and the key it belongs to under "1".
                String captcha = data.getStringExtra("0");
                String key = data.getStringExtra("1");
                // An empty captcha shows an error toast and returns early, so
                // super.onActivityResult is skipped for that result.
                if (TextUtils.isEmpty(captcha)) {
                    showToast("验证码错误，请重新填写");
                    return;
                }
                getValidateCodeBase(captcha, key);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
