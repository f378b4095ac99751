/*
 * Bottom-menu page that opens the mall web page in a child WebFragment. The title defaults to the
 * fixed text, and the URL defaults to the yz_mall_url string filled in with the domain and the
 * yz_i string. A non-empty menu argument overrides each one separately. When the web fragment
 * reports that it cannot go back, the menu callback receives an empty string.
 */
package com.rennolix.tjp.yunzhong.fragment.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.fragment.web.WebFragment;
import com.rennolix.tjp.utils.MenuUtils;

/**
 * 自购：在底部菜单中以网页显示云中商城（菜单给了地址时用菜单地址）。网页无法再后退时回到首页菜单。
 */
public class YzSelfShopFragment extends BaseMenuFragment {
    private WebFragment webFragment;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_self_shop_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        String title = "自购";
        // Default address: the format string gets the domain first and the yz_i string second.
        String url = String.format(getString(R.string.yz_mall_url), getString(R.string.yz_domain), getString(R.string.yz_i));
        if (getArguments() != null) {
            // An empty TITLE or URL argument counts as absent, so the default is kept.
            if (!TextUtils.isEmpty(getArguments().getString(MenuUtils.TITLE))) {
                title = getArguments().getString(MenuUtils.TITLE);
            }
            if (!TextUtils.isEmpty(getArguments().getString(MenuUtils.URL))) {
                url = getArguments().getString(MenuUtils.URL);
            }
        }
        TargetType1 targetType1 = new TargetType1();
        targetType1.setTitle(title);
        targetType1.setUrl(url);

        webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        // The same argument keys as the other web menu pages: "1" holds the target, "2" the title.
        bundle.putSerializable("1", targetType1);
        bundle.putString("2", title);
        webFragment.setArguments(bundle);
        webFragment.setFinishCallback(new WebFragment.ConnectCallback() {
            @Override
            public void finishCallback() {
                if (menuCallback != null) {
                    // An empty string here, unlike YzH5Fragment, which passes its own url.
                    menuCallback.menuCallback("");
                }
            }
        });
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.mainView, webFragment);
        ft.commit();
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public boolean isWebType() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The isAdded check keeps keys from reaching the web fragment before the commit has run or
        // after it is removed. Returning false leaves the key to the host.
        if (webFragment != null && webFragment.isAdded()) {
            return webFragment.onKeyDown(keyCode, event);
        }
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
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
