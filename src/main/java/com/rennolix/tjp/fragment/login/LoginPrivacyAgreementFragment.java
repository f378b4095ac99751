/*
 * Shows the agreement screen without the title bar or transition animation. Two text links open
 * UserAgreementActivity and PrivacyAgreementActivity through the base class's jumpActivity. The
 * views are bound in findFragmentViewById, which must run before setFragmentListener attaches
 * their listeners. The other hooks and both post overloads are empty.
 */
package com.rennolix.tjp.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.login.PrivacyAgreementActivity;
import com.rennolix.tjp.activity.login.UserAgreementActivity;
import com.rennolix.tjp.base.BaseProjectFragment;

public class LoginPrivacyAgreementFragment extends BaseProjectFragment {

    private TextView termsTv, privacyTv;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.login_privacy_agreement_fragment;
    }

    @Override
    protected boolean isTitleView() {
        // Returns false here, whereas the other login fragments in this package return true, so
        // this screen gets no base-class title bar.
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void findFragmentViewById(View base, Bundle savedInstanceState) {
        termsTv = base.findViewById(R.id.termsTv);
        privacyTv = base.findViewById(R.id.privacyTv);
    }

    @Override
    public void setFragmentListener() {
        termsTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement screen as a separate activity, leaving this fragment in
                // place behind it.
                jumpActivity(UserAgreementActivity.class);
            }
        });
        privacyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(PrivacyAgreementActivity.class);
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
