/*
 * Exposes GoodsListByCategoryActivity at an ARouter path and injects routed extras before the
 * parent activity runs its creation code.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.GoodsListByCategoryActivity;

@Route(path = "/activity/GoodsListByCategoryActivity")
public class RouterGoodsListByCategoryActivity extends GoodsListByCategoryActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: after super.onCreate, the parent would already have used uninjected
        // fields.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
