/*
 * Registers MyEarningsActivity under an ARouter path so it can be launched by path string,
 * unchanged.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.MyEarningsActivity;

@Route(path = "/activity/MyEarningsActivity")
public class RouterMyEarningsActivity extends MyEarningsActivity {
}
