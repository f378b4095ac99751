/*
 * Exposes OrderActivity under an ARouter path and adds no behavior.
 */
package com.rennolix.tjp.activity.router.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.order.OrderActivity;

@Route(path = "/activity/OrderActivity")
public class RouterOrderActivity extends OrderActivity {

}
