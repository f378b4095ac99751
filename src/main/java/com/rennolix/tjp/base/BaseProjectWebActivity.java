/*
 * Shows a web page by placing a TargetWebFragment into R.id.mainView. onCreate reads the URL from
 * extra "0" and the title from extra "1" into a TargetType1. findViewById hands that object and
 * the title to the fragment under argument keys "1" and "2". Back presses and activity results
 * whose request code fits in the low 16 bits are passed on to the fragment.
 */
package com.rennolix.tjp.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.fragment.target.TargetWebFragment;

public class BaseProjectWebActivity extends BaseProjectFragmentActivity  {
    private TargetWebFragment targetWebFragment;
    /**
     * Replaced in onCreate by extra "0", which is null when the extra is absent.
     */
    private String url = "https://www.sina.com.cn";
    private String title;
    private TargetType1 targetType1;
    @Override
    public boolean initClipboard() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.base_project_web_activity);
    }

    @Override
    public void findViewById() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        targetWebFragment = new TargetWebFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("1",targetType1);
        bundle.putString("2",title);
        targetWebFragment.setArguments(bundle);
        ft.replace(R.id.mainView,targetWebFragment);
        ft.commit();
    }
    @Override
    public void setListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields are filled before super.onCreate, so they are already set for any view setup
        // the base class performs during its own onCreate.
        url = getIntent().getStringExtra("0");
        title = getIntent().getStringExtra("1");
        targetType1 = new TargetType1();
        targetType1.setTitle(title);
        targetType1.setUrl(url);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pay control started on this activity (UnionPay) answers here: the page shows its result.
        if (targetWebFragment != null && (requestCode & 0xffff0000) == 0) {
            targetWebFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed once the fragment exists, whatever the fragment does with it;
        // keys other than back return false without reaching the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(targetWebFragment!=null) {
                targetWebFragment.onKeyDown(keyCode, event);
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }


    @Override
    protected boolean isFullScreen() {
        return false;
    }
    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

}
