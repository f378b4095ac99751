/*
 * Registers YzOrderActivity under an ARouter path and inherits all of its behaviour unchanged.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.YzOrderActivity;

@Route(path = "/activity/YzOrderActivity")
public class RouterYzOrderActivity extends YzOrderActivity {
}
