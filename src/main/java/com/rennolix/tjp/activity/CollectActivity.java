/*
 * Shows a titled screen whose container gets one CollectFragment, with a back button that finishes
 * the activity.
 */
package com.rennolix.tjp.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.fragment.collect.CollectFragment;

/**
 * 我的收藏: title bar plus CollectFragment (the paged favourites list) in R.id.mainView.
 */
public class CollectActivity extends BaseProjectFragmentActivity {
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
        return true;
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.collect_activity);
    }

    @Override
    public void findViewById() {
        // The title is set before the guard, so a recreated activity still gets it even though no
        // new fragment is added.
        setTitleView("我的收藏");
        // Skips adding when restored state has already put a fragment in the container, so no
        // duplicate list appears.
        if (getSupportFragmentManager().findFragmentById(R.id.mainView) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainView, new CollectFragment());
        ft.commit();
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }
}
