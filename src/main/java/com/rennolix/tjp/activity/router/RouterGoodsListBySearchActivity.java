/*
 * Exposes GoodsListBySearchActivity at an ARouter path and injects routed extras before the parent
 * activity runs its creation code.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;

@Route(path = "/activity/GoodsListBySearchActivity")
public class RouterGoodsListBySearchActivity extends GoodsListBySearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills @Autowired fields from the intent ahead of super.onCreate, so the parent's
        // initialisation sees them.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
