/*
 * Logs a user in with a phone number and an SMS verification code. The phone number comes from
 * launch extra "0" and is prefilled. Tapping smsCodeTime asks for a code and, on success, starts a
 * 60-second countdown driven by mDialogHandler and myDialogRunnable, which share the time field.
 * The login button runs a chain of requests: code login stores the token data, then an extra
 * Byn-side login runs when is_bird is 1, then user info is saved, then the push token is sent.
 * Only that last step's onComplete reports success, returns RESULT_OK and closes the screen.
 */
package com.rennolix.tjp.yunzhong.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

public class YzLoginSmsActivity extends BaseProjectFragmentActivity {
    protected EditText phoneEd;
    protected EditText msmCodeEd;
    private TextView smsCodeTime;
    private Button loginBtn;
    /**
     * Seconds left on the code countdown. setVerCodeBtn resets it to 60, and each tick of
     * myDialogRunnable lowers it by one.
     */
    private int time = 60;
    private String phone;
    private String pwd;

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
        // The extras are read before super.onCreate. findViewById later copies phone into phoneEd,
        // so phone must already be assigned when the views are bound.
        phone = getIntent().getStringExtra("0");
        pwd = getIntent().getStringExtra("1");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.login_sms_activity);
    }


    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("安全验证");

        phoneEd = findViewById(R.id.phoneEd);
        smsCodeTime = findViewById(R.id.smsCodeTime);
        msmCodeEd = findViewById(R.id.msmCodeEd);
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

        smsCodeTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidateCodeBase();
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    /**
     * Checks that both fields are non-blank after trimming, then submits them. Each empty case
     * shows its own toast and returns before any request or loading dialog.
     */
    private void login() {
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }

        if (TextUtils.isEmpty(msmCodeEd.getText().toString().trim())) {
            showToast("请输入短信验证码");
            return;
        }

        showSweetDialogLoading("登陆中...");
        // The loading dialog shown above is dismissed in onComplete. A failure only shows the
        // server message and leaves the screen open for another try.
        YzLoginUtils.getInstance(this).phoneLoginByValidateCode(phoneEd.getText().toString().trim(),
                msmCodeEd.getText().toString().trim(), 2, new YzHttpCallback() {
                    @Override
                    public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                        // Every returned token and ratio field is stored before the branch, so
                        // both paths below work with the new token.
                        YzTokenModel model = gson.fromJson(baseModel.data, YzTokenModel.class);
                        yzSpImp.setToken(model.getToken());
                        yzSpImp.setRatio(model.getRatio());
                        yzSpImp.setRatioType(model.getRatio_type());
                        yzSpImp.setRatioName(model.getRatio_name());
                        yzSpImp.setAgentRatio(model.getAgent_ratio());
                        yzSpImp.setAppUrl(model.getDownload_url());

                        // When is_bird is 1, the user is also logged in on the Byn side with the
                        // returned uid before user info is fetched. Any other value goes straight
                        // to user info.
                        if (model.getIs_bird() == 1) {
                            bynOutLoginV3(model.getUid());
                        } else {
                            getUserInfoV3();
                        }
                    }

                    @Override
                    public void onFailureCallback(int code, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onAuthorizationFailureCallback() {

                    }

                    @Override
                    public void onSuccessCallback(String msg) {

                    }

                    @Override
                    public void onComplete() {
                        dismissSweetAlertLoadingDialog();
                    }
                });
    }

    private void getValidateCodeBase() {
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }

        getValidateCode();
    }

    /**
     * This is reached only after getValidateCodeBase has confirmed a phone number. The countdown
     * starts only in the success callback, so after a failed request the label stays clickable.
     */
    protected void getValidateCode() {
        showSweetDialogLoading("获取中...");
        YzRegisterUtils.getInstance(this).getPhoneValidateCodeByLogin(phoneEd.getText().toString().trim(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                showToast(baseModel.msg);
                setVerCodeBtn();
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccessCallback(String msg) {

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

    @SuppressLint("SetTextI18n")
    protected void setVerCodeBtn() {
        smsCodeTime.setEnabled(false);
        time = 60;
        smsCodeTime.setText("60s");
        addDialogCallbacksHandler();
    }

    private Handler mDialogHandler = new Handler();
    /**
     * A self-rescheduling one-second tick. While time stays above zero it reposts itself and shows
     * the remaining seconds; at zero it stops and restores the label's text and clickability.
     */
    private Runnable myDialogRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            time--;
            if (time > 0) {
                mDialogHandler.postDelayed(myDialogRunnable, 1000L);
                smsCodeTime.setText(time + "s");
            } else {
                removeDialogCallbacksHandler();
                smsCodeTime.setText("获取验证码");
                smsCodeTime.setEnabled(true);

            }
        }
    };

    private void addDialogCallbacksHandler() {
        // Clearing pending posts first keeps a single tick chain. Two chains would count down
        // twice per second.
        removeDialogCallbacksHandler();
        mDialogHandler.post(myDialogRunnable);
    }

    private void removeDialogCallbacksHandler() {
        if (mDialogHandler != null) {
            mDialogHandler.removeCallbacks(myDialogRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick chain so the runnable no longer updates smsCodeTime or posts again after
        // the screen is destroyed.
        removeDialogCallbacksHandler();
    }

    /**
     * Second login step for is_bird accounts. It stores the returned token in bynSpImpV3 and then
     * fetches user info. It shows its own loading dialog, which its onComplete dismisses. On
     * failure only a toast appears, and the chain stops here.
     */
    public void bynOutLoginV3(String id) {
        showSweetDialogLoading("登陆中...");
        BynLoginUtilsV3.getInstance(this).outLogin(id, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, BynBaseModel baseModel) {
                BynTokenModelV3 model = gson.fromJson(baseModel.data, BynTokenModelV3.class);
                bynSpImpV3.setToken(model.getToken());

                getUserInfoV3();
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccessCallback(String msg) {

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
     * Saves the parsed user model and moves on to push-token registration. On failure the chain
     * ends with a toast and the screen stays open. This request shows no loading dialog.
     */
    public void getUserInfoV3() {
        YzUserUtils.getInstance(this).getUserInfo(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {
                YzUserModel typeModel = gson.fromJson(baseModel.data, YzUserModel.class);
                yzSpImp.setUserModel((typeModel));
                setXgPushToken();
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Final step, which sends the stored push token. Both outcome callbacks are empty, so the
     * success toast, RESULT_OK and closing the screen all sit in onComplete.
     */
    public void setXgPushToken() {
        YzUserUtils.getInstance(this).setXgPushToken(spImp.getXgPushToken(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg, YzBaseModel baseModel) {

            }

            @Override
            public void onFailureCallback(int code, String msg) {

            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                showToast("登录成功");
                setResult(RESULT_OK);
                finishActivity();
            }
        });
    }
}
