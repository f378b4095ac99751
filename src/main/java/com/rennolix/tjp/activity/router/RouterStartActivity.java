/*
 * Registers StartActivity under an ARouter path so it can be launched by path string.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.StartActivity;

@Route(path = "/activity/StartActivity")
public class RouterStartActivity extends StartActivity {
}
