/*
 * Hosts a DateTimeFragment inside a bottom-anchored dialog window. onCreate reads a title from
 * extra "0", a start time in milliseconds from "time" (defaulting to the current time) and two
 * flags. findViewById then passes all four to the fragment as arguments. setDateTime is the public
 * exit point: a non-empty string is returned as result extra "0" with RESULT_OK, and an empty one
 * just closes the dialog.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.fragment.DateTimeFragment;

public class YzDateActivity extends BaseProjectFragmentActivity {

    private String title = "日期";
    private long oldTime;
    private boolean isTimeCompareTo, isShowTagTime;;

    private DateTimeFragment dateTimeFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("0");
        // When no "time" extra is present, the picker starts at the moment the dialog opens.
        oldTime = getIntent().getLongExtra("time", System.currentTimeMillis());
        isShowTagTime = getIntent().getBooleanExtra("isShowTagTime", false);
        isTimeCompareTo = getIntent().getBooleanExtra("timeCompareTo", false);
        // The fields are filled before super.onCreate because findViewById copies them into the
        // fragment's Bundle.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_date_activity);
    }

    @Override
    public void findViewById() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setFinishOnTouchOutside(true);

        // The fragment reads its arguments under the keys "title", "time", "timeCompareTo" and
        // "isShowTagTime". The title gets a prefix, so "X" is shown with the prefix added in
        // front.
        Bundle b = new Bundle();
        b.putString("title", "选择" + title);
        b.putLong("time", oldTime);
        b.putBoolean("timeCompareTo", isTimeCompareTo);
        b.putBoolean("isShowTagTime", isShowTagTime);
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        dateTimeFragment = new DateTimeFragment();
        dateTimeFragment.setArguments(b);
        // The fragment is added into the my_main_view container of yz_date_activity and committed
        // straight away.
        fragmentTransaction.add(R.id.my_main_view, dateTimeFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setListener() {

    }

    public void setDateTime(String time) {
        // A null or empty time finishes without calling setResult.
        if (TextUtils.isEmpty(time)) {
            finishActivity();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("0", time);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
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
