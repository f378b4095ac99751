/*
 * Serves as the base AppCompatActivity for screens. onCreate optionally sets the fullscreen window
 * flag, builds the two dialogs, then calls the subclass hooks in order: setContentView(),
 * onFindTitleView when isTitleView() is true, findViewById(), setListener(). The navigation
 * helpers mirror those of the fragment base but use this activity as context. When
 * isIntentAnimation() is true they play default slide transitions through
 * overridePendingTransition. Pressing back finishes the activity with the back transition.
 */
package com.dalnotec.app.customviewlibs.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.dalnotec.app.customviewlibs.R;
import com.dalnotec.app.customviewlibs.dialog.CustomDialog;
import com.dalnotec.app.customviewlibs.dialog.CustomProDialog;
import com.dalnotec.app.customviewlibs.utils.AppSigning;
import com.dalnotec.app.customviewlibs.utils.BaseParentsUtil;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseParentsFragmentActivity extends AppCompatActivity {

    public static final String PARA_0 = "0";
    public static final String PARA_1 = "1";
    public static final String PARA_2 = "2";
    public static final String PARA_3 = "3";
    public static final String PARA_4 = "4";
    public static final String PARA_5 = "5";

    public static final int RESULT_1000 = 1000;
    public static final int RESULT_2000 = 2000;
    public static final int RESULT_3000 = 3000;
    public static final int RESULT_4000 = 4000;
    public static final int RESULT_5000 = 5000;
    public static final int RESULT_6000 = 6000;

    /**
     * 默认的动画xml
     **/
    public static final int DEFAULT_ENTER_ANIM = R.anim.activity_input;
    public static final int DEFAULT_EXIT_ANIM = R.anim.activity_out;
    public static final int DEFAULT_BACK_ENTER_ANIM = R.anim.activity_back_input;
    public static final int DEFAULT_BACK_EXIT_ANIM = R.anim.activity_back_out;


    public CustomDialog customDialog;

    public CustomProDialog customProDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is applied before the content hook runs, so the first layout already has no
        // status bar.
        if (isFullScreen()) {
            // 全屏设置
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // The dialogs exist before any hook, so setContentView() and later hooks can use them.
        this.customDialog = new CustomDialog(this);
        this.customProDialog = new CustomProDialog(this);

        setContentView();
        // The title hook runs after the content is set but before findViewById(), so the title
        // views already exist when the subclass lookups and listeners run.
        if (isTitleView()) {
            onFindTitleView();
        }
        findViewById();
        setListener();
    }


    /**
     * This is a no-argument hook, separate from the framework's setContentView overloads; onCreate
     * calls it before any lookup hook.
     */
    public abstract void setContentView();

    /**
     * This is a no-argument hook, separate from Activity.findViewById(int), and it runs after the
     * content and title hooks.
     */
    public abstract void findViewById();

    public abstract void setListener();

    /**
     * 是否全屏
     **/
    protected abstract boolean isFullScreen();

    protected void showToast(String showStr) {
        // The toast shows first and the same text is then echoed to stdout; a null or empty
        // message becomes "".
        Toast.makeText(this, TextUtils.isEmpty(showStr) ? "" : showStr, Toast.LENGTH_SHORT).show();
        System.out.println(TextUtils.isEmpty(showStr) ? "" : showStr);
    }


    /**
     * 获取手机屏幕宽度
     */
    public int getDisplayMetricsWidth() {
        return BaseParentsUtil.getDisplayMetricsWidth(this);
    }

    /**
     * 获取手机屏幕高度
     */
    public int getDisplayMetricsHeight() {
        return BaseParentsUtil.getDisplayMetricsHeight(this);
    }


    /**
     * 跳转动画，跳进冲进动画
     **/
    @SuppressLint("NewApi")
    protected void jumpActivityAnimation() {
        // overridePendingTransition affects the transition just started or finished, so the
        // helpers call this right after startActivity or finish.
        overridePendingTransition(DEFAULT_ENTER_ANIM, DEFAULT_EXIT_ANIM);
    }

    /**
     * 退出动画  back
     **/
    @SuppressLint("NewApi")
    protected void finishActivityAnimation() {
        // Uses the back pair of animations, as opposed to the forward pair used when jumping.
        overridePendingTransition(DEFAULT_BACK_ENTER_ANIM, DEFAULT_BACK_EXIT_ANIM);
    }

    /**
     * 跳转后关闭当前界面
     **/
    protected void jumpActivityAndFinish(Class<?> mClass, boolean newTask) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);

            if (newTask) {
                // Together the two flags clear the current task before the target starts, so the
                // target becomes the root of the task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
        }

        if (mClass != null && intent != null) {
            startActivity(intent);
        }
        // finish follows startActivity, so this screen closes after launching the target, or alone
        // when mClass is null.
        finish();

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    /**
     * 关闭界面并执行返回动画
     **/
    protected void finishActivity() {
        finish();
        if (isIntentAnimation()) {
            finishActivityAnimation();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    protected void jumpActivityAndClear(Class<?> mClass, boolean finish, String para, String value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // The extra is added only when both strings are non-empty.
        if (!TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        // Here finish is called before startActivity, the reverse of jumpActivityAndFinish and of
        // the int-valued jumpActivity.
        if (finish) {
            finish();
        }

        if (mClass != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }


    protected void jumpActivity(Class<?> mClass) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }

        if (mClass != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected void jumpActivity(Intent intent) {
        if (intent != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected abstract boolean isIntentAnimation();

    protected void jumpActivityAndFinish(Class<?> mClass) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }

        if (mClass != null && intent != null) {
            startActivity(intent);
        }
        finish();
        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }

        if (mClass != null) {
            // Activity.startActivityForResult delivers the result to this activity's
            // onActivityResult with the same request code.
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass, String para, String value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }
        if (!TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass, String para, int value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }
        // The int extra is added without checking para.
        intent.putExtra(para, value);

        if (mClass != null) {
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void onStartActivityForResult(int RESULT_CODE, Class<?> mClass, Map<String, Object> valueMap) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }

        if (valueMap != null && !valueMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                // Each value is cast to Serializable, so a non-Serializable value throws
                // ClassCastException before the launch.
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }

        if (mClass != null) {
            this.startActivityForResult(intent, RESULT_CODE);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void jumpActivity(Class<?> mClass, boolean finish, String para, String value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }
        if (!TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }
        // finish comes before startActivity in this variant.
        if (finish) {
            finish();
        }

        if (mClass != null) {
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void jumpActivity(Class<?> mClass, boolean finish, String para, int value) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }
        if (!TextUtils.isEmpty(para)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            startActivity(intent);
        }
        // In this int variant, finish comes after startActivity.
        if (finish) {
            finish();
        }
        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void jumpActivity(Class<?> mClass, String para, String value, int INPUT_ANIM, int OUT_ANIM) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }
        if (!TextUtils.isEmpty(para) && !TextUtils.isEmpty(value)) {
            intent.putExtra(para, value);
        }

        if (mClass != null) {
            // The target starts with the default forward transition when animations are on; the
            // two int arguments are not read.
            startActivity(intent);
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }

    }

    protected void jumpActivity(Class<?> mClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, mClass);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);

        if (isFinish) {
            // With isFinish, finishActivity applies the back transition, and then
            // jumpActivityAnimation sets the forward one, in that order.
            finishActivity();
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    protected void jumpActivity(Class<?> mClass, boolean finish, Map<String, Object> valueMap) {
        Intent intent = null;
        if (mClass != null) {
            intent = new Intent(this, mClass);
        }

        if (valueMap != null && !valueMap.isEmpty()) {
            for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                // Every map entry becomes an extra under its own key; an empty or null map adds
                // nothing.
                intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
            }
        }

        if (mClass != null) {
            startActivity(intent);
        }
        if (finish) {
            finish();
        }

        if (isIntentAnimation()) {
            jumpActivityAnimation();
        }
    }

    /**
     * 是否配置TitleView
     **/
    protected abstract boolean isTitleView();

    /**
     * isTitleView返回true时调用，供子类重写
     **/
    protected void onFindTitleView() {

    }

    /**
     * 监听按键事件
     **/
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
                // On back, the screen is finished with the back transition, and the event still
                // goes to super, whose return value is passed on unchanged.
                finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    public String getSHA1(Context context) {
       // Delegates to AppSigning.getSha1 with the given context and returns its string as is.
       return AppSigning.getSha1(context);
    }
}
