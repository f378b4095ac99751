/*
 * Hosts the registration screen as a fragment inside R.id.mainView and sends phone validate-code
 * requests for it. onCreate registers a single FragmentMenu and selects it. setTabSelection hides
 * every built fragment, then either creates and adds the chosen one or shows and resumes the
 * existing one, all in one transaction. The back key sends the user to the login activity.
 * bynPhoneValidateCodeByRegister wraps the request in a loading dialog and reports the outcome to
 * the caller's BynValidateCodeCallback.
 */
package com.rennolix.tjp.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.BynValidateCodeCallback;
import com.rennolix.tjp.biyingniao.utils.register.BynRegisterUtils;
import com.rennolix.tjp.fragment.register.RegisterMainFragment;
import com.rennolix.tjp.model.FragmentMenu;

import java.util.ArrayList;
import java.util.List;

public class RegisterActivity extends BaseProjectFragmentActivity {
    /**
     * A menu's position in this list must equal its id, because setTabSelection uses the id as a
     * list index.
     */
    private List<FragmentMenu> menuList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private BaseFragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and needs fragmentManager, which findViewById assigns, to be
        // set already.
        initTabSelection();
    }

    private void initTabSelection() {
        menuList.add(new FragmentMenu(0, "RegisterMainFragment", null));
        setTabSelection(menuList.get(0).getId());
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.register_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white,true);
        fragmentManager = this.getSupportFragmentManager();
    }

    @Override
    public void setListener() {
    }

    private void setTabSelection(final int tabId) {
        // A new transaction is begun on every call and committed at the end, so hiding the others
        // and adding or showing the chosen fragment take effect together.
        fragmentTransaction = fragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        FragmentMenu fragmentMenu = menuList.get(tabId);
        // The menu at index tabId is used only if its id matches. Otherwise the committed
        // transaction only hides fragments.
        if (fragmentMenu.getId() == tabId) {
            if (fragmentMenu.getFragment() == null) {
                // On the first selection the fragment is built from its tag and added.
                // currentFragment is assigned only on the show branch below.
                fragmentMenu.setFragment(buildMenuFragment(fragmentMenu.getTag()));
                fragmentTransaction.add(R.id.mainView, fragmentMenu.getFragment());
            } else {
                setCurrentFragment(fragmentMenu.getFragment());
                fragmentTransaction.show(fragmentMenu.getFragment());
                if (fragmentMenu.getFragment().isAdded()) {
                    // When an already added fragment is shown again, its onResume is called
                    // directly.
                    fragmentMenu.getFragment().onResume();
                }
            }
        }
        fragmentTransaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        for (FragmentMenu fragmentMenu : menuList) {
            if (fragmentMenu.getFragment() != null) {
                fragmentTransaction.hide(fragmentMenu.getFragment());
            }
        }
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * Any tag other than RegisterMainFragment falls through and returns null.
     */
    private BaseFragment buildMenuFragment(String fragName) {
        switch (fragName) {
            case "RegisterMainFragment":
                return new RegisterMainFragment();
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, back() opens the login activity and finishes this one, and the event
        // is still passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        jumpActivityAndFinish(getLoginActivity());
    }

    public void bynPhoneValidateCodeByRegister(String mobile, final BynValidateCodeCallback codeCallback) {
        // The loading dialog opened here is dismissed in onComplete, not in the success or failure
        // branches.
        showSweetDialogLoading("获取中...");
        BynRegisterUtils.getInstance(this).getPhoneValidateCodeByRegister(mobile, new BynHttpCallback() {

            @Override
            public void onSuccessCallback(String url, BynBaseModel baseModel) {
                // The caller's callback is notified first, then the server's message is shown as a
                // toast.
                codeCallback.onSuccessCallback();
                showToast(baseModel.msg);
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                codeCallback.onFailureCallback();
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String url) {

            }
        });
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
    protected boolean isIntentAnimation() {
        return true;
    }
}
