/*
 * Extends the main activity with its own tab menu and two startup checks. After the base onCreate,
 * it requests a commission setting and stores its four ratio fields in yzSpImp. On every resume,
 * it opens UpdateAppActivity when the stored update flag is set and update JSON is present.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.rennolix.tjp.activity.MainActivity;
import com.rennolix.tjp.activity.UpdateAppActivity;
import com.rennolix.tjp.fragment.TabMenuFragment;
import com.rennolix.tjp.yunzhong.fragment.YzTabMenuFragment;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.ratio.YzRatioModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.setting.YzSettingUtils;

public class YzMainActivity extends MainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, because the callback uses gson and yzSpImp from the
        // base.
        initCpsSetting();
    }

    @Override
    public TabMenuFragment initTabMenuFragment() {
        // YzTabMenuFragment takes the place of the base tab menu and is given the base's
        // menuChangeCallback.
        tabMenuFragment = new YzTabMenuFragment();
        tabMenuFragment.setMenuChangeCallback(menuChangeCallback);
        return tabMenuFragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so the update screen opens again each time while the
        // flag stays set and the JSON is non-empty.
        initAppUpdate();
    }

    private void initAppUpdate() {
        if (spImp.isUpdateApp() && !TextUtils.isEmpty(spImp.getUpdateAppJson())) {
            jumpActivity(UpdateAppActivity.class);
        }
    }

    private void initCpsSetting() {
        YzSettingUtils.getInstance(this).getCpsSetting(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String url, YzBaseModel yzBaseModel) {
                // The response's data string is parsed into YzRatioModel, and ratio, type, name
                // and agent ratio are saved. Failure callbacks are empty, so on error the earlier
                // saved values remain.
                YzRatioModel yzRatioModel = gson.fromJson(yzBaseModel.data, YzRatioModel.class);
                yzSpImp.setRatio(yzRatioModel.getRatio());
                yzSpImp.setRatioType(yzRatioModel.getRatio_type());
                yzSpImp.setRatioName(yzRatioModel.getRatio_name());
                yzSpImp.setAgentRatio(yzRatioModel.getAgent_ratio());
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int errorCode, String message) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String url) {

            }
        });
    }

}
