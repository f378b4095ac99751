/*
 * Bottom-menu page that shows a web page inside a child fragment. The URL and title come from the
 * arguments and are wrapped in a TargetType1 under key "1", with the title again under "2". The
 * child TargetWebFragment then replaces the mainView container. Back keys go to the web fragment
 * first; when it reports that it cannot go back any further, the menu callback receives this
 * page's URL.
 */
package com.rennolix.tjp.yunzhong.fragment.menu;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.target.TargetType1;
import com.rennolix.tjp.fragment.target.TargetWebFragment;
import com.rennolix.tjp.fragment.web.WebFragment;
import com.rennolix.tjp.utils.MenuUtils;

/**
 * 底部导航里的 H5 页面（短视频/直播/酒店/课程/文章等 H5 菜单）：
 * 把菜单的 MenuUtils.URL / MenuUtils.TITLE 交给内嵌的网页 fragment 打开。
 */
public class YzH5Fragment extends BaseMenuFragment {

    private TargetWebFragment webFragment;
    private String url;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_h5_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        // Without arguments, url and title stay null and are still passed to the web fragment.
        String title = null;
        if (getArguments() != null) {
            url = getArguments().getString(MenuUtils.URL);
            title = getArguments().getString(MenuUtils.TITLE);
        }
        TargetType1 targetType1 = new TargetType1();
        targetType1.setUrl(url);
        targetType1.setTitle(title);
        Bundle bundle = new Bundle();
        bundle.putSerializable("1", targetType1);
        bundle.putString("2", title);
        webFragment = new TargetWebFragment();
        webFragment.setArguments(bundle);
        // 网页退到第一页后再返回：交给底部导航（回首页标签或退出）
        webFragment.setFinishCallback(new WebFragment.ConnectCallback() {
            @Override
            public void finishCallback() {
                if (menuCallback != null) {
                    // The menu receives this page's url, unlike the self-shop page, which passes
                    // an empty string.
                    menuCallback.menuCallback(url);
                }
            }
        });
        // The child manager ties the web fragment's lifecycle to this fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.mainView, webFragment).commit();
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
        // Returns false while the web fragment does not exist yet, so the host handles the key.
        return webFragment != null && webFragment.onKeyDown(keyCode, event);
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
