/*
 * Registers YzMyPosterActivity under an ARouter path and inherits all of its behaviour unchanged.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.YzMyPosterActivity;

@Route(path = "/activity/YzMyPosterActivity")
public class RouterYzMyPosterActivity extends YzMyPosterActivity {
}
