/*
 * Exposes AiSearchActivity at an ARouter path and runs ARouter injection before the parent's own
 * creation logic.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.AiSearchActivity;

@Route(path = "/activity/AiSearchActivity")
public class RouterAiSearchActivity extends AiSearchActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection fills any @Autowired fields from the intent extras; it must run before
        // super.onCreate so the parent's setup sees those values.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
    }
}
