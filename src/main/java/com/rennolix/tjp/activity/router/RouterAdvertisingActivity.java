/*
 * Registers AdvertisingActivity under an ARouter path so it can be launched by path string, with
 * no added behaviour.
 */
package com.rennolix.tjp.activity.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.AdvertisingActivity;

@Route(path = "/activity/AdvertisingActivity")
public class RouterAdvertisingActivity extends AdvertisingActivity {
}
