/*
 * Registers YzFansActivity under an ARouter path; all behaviour is inherited unchanged.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.YzFansActivity;

@Route(path = "/activity/YzFansActivity")
public class RouterYzFansActivity extends YzFansActivity {
}
