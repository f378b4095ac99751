/*
 * Exposes LoginActivity under an ARouter path and adds no behavior.
 */
package com.rennolix.tjp.activity.router.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.login.LoginActivity;

@Route(path = "/activity/LoginActivity")
public class RouterLoginActivity extends LoginActivity {
}
