/*
 * Logs in with phone and SMS code. Asking for a code can go straight to the server. When captcha
 * login is on, it goes through an image captcha shown in ImageCaptchaActivity (request 6000), and
 * the answer and key come back in onActivityResult to be sent with the code request. Login stores
 * the token and ratio settings for a returning user. For a first login it opens
 * YzLoginPasswordActivity with the phone and code, and an OK result from it (request 1000)
 * finishes the host with RESULT_OK. Each request shows a loading dialog before the call and closes
 * a dialog in onComplete.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.rennolix.tjp.activity.cancellation.ImageCaptchaActivity;
import com.rennolix.tjp.fragment.login.LoginSmsFragment;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginPasswordActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.model.user.CaptchaDataModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

import java.util.HashMap;
import java.util.Map;

public class YzLoginSmsFragment extends LoginSmsFragment {
    @Override
    public void setFragmentListener() {
        super.setFragmentListener();
        // Unlike the password screen, this checks getLoginTypeMobile. A 0 gives the right header
        // button an empty title and a listener that does nothing.
        if (yzSpImp.getLoginTypeMobile() == 0) {
            setRight1Btn("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    protected void getValidateCode() {
        // isCaptchaLogin decides whether an image captcha must be solved before any SMS code is
        // asked for.
        if (yzSpImp.isCaptchaLogin()) {
            getCaptcha();
        } else {
            getValidateCodeBase("", "");
        }
    }

    /**
     * Sends the area code, phone, captcha and key. Without captcha login, captcha and key are
     * empty strings.
     */
    protected void getValidateCodeBase(String captcha, String key) {
        showSweetDialogLoading("获取中...");
        YzRegisterUtils.getInstance(getContext()).getPhoneValidateCodeByLogin(areaCode.getText().toString().trim(), phoneEd.getText().toString().trim(), captcha, key, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                // Called only on success; a failure shows just the server's message.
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

    @Override
    protected void login() {
        showSweetDialogLoading("登陆中...");
        // Unlike the code request, login sends no area code. The third argument is 1, as in the
        // password login.
        YzLoginUtils.getInstance(getContext()).phoneLoginByValidateCode(phoneEd.getText().toString().trim(), msmCodeEd.getText().toString().trim(), 1, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                YzTokenModel yzTokenModel = gson.fromJson(baseModel.data, YzTokenModel.class);
                // Example: with first_login 0, the token, ratios and download URL are saved. Then
                // is_bird 1 goes to bynOutLoginV3 with the uid, and any other value goes to
                // getUserInfoV3. With first_login 1, nothing is stored and the password screen
                // opens.
                if (yzTokenModel.getFirst_login() == 0) {
                    yzSpImp.setToken(yzTokenModel.getToken());
                    yzSpImp.setRatio(yzTokenModel.getRatio());
                    yzSpImp.setRatioType(yzTokenModel.getRatio_type());
                    yzSpImp.setRatioName(yzTokenModel.getRatio_name());
                    yzSpImp.setAgentRatio(yzTokenModel.getAgent_ratio());
                    yzSpImp.setAppUrl(yzTokenModel.getDownload_url());
                    if (yzTokenModel.getIs_bird() == 1) {
                        activity.bynOutLoginV3(yzTokenModel.getUid());
                    } else {
                        activity.getUserInfoV3();
                    }
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // Keys "0" and "1" carry the phone and the SMS code to the next screen.
                    map.put("0", phoneEd.getText().toString().trim());
                    map.put("1", msmCodeEd.getText().toString().trim());
                    onStartActivityForResult(1000, YzLoginPasswordActivity.class, map);
                }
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
                // The captcha value from the response goes to ImageCaptchaActivity under "0", and
                // request code 6000 routes the answer back here.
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
            if (data != null) {
                // The typed captcha comes back under "0" and the key it belongs to under "1".
                String captcha = data.getStringExtra("0");
                String key = data.getStringExtra("1");
                // An empty captcha shows an error toast and returns, skipping
                // super.onActivityResult. A null data intent skips the request, and only the
                // parent handler runs.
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
