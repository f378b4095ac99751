/*
 * Logs in with phone and password. For a returning user (first_login 0), the token and ratio
 * settings are saved to yzSpImp and the host activity carries on. A first login instead opens
 * YzLoginSmsActivity with the phone and password. An OK result from that screen (request 1000)
 * sets the host activity's result to OK and finishes it.
 */
package com.rennolix.tjp.yunzhong.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.rennolix.tjp.fragment.login.LoginPasswordFragment;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginSmsActivity;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.login.YzTokenModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.login.YzLoginUtils;

import java.util.HashMap;
import java.util.Map;

public class YzLoginPasswordFragment extends LoginPasswordFragment {
    @Override
    public void setFragmentListener() {
        super.setFragmentListener();
        // When getLoginTypeSms returns 0, the right header button gets an empty title and a
        // listener that does nothing.
        if (yzSpImp.getLoginTypeSms() == 0) {
            setRight1Btn("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    // 登录
    @Override
    public void login() {
        showSweetDialogLoading("登陆中...");
        // The third argument is 1 here, the same value the SMS login passes.
        YzLoginUtils.getInstance(getContext()).phoneLoginByPassword(phoneEd.getText().toString().trim(), pwdEd.getText().toString().trim(), 1, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String json, YzBaseModel baseModel) {
                YzTokenModel yzTokenModel = gson.fromJson(baseModel.data, YzTokenModel.class);
                // Only first_login 0 stores the token. Any other value stores nothing here and
                // leaves finishing to the SMS screen's result.
                if (yzTokenModel.getFirst_login() == 0) {
                    yzSpImp.setToken(yzTokenModel.getToken());
                    yzSpImp.setRatio(yzTokenModel.getRatio());
                    yzSpImp.setRatioType(yzTokenModel.getRatio_type());
                    yzSpImp.setRatioName(yzTokenModel.getRatio_name());
                    yzSpImp.setAgentRatio(yzTokenModel.getAgent_ratio());
                    yzSpImp.setAppUrl(yzTokenModel.getDownload_url());
                    if (yzTokenModel.getIs_bird() == 1) {
                        activity.bynOutLoginV3(yzTokenModel.getUid());
                    } else {
                        activity.getUserInfoV3();
                    }
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // Keys "0" and "1" carry the phone and password to the next screen.
                    map.put("0", phoneEd.getText().toString().trim());
                    map.put("1", pwdEd.getText().toString().trim());
                    onStartActivityForResult(1000, YzLoginSmsActivity.class, map);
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other result just falls through to the parent handler.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            finishActivity();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
