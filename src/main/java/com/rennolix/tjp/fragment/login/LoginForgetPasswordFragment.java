/*
 * Runs the forgotten-password screen. The user enters a phone number, an optional area code, an
 * SMS code and a new password. An SMS code request goes through the hosting LoginActivity, and
 * when it succeeds a 60-second countdown runs on the code button. Submitting calls
 * BynLoginUtils.forgetPassword behind a loading dialog. The `code` value read in
 * findFragmentViewById decides whether the area code row is shown and required, so both validation
 * paths depend on that call having run first. The countdown shares `time` between setVerCodeBtn
 * and a Handler-posted Runnable, and onDestroy cancels whatever is still queued.
 */
package com.rennolix.tjp.fragment.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.BynValidateCodeCallback;
import com.rennolix.tjp.biyingniao.utils.login.v2.BynLoginUtils;
import com.rennolix.tjp.utils.TjpUtils;

public class LoginForgetPasswordFragment extends BaseProjectFragment {
    protected LoginActivity activity;
    private TextView tips2;
    protected EditText phoneEd;
    protected TextView smsCodeTime;
    protected EditText msmCodeEd;
    protected EditText pwdEd;
    protected Button sureBtn;
    private ConstraintLayout layoutAreaCode;
    protected EditText areaCode;
    /**
     * Area code mode read from yzSpImp. With 1 the area code row is shown and must be filled; with
     * any other value the row is hidden and its check is skipped.
     */
    private int code;

    @Override
    public void onFragmentCreate() {
        // The cast assumes the host is a LoginActivity; any other host throws ClassCastException
        // here.
        activity = (LoginActivity) getActivity();
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.login_forget_password_fragment;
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
        phoneEd = view.findViewById(R.id.phoneEd);
        smsCodeTime = view.findViewById(R.id.smsCodeTime);
        msmCodeEd = view.findViewById(R.id.msmCodeEd);
        pwdEd = view.findViewById(R.id.pwdEd);
        sureBtn = view.findViewById(R.id.sureBtn);
        layoutAreaCode = view.findViewById(R.id.clAreaCode);
        areaCode = view.findViewById(R.id.etAreaCode);
        // The value is read once when views are bound, and both validation methods use this cached
        // copy rather than reading the setting again.
        code = yzSpImp.getAreaCode();
        layoutAreaCode.setVisibility(code == 1 ? View.VISIBLE : View.GONE);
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

        setRight1Btn("\u5feb\u6377\u767b\u5f55", new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchLoginSmsFragment();
            }
        });

        // 获取验证码
        smsCodeTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getValidateCodeBase();
            }
        });

        // 确定
        sureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword();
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
     * Checks the phone number first and the area code second. For example, with code 0 and an
     * empty area code field, the request still proceeds and sends an empty area code.
     */
    public void getValidateCodeBase() {
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else {
            if (code == 1) {
                if (TextUtils.isEmpty(areaCode.getText().toString().trim())) {
                    showToast("\u8bf7\u8f93\u5165\u56fd\u5bb6\u533a\u53f7");
                } else {
                    getValidateCode();
                }
            } else {
                getValidateCode();
            }
        }
    }

    public void getValidateCode() {
        // requireContext() throws IllegalStateException if the fragment is not attached. When
        // bynLogin returns false, no request is sent and only a toast is shown.
        if (TjpUtils.bynLogin(requireContext())) {
            // The area code text is sent even when its row is hidden. The countdown starts only on
            // success; on failure the button stays enabled for another try.
            activity.bynPhoneValidateCodeByForgetPassword(areaCode.getText().toString().trim(), phoneEd.getText().toString().trim(), new BynValidateCodeCallback() {
                @Override
                public void onSuccessCallback() {
                    setVerCodeBtn();
                }

                @Override
                public void onFailureCallback() {

                }
            });
        } else {
            showToast("\u81ea\u5df1\u8d26\u6237\u4f53\u7cfb");
        }
    }


    /**
     * Checks run in this order: area code (only when code is 1), phone, SMS code, password. The
     * first empty field shows its toast and stops submission. The area code comes first here, but
     * second in getValidateCodeBase.
     */
    private void forgetPassword() {
        if (code == 1) {
            if (TextUtils.isEmpty(areaCode.getText().toString().trim())) {
                showToast("\u8bf7\u8f93\u5165\u56fd\u5bb6\u533a\u53f7");
                return;
            }
        }
        if (TextUtils.isEmpty(phoneEd.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7");
        } else if (TextUtils.isEmpty(msmCodeEd.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else if (TextUtils.isEmpty(pwdEd.getText().toString().trim())) {
            showToast("\u8bf7\u8f93\u5165\u5bc6\u7801");
        } else {
            forgetPasswordBase();
        }
    }


    public void forgetPasswordBase() {
        bynForgetPassword(
                areaCode.getText().toString().trim(),
                phoneEd.getText().toString().trim(),
                msmCodeEd.getText().toString().trim(),
                pwdEd.getText().toString().trim()
        );
    }

    /**
     * On success only the server message is shown and the screen stays put; an authorization
     * failure produces no feedback.
     */
    public void bynForgetPassword(String areaCode, String phone, String smsCode, String password) {
        // The dialog is dismissed only in onComplete below, not in the success or failure
        // callbacks.
        showSweetDialogLoading("\u4fee\u6539\u4e2d...");
        BynLoginUtils.getInstance(getContext()).forgetPassword(areaCode, phone, smsCode, password, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String url, BynBaseModel model) {
                showToast(model.msg);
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
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String url) {
            }
        });
    }

    // 验证码倒计时
    @SuppressLint("SetTextI18n")
    protected void setVerCodeBtn() {
        smsCodeTime.setEnabled(false);
        // Resetting to 60 means each new countdown starts from full, whatever value the last one
        // ended on.
        time = 60;
        smsCodeTime.setText(time + "s");
        addDialogCallbacksHandler();
    }

    //verificationCode
    private int time = 60;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this fragment, and
     * the Runnable runs there.
     */
    private final Handler mDialogHandler = new Handler();
    /**
     * Each run decrements first, so the first tick, posted immediately, turns the label from 60s
     * to 59s at once. After that the label drops once a second, and when time reaches 0 the label
     * is restored and the button is re-enabled.
     */
    private final Runnable myDialogRunnable = new Runnable() {
        @SuppressLint("SetTextI18n")
        @Override
        public void run() {
            time--;
            if (time > 0) {
                // The next tick is queued before the label is updated, which keeps the one-second
                // spacing between runs.
                mDialogHandler.postDelayed(myDialogRunnable, 1000);
                smsCodeTime.setText(time + "s");
            } else {
                removeDialogCallbacksHandler();
                smsCodeTime.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
                smsCodeTime.setEnabled(true);
            }
        }
    };

    private void addDialogCallbacksHandler() {
        // Clearing pending runs before posting keeps a single chain alive. Two chains would both
        // decrement the shared `time`, making the count drop twice per second.
        removeDialogCallbacksHandler();
        mDialogHandler.post(myDialogRunnable);
    }

    private void removeDialogCallbacksHandler() {
        if (mDialogHandler != null) mDialogHandler.removeCallbacks(myDialogRunnable);
    }

    /**
     * 销毁的时候停止倒计时
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, a queued tick would keep rescheduling itself and keep writing to
        // smsCodeTime after the fragment is gone.
        removeDialogCallbacksHandler();
    }
}
