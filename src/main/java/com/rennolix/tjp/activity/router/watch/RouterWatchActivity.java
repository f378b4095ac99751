/*
 * Registers WatchActivity under the path RouterYzRouterWatchActivity and injects routed parameters
 * into its fields before the parent onCreate runs, so they are ready first.
 */
package com.rennolix.tjp.activity.router.watch;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.watch.activity.WatchActivity;

@Route(path = "/activity/RouterYzRouterWatchActivity")
public class RouterWatchActivity extends WatchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
