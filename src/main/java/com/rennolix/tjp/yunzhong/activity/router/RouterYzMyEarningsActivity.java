/*
 * Registers YzMyEarningsActivity under an ARouter path and inherits all of its behaviour
 * unchanged.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.YzMyEarningsActivity;

@Route(path = "/activity/YzMyEarningsActivity")
public class RouterYzMyEarningsActivity extends YzMyEarningsActivity {
}
