/*
 * Keeps the user on the splash screen until privacy consent is stored. In onCreate,
 * spImp.isFirstLogin() picks the path. With consent stored, the consent panel stays hidden and
 * startRunnable runs startNext after START_DELAY. Without it, the panel waits for a button.
 * Agreeing stores the flag, starts the SDK and moves on at once; declining closes the page.
 * startNext compares the stored guide version with the installed versionCode to choose the guide
 * or the main activity.
 */
package com.rennolix.tjp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolix.tjp.MyApp;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.PrivacyAgreementActivity;
import com.rennolix.tjp.activity.login.UserAgreementActivity;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

/**
 * 启动页面：首次启动先征得用户对《用户协议》《隐私协议》的同意，同意后记下 firstLogin 并初始化
 * SDK；之后首次运行或版本更新时进入引导页，否则进入主界面。
 */
public class StartActivity extends BaseProjectFragmentActivity {
    //启动页停留时间
    private static final long START_DELAY = 1000;

    private LinearLayout privacyLin;
    private TextView termsTv, privacyTv;
    private Button agreeBtn, disagreeBtn;
    /**
     * Bound to the main looper, so startNext runs on the UI thread; onDestroy removes
     * startRunnable, so a user who leaves during the delay is not sent onward afterwards.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            startNext();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // firstLogin 为 true 表示已同意隐私协议（MyApp 启动时据此初始化 SDK）
        if (spImp.isFirstLogin()) {
            // privacyLin is used right after super.onCreate, so it must already have been looked
            // up by findViewById by this point.
            privacyLin.setVisibility(View.GONE);
            mHandler.postDelayed(startRunnable, START_DELAY);
        } else {
            privacyLin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.start_activity);
    }

    @Override
    public void findViewById() {
        privacyLin = findViewById(R.id.privacyLin);
        termsTv = findViewById(R.id.termsTv);
        privacyTv = findViewById(R.id.privacyTv);
        agreeBtn = findViewById(R.id.agreeBtn);
        disagreeBtn = findViewById(R.id.disagreeBtn);
    }

    @Override
    public void setListener() {
        termsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(UserAgreementActivity.class);
            }
        });
        privacyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(PrivacyAgreementActivity.class);
            }
        });
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startNext is called directly here, skipping the START_DELAY wait that later
                // launches go through.
                spImp.setFirstLogin(true);
                //同意后初始化sdk
                MyApp.getInstance().initSdk();
                privacyLin.setVisibility(View.GONE);
                startNext();
            }
        });
        // 不同意则不使用任何功能，直接退出
        disagreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    /**
     * 首次运行或新版本（引导页记下的 versionCode 小于当前版本）进入引导页，否则进入主界面。
     */
    private void startNext() {
        // Stays 0 if the package lookup fails; a stored version is then never lower unless it is
        // negative, so the main activity opens.
        int versionCode = 0;
        try {
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Example: stored 3 and installed 4 open the guide; stored 4 and installed 4 open the main
        // activity.
        if (spImp.getVersionCode() < versionCode) {
            jumpActivityAndFinish(GuideActivity.class);
        } else {
            jumpActivityAndFinish(getMainActivity());
        }
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacks(startRunnable);
        super.onDestroy();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
}
