/*
 * Opens YzLoginActivity at the register route. Before super.onCreate it puts integer 5 into the
 * launching intent as extra "0", so the value is already there when the inherited onCreate runs.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;

@Route(path = "/activity/YzRegisterActivity")
public class RouterYzRegisterActivity extends YzLoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("0", 5);
        super.onCreate(savedInstanceState);
    }
}
