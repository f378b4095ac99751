/*
 * Runs phone registration through three YzRegisterUtils calls: fetching the registration options,
 * requesting an SMS validation code and submitting the registration. Each call opens a loading
 * dialog before sending and closes it in its onComplete callback. The options reply decides
 * whether the invite field is shown and whether it counts as required. A successful registration
 * parses a YzTokenModel, stores its token and ratio settings in yzSpImp, and hands the uid to
 * activity.bynOutLoginV3.
 */
package com.rennolix.tjp.yunzhong.fragment.register;

import android.view.View;

import com.rennolix.tjp.fragment.register.RegisterMainFragment;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.model.user.YzRegisterOptionModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.register.YzRegisterUtils;

public class YzRegisterMainFragment extends RegisterMainFragment {
    @Override
    public void setFragmentListener() {
        super.setFragmentListener();

        // When getLoginTypeSms returns 0, the right button is given empty text and a listener that
        // does nothing.
        if (yzSpImp.getLoginTypeSms() == 0) {
            setRight1Btn("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void initOption() {
        showSweetDialogLoading("初始化...");
        YzRegisterUtils.getInstance(getContext()).initOption(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                // Only is_invite and is_required are read from the options reply.
                YzRegisterOptionModel yzRegisterOptionModel = gson.fromJson(yzBaseModel.data, YzRegisterOptionModel.class);
                // An is_invite of 0 hides the invite field and any other value shows it. Only an
                // is_required of exactly 1 makes it required, so a value of 2 does not.
                visibilityInvite(yzRegisterOptionModel.getIs_invite() == 0 ? View.GONE : View.VISIBLE);
                checkInvite(yzRegisterOptionModel.getIs_required() == 1);
            }

            @Override
            public void onFailureCallback(int code, String msg) {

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

    @Override
    protected void getValidateCode() {
        showSweetDialogLoading("获取中...");
        YzRegisterUtils.getInstance(getContext()).getPhoneValidateCodeByRegister(getAreaCode(), getPhoneNumber(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                // setVerCodeBtn runs only after the server accepts the code request. On failure,
                // initVerCodeBtn runs instead.
                setVerCodeBtn();
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
                initVerCodeBtn();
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

    @Override
    public void register() {
        showSweetDialogLoading("注册中...");
        YzRegisterUtils.getInstance(getContext()).phoneRegister(getAreaCode(), getPhoneNumber(), getInviteCode(), getCode(), new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String msg) {

            }

            @Override
            public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
                // All the values are written to yzSpImp before bynOutLoginV3 is called, and
                // bynOutLoginV3 itself is given only the uid.
                YzTokenModel yzTokenModel = gson.fromJson(yzBaseModel.data, YzTokenModel.class);
                yzSpImp.setToken(yzTokenModel.getToken());
                yzSpImp.setRatio(yzTokenModel.getRatio());
                yzSpImp.setRatioType(yzTokenModel.getRatio_type());
                yzSpImp.setRatioName(yzTokenModel.getRatio_name());
                yzSpImp.setAgentRatio(yzTokenModel.getAgent_ratio());
                yzSpImp.setAppUrl(yzTokenModel.getDownload_url());
                activity.bynOutLoginV3(yzTokenModel.getUid());
            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
                // A failed registration calls initVerCodeBtn, just as a failed code request does.
                initVerCodeBtn();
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
}
