/*
 * Opens each mine route "/activity/<name>" through ARouter from a main screen built for a
 * logged-in member. It checks that the started activity's simple class name is "Router" plus that
 * name.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The routes of the mine jobs open their screens (each route class registered in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class MineRouteTest {

    @Test
    public void mineRoutesOpenTheirScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // With activity checking on, Robolectric fails to start any activity that is not declared
        // in the manifest, so each route class must be registered.
        shadowOf(app).checkActivities(true);
        TestLogin.asMember(app);
        Activity from = Robolectric.buildActivity(com.rennolix.tjp.yunzhong.activity.YzMainActivity.class).setup().get();
        String[] paths = {"YzOrderActivity", "YzPromoteOrderActivity", "OrderActivity", "MyEarningsActivity",
                "YzMyEarningsActivity", "YzWithdrawalActivity", "YzFansActivity", "YzMessageActivity", "YzEssayActivity",
                "SettingActivity", "CancellationActivity", "UpdateAppActivity", "MineActivity"};
        for (String p : paths) {
            ARouter.getInstance().build("/activity/" + p).navigation(from);
            // getNextStartedActivity consumes the intent, so each intent is read right after its
            // own navigation.
            String started = shadowOf(from).getNextStartedActivity().getComponent().getClassName();
            // Only the simple name is compared: the text after the last dot, e.g.
            // "RouterMineActivity". The path is the failure message.
            assertEquals(p, "Router" + p, started.substring(started.lastIndexOf('.') + 1));
        }
    }
}
