/*
 * Shows an agreement page by putting a WebFragment in the container, with a TargetType1 carrying
 * the title and URL as its arguments. Subclasses change the page only by overriding getUrl and
 * getTitleString, which init reads.
 */
package com.rennolix.tjp.activity.login;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.fragment.web.WebFragment;

/**
 * 用户条款
 */
public class UserAgreementActivity extends BaseProjectFragmentActivity {

    private WebFragment webFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate because it needs fragmentManager, which findViewById
        // assigns.
        init();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.user_agreement_activity);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void findViewById() {
        fragmentManager = getSupportFragmentManager();
    }

    public void init() {
        fragmentTransaction = fragmentManager.beginTransaction();
        TargetType1 targetType1 = new TargetType1();
        targetType1.setTitle(getTitleString());
        targetType1.setUrl(getUrl());
        webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        // Keys "1" and "2" carry the target object and the title string into the WebFragment
        // arguments.
        bundle.putSerializable("1", targetType1);
        bundle.putString("2", getTitleString());
        webFragment.setArguments(bundle);

        // replace clears any fragment already in mainView, so repeated calls to init leave a
        // single page.
        fragmentTransaction.replace(R.id.mainView, webFragment);
        fragmentTransaction.commit();
    }

    protected String getUrl() {
        // Fills the resource's format placeholders, in order, with the domain and yz_i strings.
        return String.format(getResources().getString(R.string.yz_user_agreement_url),
                getResources().getString(R.string.yz_domain),
                getResources().getString(R.string.yz_i));
    }

    protected String getTitleString() {
        return "用户条款";
    }

    @Override
    public boolean initClipboard() {
        return false;
    }

    protected void loadData(String url) {

    }
}
