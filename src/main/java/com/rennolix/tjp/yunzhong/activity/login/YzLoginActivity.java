/*
 * Login screen registered with ARouter under /yunzhong/activity/YzLoginActivity. It reuses
 * LoginActivity but plugs in this module's fragments and user lookup. buildMenuFragment turns
 * fragment names into Yz fragment classes. After sign-in, getUserInfo (also reached through
 * getUserInfoV3) loads and stores the user. setXgPushToken then sends the stored push token and
 * closes the screen with RESULT_OK whatever that call returns.
 */
package com.rennolix.tjp.yunzhong.activity.login;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.yunzhong.fragment.login.YzLoginForgetPasswordFragment;
import com.rennolix.tjp.yunzhong.fragment.login.YzLoginInvitationCodeFragment;
import com.rennolix.tjp.yunzhong.fragment.login.YzLoginMainFragment;
import com.rennolix.tjp.yunzhong.fragment.login.YzLoginPasswordFragment;
import com.rennolix.tjp.yunzhong.fragment.login.YzLoginSmsFragment;
import com.rennolix.tjp.yunzhong.fragment.register.YzRegisterFormFragment;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.user.YzUserModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.user.YzUserUtils;

@Route(path = "/yunzhong/activity/YzLoginActivity")
public class YzLoginActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseFragment buildMenuFragment(String fragmentName) {
        BaseProjectFragment fragment;
        // Names must match exactly; any other name, including one in different case, returns null.
        switch (fragmentName) {
            case "LoginMainFragment":
                fragment = new YzLoginMainFragment();
                break;
            case "LoginPasswordFragment":
                fragment = new YzLoginPasswordFragment();
                break;
            case "LoginSmsFragment":
                fragment = new YzLoginSmsFragment();
                break;
            case "LoginInvitationCodeFragment":
                fragment = new YzLoginInvitationCodeFragment();
                break;
            case "LoginForgetPasswordFragment":
                fragment = new YzLoginForgetPasswordFragment();
                break;
            case "RegisterMainFragment":
                // The name RegisterMainFragment maps to the registration form fragment.
                fragment = new YzRegisterFormFragment();
                break;
            default:
                fragment = null;
        }
        return fragment;
    }

    @Override
    public void getUserInfo() {
        // The loading dialog opened here is closed in onComplete of this request, not in the
        // push-token step.
        showSweetDialogLoading("登录中...");
        YzUserUtils.getInstance(this).getUserInfo(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
                // The response data field is parsed as YzUserModel and saved in yzSpImp before the
                // push token is sent.
                YzUserModel yzUserModel = gson.fromJson(yzBaseModel.data, YzUserModel.class);
                yzSpImp.setUserModel(yzUserModel);
                setXgPushToken();
            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {
                // A failed lookup only shows the server message; the screen stays open and the
                // push-token step is skipped.
                showToast(data);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    public void setXgPushToken(){
        YzUserUtils.getInstance(this).setXgPushToken(spImp.getXgPushToken(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data, YzBaseModel yzBaseModel) {

            }

            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onFailureCallback(int code, String data) {

            }

            @Override
            public void onComplete() {
                // The screen closes in onComplete, not in the success callback, so login finishes
                // with RESULT_OK even when the push token upload fails.
                showToast("登录成功");
                setResult(RESULT_OK);
                finishActivity();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    @Override
    public void getUserInfoV3() {
        // The V3 entry point runs the same Yz user lookup, so both names share one flow.
        getUserInfo();
    }

}
