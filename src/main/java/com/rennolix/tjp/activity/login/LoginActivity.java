/*
 * Hosts the login and registration screens as fragments in one container, switching among the six
 * entries of menuList by index. Each fragment is created the first time its index is selected and
 * is then kept, hidden and shown again, so its state survives switches. The starting index comes
 * from the intent extra "0". Back goes to that starting screen, or finishes when already on it.
 * Fragments move between screens through the public switch methods, all of which go through
 * setCurrentItem.
 */
package com.rennolix.tjp.activity.login;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.login.LoginForgetPasswordFragment;
import com.rennolix.tjp.fragment.login.LoginInvitationCodeFragment;
import com.rennolix.tjp.fragment.login.LoginMainFragment;
import com.rennolix.tjp.fragment.login.LoginPasswordFragment;
import com.rennolix.tjp.fragment.login.LoginSmsFragment;
import com.rennolix.tjp.fragment.register.RegisterMainFragment;
import com.rennolix.tjp.model.FragmentMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 登陆
 */
public class LoginActivity extends BaseLoginActivity {

    /**
     * Set by setCurrentItem and when a cached fragment is shown again. The first screen, opened
     * directly through setTabSelection, leaves it null.
     */
    private BaseFragment currentFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private List<FragmentMenu> menuList = new ArrayList<>();
    /**
     * position is the index shown now; initPosition is the starting index and also where back
     * leads.
     */
    private int position = 0, initPosition = 0;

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
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An extra outside 0..5 makes menuList.get in initTabSelection throw
        // IndexOutOfBoundsException.
        initPosition = getIntent().getIntExtra("0", 0);
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because setTabSelection needs fragmentManager, which
        // findViewById assigns.
        initTabSelection();
    }

    private void initTabSelection() {
        // Ids equal list positions 0..5, which setTabSelection relies on. Tags must match the case
        // labels in buildMenuFragment.
        menuList.add(new FragmentMenu(0, "LoginMainFragment", null));
        menuList.add(new FragmentMenu(1, "LoginPasswordFragment", null));
        menuList.add(new FragmentMenu(2, "LoginSmsFragment", null));
        menuList.add(new FragmentMenu(3, "LoginInvitationCodeFragment", null));
        menuList.add(new FragmentMenu(4, "LoginForgetPasswordFragment", null));
        menuList.add(new FragmentMenu(5, "RegisterMainFragment", null));
        setTabSelection(menuList.get(initPosition).getId());
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.login_activity);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * Hides every existing fragment, then adds a new fragment for index or shows the cached one,
     * all in one committed transaction.
     */
    private void setTabSelection(int index) {
        position = index;
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        FragmentMenu fragmentMenu = menuList.get(index);
        // Because ids equal positions this holds for every entry. If it did not, the transaction
        // would hide everything and show nothing.
        if (fragmentMenu.getId() == index) {
            if (fragmentMenu.getFragment() == null) {
                fragmentMenu.setFragment(buildMenuFragment(fragmentMenu.getTag()));
                // A newly created fragment is only added here; currentFragment is recorded by
                // setCurrentItem, not here.
                fragmentTransaction.add(R.id.mainView, fragmentMenu.getFragment());
            } else {
                setCurrentFragment(fragmentMenu.getFragment());
                fragmentTransaction.show(fragmentMenu.getFragment());
                if (fragmentMenu.getFragment().isAdded()) {
                    // hide and show do not move a fragment through its lifecycle, so onResume is
                    // called directly to let a re-shown screen refresh.
                    fragmentMenu.getFragment().onResume();
                }
            }
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        for (FragmentMenu fragmentMenu : menuList) {
            if (fragmentMenu.getFragment() != null) {
                // The animations apply to every later operation in the transaction, including the
                // add or show that follows. The very first screen, with no fragment yet to hide,
                // therefore appears without them.
                transaction.setCustomAnimations(
                        R.anim.slide_left_in,
                        R.anim.slide_left_out,
                        R.anim.slide_right_in,
                        R.anim.slide_right_out);
                transaction.hide(fragmentMenu.getFragment());
            }
        }
    }

    /**
     * 根据Tag编Fragment
     */
    public BaseFragment buildMenuFragment(String keyWord) {
        // A tag with no matching case returns null.
        BaseProjectFragment baseProjectFragment = null;
        switch (keyWord) {
            case "LoginMainFragment":
                baseProjectFragment = new LoginMainFragment();
                break;
            case "LoginPasswordFragment":
                baseProjectFragment = new LoginPasswordFragment();
                break;
            case "LoginSmsFragment":
                baseProjectFragment = new LoginSmsFragment();
                break;
            case "LoginInvitationCodeFragment":
                baseProjectFragment = new LoginInvitationCodeFragment();
                break;
            case "LoginForgetPasswordFragment":
                baseProjectFragment = new LoginForgetPasswordFragment();
                break;
            case "RegisterMainFragment":
                baseProjectFragment = new RegisterMainFragment();
                break;
        }
        return baseProjectFragment;
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * 切换LoginMainFragment
     */
    public void switchLoginMainFragment() {
        setCurrentItem(0);
    }

    /**
     * 切换LoginPasswordFragment
     */
    public void switchLoginPasswordFragment() {
        setCurrentItem(1);
    }

    /**
     * 切换LoginSmsFragment
     */
    public void switchLoginSmsFragment() {
        setCurrentItem(2);
    }

    /**
     * 切换LoginInvitationCodeFragment
     */
    public void switchLoginInvitationCodeFragment() {
        setCurrentItem(3);
    }

    /**
     * 切换LoginForgetPasswordFragment
     */
    public void switchLoginForgetPasswordFragment() {
        setCurrentItem(4);
    }

    /**
     * 切换RegisterMainFragment
     */
    public void switchRegisterMainFragment() {
        setCurrentItem(5);
    }

    public void setCurrentItem(int index) {
        setTabSelection(index);
        // Runs after setTabSelection so that a fragment created on this call is recorded too.
        setCurrentFragment(menuList.get(index).getFragment());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leads to initPosition from any other screen and finishes only from there.
        // super.onKeyDown is never called, and false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (position == initPosition) {
                finishActivity();
            } else {
                setCurrentItem(initPosition);
            }
        }
        return false;
    }

}
