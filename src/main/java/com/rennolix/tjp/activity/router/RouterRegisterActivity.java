/*
 * Routes the register path to LoginActivity and sets intent extra "0" to 5 before the parent's
 * onCreate; no ARouter injection is done.
 */
package com.rennolix.tjp.activity.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.login.LoginActivity;

@Route(path = "/activity/RegisterActivity")
public class RouterRegisterActivity extends LoginActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The put replaces any caller's value for "0", so this route always passes 5.
        getIntent().putExtra("0", 5);
        super.onCreate(savedInstanceState);
    }
}
