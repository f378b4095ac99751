/*
 * Phone registration screen inside LoginActivity: it checks the entered fields, asks
 * BynRegisterUtils for an SMS code, then submits the registration and stores the returned token in
 * bynSpImpV3. The area code arrives from AreaCodeDialogActivity as an EventBus event handled by
 * onClickArea, and the area-code row is shown and required only when the stored area-code setting
 * is 1. A successful SMS request starts a 60-second countdown driven by a Handler and a
 * self-reposting Runnable, which keeps the resend label disabled until it ends. EventBus
 * registration in onFragmentCreate is paired with unregistration and countdown removal in
 * onDestroy.
 */
package com.rennolix.tjp.fragment.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.AreaCodeDialogActivity;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.login.v2.BynTokenModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.register.BynRegisterUtils;
import com.rennolix.tjp.utils.EventUtil;
import com.rennolix.tjp.yunzhong.model.login.AreaCodeModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterMainFragment extends BaseProjectFragment {

    /**
     * Set by casting getActivity() in onFragmentCreate, so the host must be a LoginActivity or
     * that cast throws ClassCastException.
     */
    protected LoginActivity activity;
    private ConstraintLayout layoutAreaCode;
    private TextView areaCode, smsCodeTime, tips3, tips2;
    private EditText phoneEd, msmCodeEd, inviteCodeEd;
    private Button registerBtn;
    private CheckBox checkBox;
    /**
     * Changed only through checkInvite; when true, verifyRegister refuses to register without an
     * invite code.
     */
    private boolean isCheckInviteCode = false;
    private LinearLayout inviteLin;
    /**
     * Read from yzSpImp in findFragmentViewById; the value 1 both shows the area-code row and
     * makes the area code mandatory in both validation paths.
     */
    private int code;
    /**
     * Name of the last picked area, sent back to the picker as the "areaCodeDialog" extra; it
     * stays null until the first pick arrives.
     */
    private String codeName;

    /**
     * Runs on the posting thread, EventBus's default mode, and touches a view, so the event has to
     * be posted on the main thread.
     */
    @Subscribe
    public void onClickArea(AreaCodeModel model) {
        EventUtil.removeStickyEvent(model);
        areaCode.setText(model.getCode());
        codeName=model.getName();
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.register_main_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Registration here is undone in onDestroy, so events are only received while the fragment
        // exists.
        activity = (LoginActivity) getActivity();
        // 接收区号选择(AreaCodeDialogActivity)的事件
        EventBus.getDefault().register(this);
    }

    @Override
    public void findFragmentViewById(View parentView, Bundle savedInstanceState) {
        tips2 = parentView.findViewById(R.id.tips2);
        tips3 = parentView.findViewById(R.id.tips3);
        checkBox = parentView.findViewById(R.id.checkBox);
        phoneEd = parentView.findViewById(R.id.phoneEd);
        smsCodeTime = parentView.findViewById(R.id.smsCodeTime);
        msmCodeEd = parentView.findViewById(R.id.msmCodeEd);
        inviteCodeEd = parentView.findViewById(R.id.inviteCodeEd);
        inviteLin = parentView.findViewById(R.id.inviteLin);
        registerBtn = parentView.findViewById(R.id.registerBtn);
        layoutAreaCode = parentView.findViewById(R.id.clAreaCode);
        areaCode = parentView.findViewById(R.id.etAreaCode);
        // Read after the views are found because the next line needs layoutAreaCode to set its
        // visibility.
        code = yzSpImp.getAreaCode();
        layoutAreaCode.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFragmentListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.switchLoginMainFragment();

            }
        });
        setRight1Btn("快捷登录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.switchLoginSmsFragment();
            }
        });
        smsCodeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEmptyValidateCode();
            }
        });
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyRegister();
            }
        });

        tips3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // Passes the current area name so the picker can see the previous choice.
        layoutAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AreaCodeDialogActivity.class);
                intent.putExtra("areaCodeDialog",codeName);
                jumpActivity(intent);
            }
        });


    }

    /**
     * Checks the phone before the area code, the reverse of verifyRegister; with both empty this
     * shows the phone message, while register shows the area-code message.
     */
    private void isEmptyValidateCode() {
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        // When the row is hidden (code other than 1), the area code is not checked and whatever
        // the hidden field holds is still sent by getValidateCode and register.
        if(code==1&&TextUtils.isEmpty(areaCode.getText().toString().trim())){
            showToast("请输入国家区号");
            return;
        }

        getValidateCode();
    }

    public String getPhoneNumber() {
        return phoneEd.getText().toString().trim();
    }

    public String getAreaCode() {
        return areaCode.getText().toString().trim();
    }

    public String getCode() {
        return msmCodeEd.getText().toString().trim();
    }

    @Override
    public void onFragmentActivityCreated() {
        tips2.setText("欢迎使用" + getResources().getString(R.string.app_name));
        initOption();
    }

    public String getInviteCode() {
        return inviteCodeEd.getText().toString().trim();
    }

    /**
     * Each check stops at the first failure with a single toast, so register is reached only when
     * every required field is filled and the agreement box is ticked.
     */
    private void verifyRegister() {
        if(code==1&&TextUtils.isEmpty(areaCode.getText().toString().trim())){
            showToast("请输入国家区号");
            return;
        }
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(msmCodeEd.getText().toString().trim())) {
            showToast("请输入短信验证码");
            return;
        }
        if (isCheckInviteCode && TextUtils.isEmpty(inviteCodeEd.getText().toString().trim())) {
            showToast("请输入邀请码");
            return;
        }
        if (!checkBox.isChecked()) {
            showToast("请先阅读并同意协议");
            return;
        }
        register();
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, passed straight to the
     * invite row.
     */
    public void visibilityInvite(int status) {
        inviteLin.setVisibility(status);
    }

    public void checkInvite(boolean checkInviteCode) {
        isCheckInviteCode = checkInviteCode;
    }

    /**
     * Sends the area code, phone number, invite code and SMS code.
     */
    protected void register() {
        // The loading dialog is dismissed in onComplete; on success the data JSON is parsed as a
        // BynTokenModel and its token saved before the server message is shown, while a failure
        // only shows the message.
        showSweetDialogLoading("注册中...");
        BynRegisterUtils.getInstance(getContext()).phoneRegister(getAreaCode(), phoneEd.getText().toString().trim(), getInviteCode(), msmCodeEd.getText().toString().trim(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String tag, BynBaseModel bynBaseModel) {
                BynTokenModel model = gson.fromJson(bynBaseModel.data, BynTokenModel.class);
                bynSpImpV3.setToken(model.getToken());
                showToast(bynBaseModel.msg);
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
            public void onSuccessCallback(String s) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * The countdown starts only in the success callback, so a failed request leaves the label
     * enabled for another try.
     */
    protected void getValidateCode() {
        showSweetDialogLoading("获取中...");
        BynRegisterUtils.getInstance(getContext()).getPhoneValidateCodeByRegister(getAreaCode(), phoneEd.getText().toString().trim(), new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String tag, BynBaseModel bynBaseModel) {
                showToast(bynBaseModel.msg);
                setVerCodeBtn();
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
            public void onSuccessCallback(String s) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * Disables the label and shows "60s" before the Runnable's first run, which happens
     * immediately and changes it to "59s".
     */
    public void setVerCodeBtn() {
        smsCodeTime.setEnabled(false);
        time = 60;
        smsCodeTime.setText(time + "s");
        addDialogCallbacksHandler();
    }

    public void initVerCodeBtn() {
        removeDialogCallbacksHandler();
        smsCodeTime.setText("获取验证码");
        smsCodeTime.setEnabled(true);
    }

    private void back() {
        jumpActivityAndFinish(getLoginActivity());
    }

    public void initOption() {

    }

    /**
     * Countdown state shared by setVerCodeBtn and the Runnable; it is reset to 60 on each
     * successful SMS request.
     */
    private int time = 60;
    private Handler mDialogHandler = new Handler();
    /**
     * Trace: the first run turns 60 into 59 and reposts itself for one second later; the run that
     * brings time from 1 to 0 stops reposting, restores the label text and re-enables it, giving
     * about 59 seconds of waiting.
     */
    private Runnable myDialogRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            --time;
            if (time > 0) {
                // Reposting happens before the text update so the next tick is scheduled even if
                // the label changes are slow.
                mDialogHandler.postDelayed(myDialogRunnable, 1000);
                smsCodeTime.setText(time + "s");

            } else {
                removeDialogCallbacksHandler();
                smsCodeTime.setText("获取验证码");
                smsCodeTime.setEnabled(true);
            }
        }
    };

    /**
     * Removing first means repeated starts never leave two chains running, which would each
     * decrement time and make the count drop twice per second.
     */
    private void addDialogCallbacksHandler() {
        removeDialogCallbacksHandler();
        mDialogHandler.post(myDialogRunnable);
    }

    private void removeDialogCallbacksHandler() {
        if (mDialogHandler != null)
            mDialogHandler.removeCallbacks(myDialogRunnable);
    }

    /**
     * Stops the countdown so the Runnable no longer reposts itself or updates smsCodeTime once the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        removeDialogCallbacksHandler();
    }

    @Override
    public void post(Object object) {

    }

    @Override
    public void post() {

    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    /**
     * Returns true, unlike OrderTypeViewFragment, so the base class's title view is used for this
     * screen.
     */
    @Override
    protected boolean isTitleView() {
        return true;
    }


}
