/*
 * Settings screen with rows for the two agreements, a version check, account cancellation and
 * logout, each opening another screen or a dialog. findViewById reads the installed package info
 * once into info, and the version check later reuses it as the local version code. Logout asks for
 * confirmation, posts the request, and on success resets three preference stores before returning
 * to the main activity.
 */
package com.rennolix.tjp.activity;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.cancellation.CancellationActivity;
import com.rennolix.tjp.activity.login.PrivacyAgreementActivity;
import com.rennolix.tjp.activity.login.UserAgreementActivity;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.app.AppVersionModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;
import com.rennolix.tjp.yunzhong.utils.setting.YzSettingUtils;

public class SettingActivity extends BaseProjectFragmentActivity {

    private Button logoutBtn;
    private ConstraintLayout userAgreementLin, privacyAgreementLin, appVersionLin;
    /**
     * Set by initVersion and read by initAppVersion; stays null if the package lookup fails.
     */
    private PackageInfo info;
    private PackageManager manager;
    private TextView versionTv, appName;
    private LinearLayout cancellationLin;

    @Override
    public void setContentView() {
        setContentView(R.layout.setting_activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView("设置");
        logoutBtn = findViewById(R.id.logoutBtn);
        appName = findViewById(R.id.appName);
        appName.setText("©" + getString(R.string.app_name));
        userAgreementLin = findViewById(R.id.userAgreementLin);
        privacyAgreementLin = findViewById(R.id.privacyAgreementLin);
        appVersionLin = findViewById(R.id.appVersionLin);
        versionTv = findViewById(R.id.versionTv);
        cancellationLin = findViewById(R.id.cancellationLin);

        // The cancellation row gets visibility 0 only when the stored member cancel status is 1,
        // and 8 for any other value.
        int memberCancelStatus = yzSpImp.getMemberCancelStatus();
        int cancellationVisibility = 8;
        if (memberCancelStatus == 1) {
            cancellationVisibility = 0;
        }
        cancellationLin.setVisibility(cancellationVisibility);
        initVersion();
    }

    @SuppressLint("SetTextI18n")
    private void initVersion() {
        try {
            manager = getPackageManager();
            info = manager.getPackageInfo(getPackageName(), 0);
            // The installed versionName is appended to the label; a lookup failure is printed and
            // leaves the label as laid out.
            versionTv.setText("检查更新 " + "(v" + info.versionName + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });

        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });
        userAgreementLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(UserAgreementActivity.class);
            }
        });
        privacyAgreementLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(PrivacyAgreementActivity.class);
            }
        });

        appVersionLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initAppVersion();
            }
        });

        cancellationLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(CancellationActivity.class);
            }
        });
    }


    private void logout() {
        // Cancel only closes the dialog; confirm closes it and then posts the logout request.
        showSweetDialog("提示", "确定退出当前账号", "取消", "确定", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
                logoutPost();
            }
        });
    }

    private void logoutPost() {
        YzLoginUtils.getInstance(this).logout(new YzHttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel byn) {
                // Only a successful response clears local state: the three preference stores are
                // reset before jumping to the main activity with the finish flag. A failure leaves
                // everything as it was, with no message.
                bynSpImp.init();
                bynSpImpV3.init();
                yzSpImp.init();
                jumpActivityAndFinish(getMainActivity(), true);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }


    /**
     * Sends the package name and the local version code to the server. Any exception, including
     * one from reading info after initVersion failed, is caught and printed, so the tap then does
     * nothing; failure callbacks are empty as well.
     */
    private void initAppVersion() {
        try {
            int versionCode = info.versionCode;
            YzSettingUtils.getInstance(this).getCpsAppVersion(getPackageName(), versionCode, new YzHttpCallback() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onSuccessCallback(String msg) {

                }

                @Override
                public void onSuccessCallback(String msg, YzBaseModel byn) {
                    AppVersionModel model = gson.fromJson(byn.data, AppVersionModel.class);
                    // Example: local code 12 and server code 13 set the update flag, store the raw
                    // JSON and open UpdateAppActivity; a server code of 12 or lower only shows a
                    // toast.
                    if (model.getVersion_code() > versionCode) {
                        spImp.setUpdateApp(true);
                        spImp.setUpdateAppJson(byn.data);
                        jumpActivity(UpdateAppActivity.class);
                    } else {
                        showToast("已经是最新版本了");
                    }

                }

                @Override
                public void onFailureCallback(int code, String msg) {

                }

                @Override
                public void onAuthorizationFailureCallback() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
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
