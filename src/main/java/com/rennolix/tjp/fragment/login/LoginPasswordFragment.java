/*
 * Logs in with a phone number and password. loginBase validates the input and login passes the
 * trimmed text to bynPhoneLoginByPassword, which shows a loading dialog and calls
 * BynLoginUtils.phoneLoginByPassword. On success the response data is parsed as a BynTokenModel,
 * the token is stored in bynSpImpV3, and activity.getUserInfo() continues the flow. The title bar
 * buttons and the underlined link switch the host to the main, SMS or forgot-password screens.
 */
package com.rennolix.tjp.fragment.login;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.login.v2.BynTokenModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.login.v2.BynLoginUtils;

public class LoginPasswordFragment extends BaseProjectFragment {
    protected LoginActivity activity;
    private TextView tips2;
    private TextView tips3;
    private CheckBox checkBox;
    protected EditText phoneEd;
    protected EditText pwdEd;
    private Button loginBtn;
    private TextView forgetPwdBtn;

    @Override
    public void onFragmentCreate() {
        activity = (LoginActivity) getActivity();
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.login_password_fragment;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }


    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        tips2 = view.findViewById(R.id.tips2);
        tips3 = view.findViewById(R.id.tips3);
        checkBox = view.findViewById(R.id.checkBox);
        phoneEd = view.findViewById(R.id.phoneEd);
        pwdEd = view.findViewById(R.id.pwdEd);
        loginBtn = view.findViewById(R.id.loginBtn);
        forgetPwdBtn = view.findViewById(R.id.forgetPwdBtn);
        // Paint.setFlags replaces the whole flag set instead of adding to it, leaving only the
        // underline flag on this text.
        forgetPwdBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void setFragmentListener() {
        // 返回
        setLeft1Btn(R.drawable.icon_back_black, new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginMainFragment();
            }
        });

        // 验证码登录
        setRight1Btn("\u9a8c\u8bc1\u7801\u767b\u5f55", new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginSmsFragment();
            }
        });

        // 确定
        loginBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBase();
            }
        });

        // 忘记密码
        forgetPwdBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginForgetPasswordFragment();
            }
        });

        // Registering even an empty listener makes tips3 clickable, so it consumes taps without
        // doing anything.
        tips3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFragmentActivityCreated() {
        tips2.setText("\u6b22\u8fce\u4f7f\u7528" + getResources().getString(R.string.app_name));
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }

    /**
     * Checks run in order: phone, password, agreement checkbox. For example, with an empty phone
     * and an unchecked box, only the phone toast appears.
     */
    private void loginBase() {
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (TextUtils.isEmpty(pwdEd.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else if (!checkBox.isChecked()) {
            showToast("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u534f\u8bae");
        } else {
            login();
        }
    }

    /**
     * Both values are trimmed, so a password with leading or trailing spaces is sent without them.
     */
    public void login() {
        bynPhoneLoginByPassword(phoneEd.getText().toString().trim(), pwdEd.getText().toString().trim());
    }

    public void bynPhoneLoginByPassword(String phone, String password) {
        showSweetDialogLoading("\u767b\u5f55\u4e2d..");
        BynLoginUtils.getInstance(getContext()).phoneLoginByPassword(phone, password, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String url, BynBaseModel model) {
                // The token is stored before getUserInfo is called, so it is already saved when
                // the activity continues.
                BynTokenModel bynTokenModel = gson.fromJson(model.data, BynTokenModel.class);
                bynSpImpV3.setToken(bynTokenModel.getToken());
                activity.getUserInfo();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String message) {
                showToast(message);
            }

            @Override
            public void onComplete() {
                // Dismissing here rather than in each outcome callback closes the dialog after
                // both success and failure.
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String url) {
            }
        });
    }
}
