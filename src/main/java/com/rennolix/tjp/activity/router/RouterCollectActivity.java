/*
 * Registers CollectActivity under an ARouter path so it can be launched by path string, adding
 * nothing else.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.CollectActivity;

@Route(path = "/activity/CollectActivity")
public class RouterCollectActivity extends CollectActivity {
}
