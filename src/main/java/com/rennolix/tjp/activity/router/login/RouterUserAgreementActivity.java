/*
 * Exposes UserAgreementActivity under an ARouter path and adds no behavior.
 */
package com.rennolix.tjp.activity.router.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rennolix.tjp.activity.login.UserAgreementActivity;

@Route(path = "/activity/UserAgreementActivity")
public class RouterUserAgreementActivity extends UserAgreementActivity {
}
