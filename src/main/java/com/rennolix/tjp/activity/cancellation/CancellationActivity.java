/*
 * Cancelling the account runs in a fixed order. The bound phone is masked into phoneTv and the
 * agreement text loads. getCodeBtn sends an SMS code, going through ImageCaptchaActivity first
 * when yzSpImp.isCaptchaLogin() is set. submit checks the agreement box and the code with
 * checkCode, asks for confirmation, and only then calls cancellation. A successful cancellation
 * resets the three local stores and returns to the main activity. unCancellation withdraws a
 * pending request without needing a code. Every request uses a SimpleCallback.
 */
package com.rennolix.tjp.activity.cancellation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.user.CaptchaDataModel;
import com.rennolix.tjp.yunzhong.model.user.YzCancellationData;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 注销账号：显示注销协议，用绑定手机号的短信验证码确认后申请注销；也可撤销注销申请。
 * 短信需要图形验证码时先打开 ImageCaptchaActivity（请求码 6000）。
 */
public class CancellationActivity extends BaseProjectFragmentActivity {

    private TextView agreementTitle, agreementContent, phoneTv, getCodeBtn, unCancellationBtn;
    private EditText codeEd;
    private CheckBox agreeCheckBox;
    private Button cancellationBtn;
    /**
     * Kept so onDestroy can cancel it; getCodeBtn stays disabled while it runs, so only one
     * countdown exists at a time.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void setContentView() {
        setContentView(R.layout.cancellation_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("注销账号");
        agreementTitle = findViewById(R.id.agreementTitle);
        agreementContent = findViewById(R.id.agreementContent);
        phoneTv = findViewById(R.id.phoneTv);
        codeEd = findViewById(R.id.codeEd);
        getCodeBtn = findViewById(R.id.getCodeBtn);
        agreeCheckBox = findViewById(R.id.agreeCheckBox);
        cancellationBtn = findViewById(R.id.cancellationBtn);
        unCancellationBtn = findViewById(R.id.unCancellationBtn);
        phoneTv.setText(maskPhone(getUserPhone()));
        getCancellationSet();
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a bound phone there is nothing to send to, so neither the captcha path
                // nor the direct send starts.
                if (TextUtils.isEmpty(getUserPhone())) {
                    showToast("当前账号未绑定手机号");
                    return;
                }
                if (yzSpImp.isCaptchaLogin()) {
                    getCaptcha();
                } else {
                    // The direct path sends an empty captcha and an empty key to sendCodeV2.
                    sendCode("", "");
                }
            }
        });
        cancellationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        unCancellationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unCancellation();
            }
        });
    }

    /**
     * 手机号中间四位打码
     */
    private String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return "未绑定手机号";
        // Under seven characters, the first three and last four digits would overlap, so the
        // number is shown whole; e.g. "12345678901" becomes "123****8901".
        if (phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 注销协议
     */
    private void getCancellationSet() {
        YzUserUtils.getInstance(this).getCancellationSet(new SimpleCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel model) {
                // No loading dialog is opened for this request; the title falls back to "注销协议",
                // and the content view keeps what it held when the server sends no content.
                YzCancellationData data = gson.fromJson(model.data, YzCancellationData.class);
                if (data != null && data.getSet() != null) {
                    agreementTitle.setText(TextUtils.isEmpty(data.getSet().getTitle()) ? "注销协议" : data.getSet().getTitle());
                    if (!TextUtils.isEmpty(data.getSet().getContent())) {
                        agreementContent.setText(Html.fromHtml(data.getSet().getContent()));
                    }
                }
            }
        });
    }

    private void getCaptcha() {
        showSweetDialogLoading("获取中...");
        YzUserUtils.getInstance(this).getCaptcha(new SimpleCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel model) {
                CaptchaDataModel captchaDataModel = gson.fromJson(model.data, CaptchaDataModel.class);
                Map<String, Object> map = new HashMap<>();
                // Passed as extra "0", which ImageCaptchaActivity reads as its CaptchaModel; its
                // answer comes back in onActivityResult under request code 6000.
                map.put("0", captchaDataModel.getCaptcha());
                onStartActivityForResult(6000, ImageCaptchaActivity.class, map);
            }
        });
    }

    private void sendCode(String captcha, String key) {
        showSweetDialogLoading("发送中...");
        YzUserUtils.getInstance(this).sendCodeV2(getUserPhone(), captcha, key, new SimpleCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel model) {
                showToast("验证码已发送");
                // The countdown starts only after the server accepts the send, so a failed send
                // leaves the button usable.
                startCountDown();
            }
        });
    }

    private void startCountDown() {
        getCodeBtn.setEnabled(false);
        // Runs 60 s in 1 s steps; the label is whole seconds left by integer division, e.g. 45300
        // ms shows "45s".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeBtn.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCodeBtn.setEnabled(true);
                getCodeBtn.setText("获取验证码");
            }
        }.start();
    }

    /**
     * 校验：同意协议、填写验证码；验证码通过后再确认一次
     */
    private void submit() {
        if (!agreeCheckBox.isChecked()) {
            showToast("请先阅读并同意注销协议");
            return;
        }
        final String code = codeEd.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        showSweetDialogLoading("校验中...");
        // The code is only checked here; cancellation runs later from the dialog's confirm button,
        // so the cancel button leaves the account untouched.
        YzUserUtils.getInstance(this).checkCode(getUserPhone(), code, new SimpleCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel model) {
                showSweetDialog("提示", "注销后账号将无法登录，确定注销当前账号吗？", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                    }
                }, new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismissInitSweetAlertDialog();
                        cancellation();
                    }
                });
            }
        });
    }

    /**
     * 注销成功后清掉本地账号，回到首页
     */
    private void cancellation() {
        showSweetDialogLoading("提交中...");
        YzUserUtils.getInstance(this).cancellation(getUserPhone(), new SimpleCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel model) {
                showToast(TextUtils.isEmpty(model.msg) ? "注销申请已提交" : model.msg);
                // The three local stores are reset with init before jumping to the main activity.
                bynSpImp.init();
                bynSpImpV3.init();
                yzSpImp.init();
                jumpActivityAndFinish(getMainActivity(), true);
            }
        });
    }

    private void unCancellation() {
        showSweetDialogLoading("提交中...");
        YzUserUtils.getInstance(this).unCancellation(new SimpleCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel model) {
                showToast(TextUtils.isEmpty(model.msg) ? "已撤销注销申请" : model.msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches getCaptcha's request code. ImageCaptchaActivity returns the typed text as "0"
        // and the captcha key as "1". A cancelled or outside-tapped dialog gives no RESULT_OK, so
        // no SMS is sent.
        if (requestCode == 6000 && resultCode == Activity.RESULT_OK && data != null) {
            sendCode(data.getStringExtra("0"), data.getStringExtra("1"));
        }
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    /**
     * 公共回调：结束时关闭加载框，失败提示，登录失效去登录
     */
    private abstract class SimpleCallback implements YzHttpCallback {
        /**
         * The success overload without a model does nothing; each request overrides the one that
         * carries YzBaseModel.
         */
        @Override
        public void onSuccessCallback(String url) {

        }

        @Override
        public void onFailureCallback(int code, String msg) {
            showToast(msg);
        }

        @Override
        public void onAuthorizationFailureCallback() {
            jumpActivity(getLoginActivity());
        }

        @Override
        public void onComplete() {
            dismissSweetAlertLoadingDialog();
        }
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }
}
