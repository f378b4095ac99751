/*
 * Exposes TransformActivity at an ARouter path and injects routed extras before the parent
 * activity is created.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.TransformActivity;

@Route(path = "/activity/TransformActivity")
public class RouterTransformActivity extends TransformActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so the parent's setup reads the injected @Autowired values.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
