/*
 * Asks for a live room's password in a full-width window at the bottom of the screen and checks it
 * with the server. The room model arrives through the intent under key "0". On confirm, the room
 * id and the trimmed password go to getWatchInfo, and the room model in the response decides the
 * next screen. A room with status 2 opens the waiting screen; otherwise a purview of 2 is reported
 * as a wrong password, and anything else opens WatchInfoActivity.
 */
package com.rennolix.tjp.watch.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.watch.model.WatchInfoModel;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.watch.YzWatchUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 输入密码
 */
public class WatchPasswordActivity extends BaseProjectFragmentActivity {
    private WatchInfoModel watchInfoModel; //直播间实体类

    private EditText pwdEd;
    private Button sureBtn;

    /**
     * 回调
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is stored before super.onCreate. loginWatchRoom reads only its id, because
        // navigation uses the model returned by the server.
        watchInfoModel = (WatchInfoModel) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
    }

    /**
     * 加载布局
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.watch_password_activity);
    }

    /**
     * 绑定控件
     */
    @Override
    public void findViewById() {
        //设置标题
        setTitleView("请输入直播间密码");
        // Clearing the decor padding lets the window attributes below span the full width without
        // insets.
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口的宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口的高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将窗口设置在屏幕底部
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // With this set, a tap outside the window does not close it; only the close button does.
        this.setFinishOnTouchOutside(false);

        pwdEd = (EditText) findViewById(R.id.pwdEd);
        sureBtn = (Button) findViewById(R.id.sureBtn);
    }

    /**
     * 绑定监听
     */
    @Override
    public void setListener() {
        //关闭按钮
        setRight1Btn(R.drawable.icon_close_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        //确认按钮
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWatchRoom();
            }
        });
    }

    //验证密码并进入直播间
    private void loginWatchRoom() {
        // A blank or whitespace-only entry stops here with a prompt, so no request is sent.
        if (TextUtils.isEmpty(pwdEd.getText().toString().trim())) {
            showToast("请输入直播间密码");
            return;
        }
        //显示加载框
        showSweetDialogLoading("验证中...");
        // The same trimmed text that passed the check above is sent as the password.
        YzWatchUtils.getInstance(this).getWatchInfo(watchInfoModel.getId(), pwdEd.getText().toString().trim(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
                // This local model from the response shadows the field, so the next screen
                // receives the server's copy rather than the one from the intent.
                WatchInfoModel watchInfoModel = gson.fromJson(yzBaseModel.data, WatchInfoModel.class);
                Map<String, Object> map = new HashMap<>();
                map.put("0", watchInfoModel);
                // Status 2 is checked first, so a room that has not started opens the waiting
                // screen even when purview is 2. For any other status, purview 2 means the
                // password was rejected and the user stays here.
                if (watchInfoModel.getStatus() == 2) {
                    jumpActivity(WatchAdvanceActivity.class, false, map);
                } else {
                    if (watchInfoModel.getPurview() == 2) {
                        showToast("密码错误");
                    } else {
                        jumpActivity(WatchInfoActivity.class, true, map);
                    }
                }
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                // On a request failure the server message is shown and the screen stays open, so
                // the user can try again.
                showToast(data);
            }

            @Override
            public void onComplete() {
                //关闭加载框
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * 是否显示标题
     */
    @Override
    protected boolean isTitleView() {
        return true;
    }

    /**
     * 是否需要跳转动画
     */
    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    /**
     * 是否全屏
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

}
