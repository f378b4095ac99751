/*
 * Acts as the container screen for the essay list, showing its own title bar with a fixed title
 * over a transparent system bar. Its content comes entirely from its layout; the creation, view
 * and data hooks are empty.
 */
package com.rennolix.tjp.fragment.college;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;

public class EssayListBaseFragment extends BaseMenuFragment {

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.essay_list_base_fragment;
    }

    @Override
    public void setFragmentListener() {
        // Makes the title area transparent against the root view, then sets the title text.
        setSysTranslucentTitleColor(Color.TRANSPARENT, getRoot_view(), true);
        setTitleView("商学院");
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the system title color is white again when the user returns
        // from another screen.
        setSysTitleColor(R.color.white, true);
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
