/*
 * Exposes GoodsImgActivity at an ARouter path and injects routed extras before the parent's
 * onCreate.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.GoodsImgActivity;

@Route(path = "/activity/GoodsImgActivity")
public class RouterGoodsImgActivity extends GoodsImgActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection has to come before super.onCreate so @Autowired fields are set when the parent
        // builds its screen.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
