/*
 * Registers SettingActivity under an ARouter path so it can be launched by path string, unchanged.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.SettingActivity;

@Route(path = "/activity/SettingActivity")
public class RouterSettingActivity extends SettingActivity {
}
