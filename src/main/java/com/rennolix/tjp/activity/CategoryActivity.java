/*
 * Hosts a single CategoryFragment with no title bar and with the enter animation turned on.
 */
package com.rennolix.tjp.activity;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.fragment.CategoryFragment;

/**
 * 分类界面: hosts the Byn category browser (CategoryFragment = ShopFragment with a back button)
 * in R.id.mainView, the twin of YzCategoryActivity.
 */
public class CategoryActivity extends BaseProjectFragmentActivity {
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
        // If a fragment is already in the container, as after the system recreates the activity
        // and restores its fragments, adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainView, new CategoryFragment());
        ft.commit();
    }

    @Override
    public void setListener() {

    }
}
