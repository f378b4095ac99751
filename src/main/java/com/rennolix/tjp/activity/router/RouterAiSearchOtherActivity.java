/*
 * Exposes AiSearchOtherActivity at an ARouter path, injecting routed extras into its fields before
 * the parent activity is created.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.AiSearchOtherActivity;

@Route(path = "/activity/AiSearchOtherActivity")
public class RouterAiSearchOtherActivity extends AiSearchOtherActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called ahead of super.onCreate because the parent's creation code may read @Autowired
        // fields that injection sets.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
