/*
 * Tests the settings screen reached from the mine tab: its version line and agreement links,
 * logging out, checking for updates, the update screen's download, and account cancellation. Most
 * tests log in first, open settings through settings(), click views by id name, and read the next
 * started screen through started. Tests that change the BackendServer store (app_version, a
 * member's cancel_status) or SpImp's update flag put them back in finally, so later tests see the
 * default data. newerVersion swaps app_version for the store's mine.app_update entry and returns
 * the old value for that restore.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.MineScreens.clickDialog;
import static com.rennolix.tjp.MineScreens.mainOnMineTab;
import static com.rennolix.tjp.MineScreens.open;
import static com.rennolix.tjp.MineScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.login.PrivacyAgreementActivity;
import com.rennolix.tjp.activity.UpdateAppActivity;
import com.rennolix.tjp.activity.login.UserAgreementActivity;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;

/** Settings, log out, check for updates and the update screen, account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final YzSpImp yzSpImp = YzSpImp.getInstance(app);
    private final SpImp spImp = SpImp.getInstance(app);
    private final BackendServer backend = BackendServer.start();

    /**
     * Opens the mine tab and clicks its setting entry; open returns the activity that click
     * started.
     */
    private Activity settings() throws InterruptedException {
        YzMainActivity main = mainOnMineTab();
        return open(main, view(main, "settingLin"));
    }

    /**
     * Returns null instead of throwing when nothing started, which failedLogoutKeepsTheLogin
     * relies on.
     */
    private static String started(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsShowVersionAndOpenAgreements() throws Exception {
        TestLogin.asMember(app);
        Activity settings = settings();
        assertEquals("检查更新 (v2.4.9)", ((TextView) view(settings, "versionTv")).getText().toString());
        assertEquals(View.VISIBLE, view(settings, "cancellationLin").getVisibility()); // member_cancel_status 1
        view(settings, "userAgreementLin").performClick();
        assertEquals(UserAgreementActivity.class.getName(), started(settings));
        view(settings, "privacyAgreementLin").performClick();
        assertEquals(PrivacyAgreementActivity.class.getName(), started(settings));
    }

    @Test
    public void logoutEndsTheTokenAndClearsTheStoredLogin() throws Exception {
        String token = TestLogin.asMember(app);
        Activity settings = settings();
        view(settings, "logoutBtn").performClick();
        // Logout asks for confirmation first; clickDialog presses the dialog button that has this
        // text.
        clickDialog("确定");
        MyAppTest.waitFor(() -> yzSpImp.getToken().isEmpty());
        assertNull(yzSpImp.getUserModel());
        // The server must also drop the token, not only the app's stored copy.
        assertFalse(backend.tokens.containsKey(token));
        assertEquals(YzMainActivity.class.getName(), started(settings));
    }

    @Test
    public void failedLogoutKeepsTheLogin() throws Exception {
        TestLogin.asMember(app);
        // The server rejects this token, so logout fails: the stored token must stay the same and
        // no screen may start.
        yzSpImp.setToken("ended");
        Activity settings = settings();
        view(settings, "logoutBtn").performClick();
        clickDialog("确定");
        // There is no condition to poll for a failure that changes nothing, so the test waits a
        // fixed 1.5 s for the answer.
        StartApp.idle(1500);
        assertEquals("ended", yzSpImp.getToken());
        assertNull(started(settings));
    }

    @Test
    public void checkForUpdatesAndTheVersionGate() throws Exception {
        TestLogin.asMember(app);
        Activity settings = settings();
        view(settings, "appVersionLin").performClick();
        // The first check runs against the unchanged store and reports the app is up to date.
        MyAppTest.waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        JsonElement current = newerVersion();
        try {
            view(settings, "appVersionLin").performClick();
            // With the newer version in the store, the check sets the update flag and settings
            // starts the update screen.
            MyAppTest.waitFor(spImp::isUpdateApp);
            assertEquals(UpdateAppActivity.class.getName(), started(settings));
            // From now on the main screen opens the update screen whenever it shows.
            YzMainActivity main = Robolectric.buildActivity(YzMainActivity.class).setup().get();
            assertEquals(UpdateAppActivity.class.getName(), started(main));
        } finally {
            // The flag is cleared as well, or every later main screen would open the update
            // screen.
            backend.store.add("app_version", current);
            spImp.setUpdateApp(false);
        }
    }

    @Test
    public void updateScreenDownloadsThePackage() throws Exception {
        JsonElement current = newerVersion();
        try {
            JsonObject version = backend.store.getAsJsonObject("app_version");
            // The update JSON and flag are set directly, as a check for updates would, so the
            // update screen can be built on its own.
            spImp.setUpdateAppJson(version.toString());
            spImp.setUpdateApp(true);
            TestMyApp.downloadsReady((MyApp) app);
            Activity update = Robolectric.buildActivity(UpdateAppActivity.class).setup().get();
            assertEquals("发现新版本 v2.5.0", ((TextView) view(update, "versionNameTv")).getText().toString());
            view(update, "updateBtn").performClick();
            MyAppTest.waitFor(() -> "下载完成".contentEquals(((TextView) view(update, "progressTv")).getText()));
            // The downloaded package must exist and be non-empty in the app's external Downloads
            // folder, under a name that ends in _151.apk.
            assertTrue(new File(update.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), app.getPackageName() + "_151.apk").length() > 0);
            assertEquals("application/vnd.android.package-archive", shadowOf(update).getNextStartedActivity().getType()); // install
            view(update, "cancelBtn").performClick(); // later: the gate stays quiet
            assertFalse(spImp.isUpdateApp());
        } finally {
            backend.store.add("app_version", current);
            spImp.setUpdateApp(false);
        }
    }

    @Test
    public void cancellationNeedsTheSmsCodeThenCanBeUndone() throws Exception {
        TestLogin.asMember(app);
        // The member is held as the live store object, so later reads see the server's edits to
        // cancel_status.
        JsonObject member = backend.store.getAsJsonArray("members").get(0).getAsJsonObject();
        Activity settings = settings();
        Activity cancel = open(settings, view(settings, "cancellationLin"));
        MyAppTest.waitFor(() -> MineScreens.hasText(cancel, "账号注销协议"));
        // The phone number is shown masked.
        assertEquals("138****0000", ((TextView) view(cancel, "phoneTv")).getText().toString());
        // The checks fail in order: first the unchecked agreement, then the empty code field.
        view(cancel, "cancellationBtn").performClick();
        assertEquals("请先阅读并同意注销协议", ShadowToast.getTextOfLatestToast());
        view(cancel, "agreeCheckBox").performClick();
        view(cancel, "cancellationBtn").performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        view(cancel, "getCodeBtn").performClick();
        MyAppTest.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the server stored for this number and types a different one to get the
        // wrong-code answer: "000000", or "111111" when the real code is "000000".
        String code = backend.store.getAsJsonObject("mine").getAsJsonObject("sms_codes").get("13800000000").getAsString();
        ((EditText) view(cancel, "codeEd")).setText(code.equals("000000") ? "111111" : "000000");
        view(cancel, "cancellationBtn").performClick();
        MyAppTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Undoing while no cancellation has been applied gets the no-application answer.
        view(cancel, "unCancellationBtn").performClick();
        MyAppTest.waitFor(() -> "没有注销申请".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) view(cancel, "codeEd")).setText(code);
        view(cancel, "cancellationBtn").performClick();
        MyAppTest.waitFor(() -> MineScreens.dialogText().contains("确定注销当前账号吗"));
        // The token is saved before confirming, because confirmed cancellation clears it, so the
        // test can log back in below.
        String token = yzSpImp.getToken();
        clickDialog("确定");
        MyAppTest.waitFor(() -> yzSpImp.getToken().isEmpty());
        try {
            // The server marks the pending cancellation with cancel_status 1.
            assertEquals(1, member.get("cancel_status").getAsInt());
            assertEquals(YzMainActivity.class.getName(), started(cancel));
            // Logged in again, the member can take the application back.
            yzSpImp.setToken(token);
            Activity again = MineScreens.start(new Intent(app, com.rennolix.tjp.activity.cancellation.CancellationActivity.class));
            view(again, "unCancellationBtn").performClick();
            // Undoing removes cancel_status from the member entirely rather than setting it to 0.
            MyAppTest.waitFor(() -> !member.has("cancel_status"));
        } finally {
            // Removes cancel_status even if a step failed, so later tests see the member without a
            // cancellation.
            member.remove("cancel_status");
        }
    }

    /** The store's app version becomes the newer one of the seed (a small package on the stand-in); returns the current one. */
    private JsonElement newerVersion() {
        JsonElement current = backend.store.get("app_version");
        // deepCopy keeps the seed entry in mine.app_update unchanged when its url is rewritten
        // below.
        JsonObject newer = backend.store.getAsJsonObject("mine").getAsJsonObject("app_update").deepCopy();
        // The seed url is a path; prefixing the local address and BackendServer.PORT makes it
        // downloadable from the running server.
        newer.addProperty("url", "http://127.0.0.1:" + BackendServer.PORT + newer.get("url").getAsString());
        backend.store.add("app_version", newer);
        return current;
    }
}
