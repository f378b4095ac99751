/*
 * Registers SearchMainActivity under an ARouter path so it can be launched by path string,
 * unchanged.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.SearchMainActivity;

@Route(path = "/activity/SearchMainActivity")
public class RouterSearchMainActivity extends SearchMainActivity {
}
