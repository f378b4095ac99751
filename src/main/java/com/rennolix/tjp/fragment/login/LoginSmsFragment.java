/*
 * Shows the SMS-code login screen and drives it from input checks through to a stored login token.
 * Tapping the code button validates the phone (and the area code when that option is on), requests
 * a code, and on success starts a 60-second countdown that a Handler runs by reposting one
 * Runnable every second. Tapping login validates area code, phone, code and the agreement
 * checkbox, then sends them; on success the token from the response is saved and the hosting
 * LoginActivity is asked to load user info. A chosen area code comes back from
 * AreaCodeDialogActivity as an EventBus event. The fragment registers for events on create, and on
 * destroy it unregisters and stops the countdown.
 */
package com.rennolix.tjp.fragment.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.AreaCodeDialogActivity;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.login.v2.BynTokenModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.login.v2.BynLoginUtils;
import com.rennolix.tjp.biyingniao.utils.register.BynRegisterUtils;
import com.rennolix.tjp.utils.EventUtil;
import com.rennolix.tjp.yunzhong.model.login.AreaCodeModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginSmsFragment extends BaseProjectFragment {
    private TextView tips2;
    private TextView tips3;
    private CheckBox checkBox;
    protected EditText phoneEd;
    protected EditText msmCodeEd;
    private TextView smsCodeTime;
    private Button loginBtn;
    private TextView forgetPwdBtn;
    /**
     * Set by casting getActivity() in onFragmentCreate, so hosting this fragment in any other
     * activity throws a ClassCastException.
     */
    protected LoginActivity activity;
    private ConstraintLayout layoutAreaCode;
    protected TextView areaCode;
    /**
     * Name of the last area picked in the dialog; it is null until onClickArea runs and is sent
     * back to the dialog when it is reopened.
     */
    private String codeName;

    /**
     * Area-code switch read from yzSpImp: 1 shows the area-code row and makes it required in both
     * validations; any other value hides the row and skips those checks.
     */
    private int code;

    @Subscribe
    public void onClickArea(AreaCodeModel model) {
        // Called through EventBus when AreaCodeDialogActivity posts a selection; the event is
        // passed to EventUtil.removeStickyEvent before the displayed code and stored name are
        // updated.
        EventUtil.removeStickyEvent(model);
        //设置国家区号
        areaCode.setText(model.getCode());
        codeName = model.getName();
    }

    @Override
    public void onFragmentCreate() {
        activity = (LoginActivity) getActivity();
        // 接收区号选择(AreaCodeDialogActivity)的事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        tips2 = view.findViewById(R.id.tips2);
        tips3 = view.findViewById(R.id.tips3);
        checkBox = view.findViewById(R.id.checkBox);
        phoneEd = view.findViewById(R.id.phoneEd);
        smsCodeTime = view.findViewById(R.id.smsCodeTime);
        msmCodeEd = view.findViewById(R.id.msmCodeEd);
        loginBtn = view.findViewById(R.id.loginBtn);
        forgetPwdBtn = view.findViewById(R.id.forgetPwdBtn);
        //选择国家区号
        layoutAreaCode = view.findViewById(R.id.clAreaCode);
        areaCode = view.findViewById(R.id.etAreaCode);
        //获取国家区号是否开启
        code = yzSpImp.getAreaCode();
        //开启时显示区号选择
        layoutAreaCode.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
        forgetPwdBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void setFragmentListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginMainFragment();
            }
        });
        setRight1Btn("密码登陆", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginPasswordFragment();
            }
        });
        smsCodeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidateCodeBase();
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginBase();
            }
        });
        tips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        forgetPwdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginForgetPasswordFragment();
            }
        });
        // Opens the picker with the current area name under the key "areaCodeDialog"; the choice
        // returns through onClickArea rather than as an activity result.
        layoutAreaCode.setOnClickListener((View v) -> {
            Intent loginDialogIntent = new Intent(getActivity(), AreaCodeDialogActivity.class);
            loginDialogIntent.putExtra("areaCodeDialog", codeName);
            jumpActivity(loginDialogIntent);
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFragmentActivityCreated() {
        tips2.setText("欢迎使用" + getResources().getString(R.string.app_name));
    }


    /**
     * Checks the phone first, then the area code only when the switch is 1; the first empty field
     * shows a toast and stops without a request.
     */
    private void getValidateCodeBase() {
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        if (code == 1) {
            if (TextUtils.isEmpty(areaCode.getText().toString().trim())) {
                showToast("请输入国家区号");
                return;
            }
        }
        getValidateCode();
    }

    /**
     * Requests the SMS code with the area code and phone number. The countdown starts only on
     * success, so after a failure the button stays enabled for a retry.
     */
    protected void getValidateCode() {
        showSweetDialogLoading("获取中...");
        // Sends the area-code field's trimmed text even when the row is hidden.
        BynRegisterUtils.getInstance(getContext()).getPhoneValidateCodeByLogin(areaCode.getText().toString().trim(), phoneEd.getText().toString().trim(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String code, BynBaseModel model) {
                showToast(model.msg);
                setVerCodeBtn();
            }

            @Override
            public void onFailureCallback(int status, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                // Closes the loading dialog opened at the start of getValidateCode.
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String msg) {

            }
        });
    }

    /**
     * Checks in order: area code (only when the switch is 1), phone, SMS code, then the agreement
     * checkbox. Only the first failing check is reported, and login() runs only when all of them
     * pass.
     */
    private void loginBase() {
        if (code == 1) {
            if (TextUtils.isEmpty(areaCode.getText().toString().trim())) {
                showToast("请输入国家区号");
                return;
            }
        }
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(msmCodeEd.getText().toString().trim())) {
            showToast("请输入短信验证码");
            return;
        }
        if (!checkBox.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }
        login();
    }

    protected void login() {
        // Field values are read and trimmed at click time, not cached from the validation step.
        bynPhoneLoginByValidateCode(areaCode.getText().toString().trim(), phoneEd.getText().toString().trim(), msmCodeEd.getText().toString().trim());
    }

    /**
     * 使用碧应鸟平台手机验证码登录
     *
     * @param area    国家区号
     * @param phone   手机号码
     * @param msmCode 手机号验证码
     */
    public void bynPhoneLoginByValidateCode(String area, String phone, String msmCode) {
        showSweetDialogLoading("登陆中...");
        BynLoginUtils.getInstance(getContext()).phoneLoginByValidateCode(area, phone, msmCode, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String code, BynBaseModel model) {
                // model.data is a JSON string; its token is saved before the activity is asked to
                // fetch user info, so the save happens first.
                BynTokenModel data = gson.fromJson(model.data, BynTokenModel.class);
                bynSpImpV3.setToken(data.getToken());
                //获取用户信息
                activity.getUserInfo();
            }

            @Override
            public void onFailureCallback(int status, String msg) {
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String msg) {

            }
        });
    }


    @SuppressLint("SetTextI18n")
    protected void setVerCodeBtn() {
        smsCodeTime.setEnabled(false);
        time = 60;
        smsCodeTime.setText(time + "s");
        addDialogCallbacksHandler();
    }

    //创建倒计时任务的handler
    private Handler mDialogHandler = new Handler();

    //倒计时任务
    private Runnable myDialogRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            // Keeps itself going by reposting while time is still positive; at 0 it stops
            // rescheduling and resets the button.
            time--;
            if (time > 0) {
                mDialogHandler.postDelayed(myDialogRunnable, 1000);
                smsCodeTime.setText(time + "s");
            } else {
                removeDialogCallbacksHandler();
                smsCodeTime.setText("获取验证码");
                smsCodeTime.setEnabled(true);
            }
        }
    };

    //添加倒计时任务
    private void addDialogCallbacksHandler() {
        // Removing any pending run first keeps a single countdown chain, even if setVerCodeBtn
        // runs again before the previous countdown ends.
        removeDialogCallbacksHandler();
        mDialogHandler.post(myDialogRunnable);
    }

    //删除倒计时任务
    private void removeDialogCallbacksHandler() {
        if (mDialogHandler != null) {
            mDialogHandler.removeCallbacks(myDialogRunnable);
        }
    }

    /**
     * Countdown state shared by setVerCodeBtn, which resets it to 60, and the runnable, which
     * decrements it.
     */
    private int time = 60;

    @Override
    public int setFragmentContentView() {
        return R.layout.login_sms_fragment;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object r) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops a pending tick so the runnable does not update smsCodeTime after the fragment is
        // destroyed.
        removeDialogCallbacksHandler();
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }


    @Override
    protected boolean isTitleView() {
        return true;
    }
}
