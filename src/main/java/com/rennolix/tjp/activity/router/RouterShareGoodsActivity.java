/*
 * Exposes ShareGoodsActivity at an ARouter path and injects routed extras into its fields before
 * the parent's onCreate.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.ShareGoodsActivity;

@Route(path = "/activity/ShareGoodsActivity")
public class RouterShareGoodsActivity extends ShareGoodsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injecting after super.onCreate would leave the fields unset while the parent
        // initialises.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
