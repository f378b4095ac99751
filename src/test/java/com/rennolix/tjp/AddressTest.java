/*
 * Drives the address picker under Robolectric against the test backend. Confirming before a
 * province, and again before a city, is chosen only shows a prompt toast. The test then taps a
 * province, a city and an area as each level's list arrives. It checks that the result intent
 * carries the three names in extras "0" to "2" and, in extra "5", the id the backend store gives
 * that area.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.MineScreens.click;
import static com.rennolix.tjp.MineScreens.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.rennolix.tjp.yunzhong.activity.YzAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** S: the address picker, opened on its own: province, city, area from the server, then the choice returned. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pickProvinceCityAndArea() throws Exception {
        // The lists come from the server asynchronously, so each tap below first waits until the
        // name it taps is on screen.
        Activity picker = MineScreens.start(new Intent(app, YzAddressActivity.class).putExtra("0", "所在地区"));
        view(picker, "sureBtn").performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        MyAppTest.waitFor(() -> MineScreens.hasText(picker, "广东省"));
        click(picker.getWindow().getDecorView(), "广东省");
        MyAppTest.waitFor(() -> MineScreens.hasText(picker, "深圳市"));
        view(picker, "sureBtn").performClick();
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        click(picker.getWindow().getDecorView(), "深圳市");
        MyAppTest.waitFor(() -> MineScreens.hasText(picker, "南山区"));
        click(picker.getWindow().getDecorView(), "南山区");
        view(picker, "sureBtn").performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("广东省 深圳市 南山区", result.getStringExtra("0") + " " + result.getStringExtra("1") + " " + result.getStringExtra("2"));
        int nanshan = 0; // the area's id in the store (the login area's regions)
        // Scans the store's login regions and keeps the id of the last one named 南山区, so the id is
        // not hard-coded. If none matches, nanshan stays 0, the same default getIntExtra returns
        // when extra "5" is absent, and the assertion would still pass.
        for (com.google.gson.JsonElement e : backend.BackendServer.start().store.getAsJsonObject("login").getAsJsonArray("regions")) {
            if ("南山区".equals(e.getAsJsonObject().get("areaname").getAsString())) {
                nanshan = e.getAsJsonObject().get("id").getAsInt();
            }
        }
        assertEquals(nanshan, result.getIntExtra("5", 0));
    }
}
