/*
 * Registers YzMainActivity under an ARouter path; all behaviour is inherited unchanged.
 */
package com.rennolix.tjp.yunzhong.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;

@Route(path = "/activity/YzMainActivity")
public class RouterYzMainActivity extends YzMainActivity {

}
