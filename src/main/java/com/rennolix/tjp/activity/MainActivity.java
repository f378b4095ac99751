/*
 * Hosts the bottom tab menu and swaps the page fragment shown above it. A TabMenuFragment placed
 * in menuLin supplies the tab list. Each TabMenuModel keeps its own page fragment, which MenuUtils
 * builds the first time that tab is selected. setTabSelection pauses and hides every existing
 * page, then adds or shows the chosen one and records it as currentFragment. Tabs that require
 * login open the login screen instead when isUserInfo is false, and Back goes to a current
 * web-type page, otherwise to exit.
 */
package com.rennolix.tjp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.fragment.TabMenuFragment;
import com.rennolix.tjp.model.TabMenuModel;
import com.rennolix.tjp.utils.MenuUtils;

/**
 * 主界面
 */
public class MainActivity extends BaseProjectFragmentActivity {
    private int indexTemp;
    private Bundle savedInstanceState;
    private FragmentManager fragmentManager;// Fragment管理器
    private FragmentTransaction fragmentTransaction;// Fragment事务

    private LinearLayout menuLin;
    protected TabMenuFragment tabMenuFragment;
    protected TabMenuFragment.MenuChangeCallback menuChangeCallback = new TabMenuFragment.MenuChangeCallback() {
        // Returns true when the tab switch happened and false when the user was sent to log in.
        // indexTemp is updated in both cases.
        @Override
        public boolean menuChange(int index, TabMenuModel tabMenuModel) {
            //暂存index
            indexTemp = index;
            if (tabMenuModel.isLogin()) {
                if (isUserInfo()) {
                    setTabSelection(index);
                    return true;
                } else {
                    //認證
                    jumpActivity(getLoginActivity());
                    return false;
                }
            } else {
                setTabSelection(index);
                return true;
            }
        }
    };
    private BaseMenuFragment currentFragment;
    private final BaseMenuFragment.MenuCallback menuCallback = new BaseMenuFragment.MenuCallback() {
        @Override
        public void menuCallback(String url) {
            // This handles a page's request to leave. Unless tab 0's web page is current, it
            // switches to tab 0. From tab 0's web page it exits. indexTemp is the last requested
            // tab, even if that request went to login.
            if (indexTemp != 0 || currentFragment == null || !currentFragment.isWebType()) {
                tabMenuFragment.switchTabMenuView(0);
            } else {
                exit();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved fragments are not restored: the tab menu and its pages are built anew, so a
        // restore does not leave the old pages under the new ones.
        super.onCreate(null);
        this.savedInstanceState = savedInstanceState;
        initTabSelection();
        initXGPush();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.main_activity);
    }

    @SuppressLint("CommitTransaction")
    @Override
    public void findViewById() {
        menuLin = (LinearLayout) findViewById(R.id.menuLin);

        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // The field is still null here, so the tab menu fragment is always added, also after a
        // restore, whose fragments onCreate does not bring back. commitNow runs at once so
        // initTabSelection can use tabMenuFragment right away.
        if (this.savedInstanceState == null) {
            fragmentTransaction.replace(R.id.menuLin, initTabMenuFragment());
            fragmentTransaction.commitNow();
        }
    }

    /**
     * The menu callback is attached before the fragment is added, so the first tab change already
     * goes through menuChange.
     */
    public TabMenuFragment initTabMenuFragment() {
        tabMenuFragment = new TabMenuFragment();
        tabMenuFragment.setMenuChangeCallback(menuChangeCallback);
        return tabMenuFragment;
    }

    @Override
    public void setListener() {

    }

    protected void initTabSelection() {
        // Opens on the index given by the menu fragment's current model id. This needs
        // tabMenuFragment, which findViewById sets.
        setTabSelection(tabMenuFragment.getTabMenuModel().getId());
    }

    private void setTabSelection(int index) {
        // A new transaction is started on each call because a committed transaction cannot be used
        // again.
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        TabMenuModel tabMenuModel = tabMenuFragment.getTabMenuModelList().get(index);

        menuLin.setVisibility(tabMenuModel.isShowBottomMenu() ? View.VISIBLE : View.GONE);
        // A page is built or shown only when the model's id equals its list position. Otherwise
        // the commit just hides all pages.
        if (tabMenuModel.getId() == index) {
            if (tabMenuModel.getFragment() == null) {
                // The new fragment is stored on the model, so later selections of this tab show it
                // again instead of rebuilding it.
                tabMenuModel.setFragment(MenuUtils.getInstance(MainActivity.this, menuCallback).buildTabMenuFragment(tabMenuModel.getTabType(), tabMenuModel.getName(), tabMenuModel.getUrl()));
                fragmentTransaction.add(R.id.mainView, tabMenuModel.getFragment());
                setCurrentFragment(tabMenuModel.getFragment());
            } else {
                setCurrentFragment(tabMenuModel.getFragment());
                fragmentTransaction.show(tabMenuModel.getFragment());
                // hide and show do not move a fragment's lifecycle, so onResume is called directly
                // here, pairing with the direct onPause in hideFragment.
                if (tabMenuModel.getFragment().isAdded()) tabMenuModel.getFragment().onResume();
            }
        }

        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        for (TabMenuModel tabMenuModel : tabMenuFragment.getTabMenuModelList()) {
            if (tabMenuModel.getFragment() != null) {
                // Every page that already exists is paused and hidden, including the one about to
                // be shown again.
                tabMenuModel.getFragment().onPause();
                fragmentTransaction.hide(tabMenuModel.getFragment());
            }
        }
    }

    public BaseMenuFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(BaseMenuFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For Back, super.onKeyDown is skipped, so the base handling does not run. A current web
        // page gets the key itself, and any other page calls exit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null && currentFragment.isWebType()) {
                currentFragment.onKeyDown(keyCode, event);
            } else {
                exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initXGPush() {
    }

    /**
     * These flags are read by the base activity: no title bar, not full screen, and no transition
     * animation.
     */
    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }
}
