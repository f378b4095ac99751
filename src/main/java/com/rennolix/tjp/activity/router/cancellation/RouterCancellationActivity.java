/*
 * Registers CancellationActivity, from its own cancellation package, under an ARouter path in the
 * same activity group, adding no behaviour of its own.
 */
package com.rennolix.tjp.activity.router.cancellation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.cancellation.CancellationActivity;

@Route(path = "/activity/CancellationActivity")
public class RouterCancellationActivity extends CancellationActivity {
}
