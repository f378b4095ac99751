/*
 * Password login screen that takes a phone number under extra "0" and uses it to prefill the
 * field. Login runs as a chain of requests. The password login stores the Yz token and ratio
 * settings. If the account has is_bird set to 1, a second login fetches and stores a Byn V3 token.
 * Then the user profile is loaded and stored, and the push token upload closes the screen with
 * RESULT_OK. A failure at any step before the upload shows the message and leaves the screen open
 * for another try.
 */
package com.rennolix.tjp.yunzhong.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.login.v3.BynTokenModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.login.v3.BynLoginUtilsV3;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.model.user.YzUserModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

public class YzLoginPasswordActivity extends BaseProjectFragmentActivity {

    //UI Object
    private EditText phoneEd;
    private EditText pwdEd;
    private Button loginBtn;

    //Data Object
    private String phone;
    private String msmCode;

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so they are already set if the base class runs
        // the view hooks during its onCreate; findViewById copies phone into the input.
        phone = getIntent().getStringExtra("0");
        msmCode = getIntent().getStringExtra("1");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.login_password_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("安全验证");
        phoneEd = findViewById(R.id.phoneEd);
        pwdEd = findViewById(R.id.pwdEd);
        loginBtn = findViewById(R.id.loginBtn);

        phoneEd.setText(phone);

    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    //登录
    private void login() {
        // Both fields are checked after trimming, so input made only of spaces counts as empty,
        // and the trimmed values are what get sent.
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(pwdEd.getText().toString().trim())) {
            showToast("请输入密码");
            return;
        }
        showSweetDialogLoading("登陆中...");
        // The third argument 2 is passed unchanged to phoneLoginByPassword.
        YzLoginUtils.getInstance(this).phoneLoginByPassword(phoneEd.getText().toString().trim(), pwdEd.getText().toString().trim(), 2, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
                // The response data field is parsed as YzTokenModel. The token, the ratio fields
                // and the download URL (saved as the app URL) are stored before the next request
                // starts.
                YzTokenModel yzTokenModel = gson.fromJson(yzBaseModel.data, YzTokenModel.class);
                yzSpImp.setToken(yzTokenModel.getToken());
                yzSpImp.setRatio(yzTokenModel.getRatio());
                yzSpImp.setRatioType(yzTokenModel.getRatio_type());
                yzSpImp.setRatioName(yzTokenModel.getRatio_name());
                yzSpImp.setAgentRatio(yzTokenModel.getAgent_ratio());
                yzSpImp.setAppUrl(yzTokenModel.getDownload_url());
                // An is_bird value of 1 adds the Byn V3 login for the returned uid; any other
                // value goes straight to the profile load.
                if (yzTokenModel.getIs_bird() == 1){
                    bynOutLoginV3(yzTokenModel.getUid());
                }else {
                    getUserInfoV3();
                }
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                showToast(data);
            }

            @Override
            public void onComplete() {
                // Closes the loading dialog opened before this request.
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    public void bynOutLoginV3(String userId){
        // A new loading dialog is shown for the Byn step.
        showSweetDialogLoading("登陆中...");
        BynLoginUtilsV3.getInstance(this).outLogin(userId, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String data, BynBaseModel bynBaseModel) {
                // The Byn response data is parsed as BynTokenModelV3, and its token is saved in
                // bynSpImpV3 before the profile load, so that load only starts after this step
                // succeeds.
                BynTokenModelV3 bynTokenModelV3 = gson.fromJson(bynBaseModel.data, BynTokenModelV3.class);
                bynSpImpV3.setToken(bynTokenModelV3.getToken());
                getUserInfoV3();
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                // On failure the chain stops here and the profile is not loaded.
                showToast(data);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * Loads the profile without a dialog of its own; on success it stores the YzUserModel in
     * yzSpImp and moves on to the push token step.
     */
    public void getUserInfoV3(){
        YzUserUtils.getInstance(this).getUserInfo(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
                YzUserModel yzUserModel = gson.fromJson(yzBaseModel.data, YzUserModel.class);
                yzSpImp.setUserModel(yzUserModel);
                setXgPushToken();
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                // A failed profile load shows the message and stops before the push token step.
                showToast(data);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    public void setXgPushToken(){
        YzUserUtils.getInstance(this).setXgPushToken(spImp.getXgPushToken(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {

            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {

            }

            @Override
            public void onComplete() {
                // Completion, not success, ends the chain, so the screen closes with RESULT_OK
                // whether or not the push token upload worked.
                showToast("登录成功");
                setResult(RESULT_OK);
                finishActivity();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

}
