/*
 * Registers UpdateAppActivity under an ARouter path so it can be launched by path string,
 * unchanged.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.UpdateAppActivity;

@Route(path = "/activity/UpdateAppActivity")
public class RouterUpdateAppActivity extends UpdateAppActivity {
}
