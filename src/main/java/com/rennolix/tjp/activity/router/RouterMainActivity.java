/*
 * Registers MainActivity under an ARouter path so it can be launched by path string.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.MainActivity;

@Route(path = "/activity/MainActivity")
public class RouterMainActivity extends MainActivity {
}
