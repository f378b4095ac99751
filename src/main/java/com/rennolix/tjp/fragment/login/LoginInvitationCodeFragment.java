/*
 * Inflates the invitation code layout with the title bar and transition animation enabled. It adds
 * a close icon whose click listener has an empty body, so tapping it does nothing. No views are
 * bound, and the remaining lifecycle hooks and both post overloads are empty.
 */
package com.rennolix.tjp.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;

public class LoginInvitationCodeFragment extends BaseProjectFragment {
    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.login_invitation_code_fragment;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void findFragmentViewById(View base, Bundle savedInstanceState) {

    }

    @Override
    public void setFragmentListener() {
        // 关闭
        setLeft1Btn(R.drawable.icon_close_black, new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }
}
