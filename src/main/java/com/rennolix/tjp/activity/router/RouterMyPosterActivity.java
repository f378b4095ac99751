/*
 * Registers MyPosterActivity under an ARouter path so it can be launched by path string,
 * unchanged.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.MyPosterActivity;

@Route(path = "/activity/MyPosterActivity")
public class RouterMyPosterActivity extends MyPosterActivity {
}
