/*
 * Registers YzLoginActivity under an ARouter path and inherits all of its behaviour unchanged.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;

@Route(path = "/activity/YzLoginActivity")
public class RouterYzLoginActivity extends YzLoginActivity {
}
