/*
 * Exposes GoodsInfoActivity at an ARouter path, injecting extras and then forcing fixed intent
 * values before the parent is created.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.GoodsInfoActivity;

@Route(path = "/activity/GoodsInfoActivity")
public class RouterGoodsInfoActivity extends GoodsInfoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // These writes replace any caller-supplied values under keys "0", "1" and "2": 1, "123123"
        // and an empty string reach the parent's onCreate.
        getIntent().putExtra("0", 1);
        getIntent().putExtra("1", "123123");
        getIntent().putExtra("2", "");
        super.onCreate(savedInstanceState);
    }
}
