/*
 * Exposes ShareActivity at an ARouter path and injects routed extras before the parent's creation
 * logic.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.ShareActivity;

@Route(path = "/activity/ShareActivity")
public class RouterShareActivity extends ShareActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede super.onCreate so the parent sees populated @Autowired fields.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
