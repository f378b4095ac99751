/*
 * Full-screen page that opens with the base class's intent animation and shows a YzShopFragment
 * inside the mainView container. It has no views or listeners of its own.
 */
package com.rennolix.tjp.yunzhong.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.fragment.menu.YzShopFragment;

public class YzCategoryActivity extends BaseProjectFragmentActivity {
    @Override
    protected boolean isIntentAnimation() {
        return true;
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
    public void setContentView() {
        setContentView(R.layout.category_activity);
    }

    @Override
    public void findViewById() {
        // Added only when the container does not already hold a restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) == null) {
            // commit() schedules the transaction, so the fragment attaches after this method
            // returns rather than immediately.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment yzShop = new YzShopFragment();
            ft.add(R.id.mainView, yzShop);
            ft.commit();
        }


    }

    @Override
    public void setListener() {

    }
}
