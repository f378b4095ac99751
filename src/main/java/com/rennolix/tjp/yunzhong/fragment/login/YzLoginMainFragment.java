/*
 * Signs in with a WeChat authorisation code. The server reply is parsed into a YzTokenModel, and
 * its token, ratio fields, agent ratio and download URL are saved in yzSpImp before the host
 * activity continues the login. A loading dialog covers the request, and onComplete closes it.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import com.rennolix.tjp.fragment.login.LoginMainFragment;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;

public class YzLoginMainFragment extends LoginMainFragment {

    @Override
    protected void wxLogin(String code) {
        showSweetDialogLoading("登录中...");
        YzLoginUtils.getInstance(getContext()).wxLogin(code, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                YzTokenModel yzTokenModel = gson.fromJson(baseModel.data, YzTokenModel.class);
                yzSpImp.setToken(yzTokenModel.getToken());
                yzSpImp.setRatio(yzTokenModel.getRatio());
                yzSpImp.setRatioType(yzTokenModel.getRatio_type());
                yzSpImp.setRatioName(yzTokenModel.getRatio_name());
                yzSpImp.setAgentRatio(yzTokenModel.getAgent_ratio());
                yzSpImp.setAppUrl(yzTokenModel.getDownload_url());
                // An is_bird of 1 passes the user id to bynOutLoginV3, and any other value goes on
                // to getUserInfoV3. In both cases the token is already stored.
                if (yzTokenModel.getIs_bird() == 1) {
                    activity.bynOutLoginV3(yzTokenModel.getUid());
                } else {
                    activity.getUserInfoV3();
                }
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onSuccessCallback(String json) {

            }
        });
    }
}
