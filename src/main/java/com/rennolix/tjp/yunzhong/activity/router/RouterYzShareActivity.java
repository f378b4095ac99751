/*
 * Exposes YzShareActivity at its ARouter path. Route parameters are injected into the activity's
 * fields before super.onCreate, so they are already set when the inherited setup runs.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;

@Route(path = "/activity/YzShareActivity")
public class RouterYzShareActivity extends YzShareActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);//注入路由参数
        super.onCreate(savedInstanceState);
    }
}
