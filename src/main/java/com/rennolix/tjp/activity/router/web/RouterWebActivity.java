/*
 * Registers WebActivity under an ARouter path and copies the routed "url" and "title" extras into
 * the "0" and "1" keys before the parent onCreate runs; WebActivity.initIntent can still overwrite
 * both keys for a /webPage deep link.
 */
package com.rennolix.tjp.activity.router.web;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.web.WebActivity;

@Route(path = "/activity/RouterWebActivity")
public class RouterWebActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        getIntent().putExtra("0", getIntent().getStringExtra("url"));
        getIntent().putExtra("1", getIntent().getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }
}
