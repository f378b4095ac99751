/*
 * Checks what MyApp stores in SpImp and YzSpImp from its launch requests, and holds waitFor, the
 * polling helper the other tests use. launched waits until both the CPS menu and the decoration
 * are stored. The second test edits the server's app_version and page_setting, reruns onCreate,
 * and restores the store in finally.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** At launch MyApp asks the server for the app version, the page setting and the decoration. */
@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final SpImp spImp = SpImp.getInstance(app);
    private final YzSpImp yzSpImp = YzSpImp.getInstance(app);

    /**
     * Polls up to 200 rounds of StartApp.idle(50), each running the looper for at least 50 ms of
     * real time, so it gives up after about 10 s or more; the last assert fails with "timed out"
     * if the condition still does not hold.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            StartApp.idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void launched() throws InterruptedException {
        // The CPS menu and the decoration are both non-empty only once both launch answers have
        // arrived.
        waitFor(() -> !TextUtils.isEmpty(yzSpImp.getCpsMenu()) && !TextUtils.isEmpty(yzSpImp.getDecorateInfo()));
    }

    @Test
    public void launchStoresPageSettingAndDecoration() throws Exception {
        launched();
        assertFalse(spImp.isUpdateApp()); // the server's version code equals the installed one
        assertEquals(1, yzSpImp.getLoginTypeWechat());
        assertEquals(1, yzSpImp.getRegisterType());
        assertTrue(yzSpImp.getDecorateInfo().contains("U_"));
    }

    @Test
    public void newerVersionAndNoLoginType() throws Exception {
        launched();
        // No launch answer sets 7, so still reading 7 afterwards shows that the answer without
        // login_type left the stored value alone.
        yzSpImp.setLoginTypeWechat(7);
        JsonObject store = BackendServer.start().store;
        JsonObject version = store.getAsJsonObject("app_version");
        // remove returns the removed element, which is kept to be put back in finally.
        JsonElement loginType = store.getAsJsonObject("page_setting").remove("login_type");
        version.addProperty("version_code", 151);
        try {
            app.onCreate();
            waitFor(spImp::isUpdateApp);
            // The update flag and the page setting come from separate answers, so each gets its
            // own wait before the asserts.
            waitFor(() -> !yzSpImp.getCpsMenu().contains("login_type"));
            assertTrue(spImp.getUpdateAppJson().contains("151"));
            assertEquals(7, yzSpImp.getLoginTypeWechat()); // without login_type nothing is stored
        } finally {
            // Puts back 150, the version code that the first test expects to match the installed
            // app.
            version.addProperty("version_code", 150);
            store.getAsJsonObject("page_setting").add("login_type", loginType);
        }
    }
}
