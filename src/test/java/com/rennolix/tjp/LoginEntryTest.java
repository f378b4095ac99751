/*
 * Drives the login entry screens under Robolectric against the in-process BackendServer stub and
 * checks what they load, start, store or send. Before each test, @Before waits until the Yz
 * preference store holds a CPS menu, so every screen is built only after that setting is in place.
 * Views are reached through the LoginFlow helpers page, type, click and smsCode. Results are read
 * from the shadow's started-intent queue, toasts, the Yz and Byn preference stores, and the
 * backend's JSON store. Tests that change the shared store put the seeded value back in a finally
 * block, because later tests rely on it.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.LoginFlow.click;
import static com.rennolix.tjp.LoginFlow.page;
import static com.rennolix.tjp.LoginFlow.smsCode;
import static com.rennolix.tjp.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rennolix.tjp.activity.login.PrivacyAgreementActivity;
import com.rennolix.tjp.activity.login.UserAgreementActivity;
import com.rennolix.tjp.activity.router.login.RouterLoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennolix.tjp.biyingniao.sp.v2.BynSpImp;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

import backend.BackendServer;

/** Entries to login (a tab that needs it), the web page's account switch and logout, Byn login, forget password and register. */
@RunWith(RobolectricTestRunner.class)
public class LoginEntryTest {

    /**
     * The application is cast to MyApp, so the test needs the app's own Application class. It is
     * passed to every preference singleton and TjpUtils check below.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final YzSpImp yzSpImp = YzSpImp.getInstance(app);

    @Before
    public void launched() throws Exception {
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(yzSpImp.getCpsMenu()));
    }

    @Test
    public void invitationPageAndAgreementPages() throws Exception {
        // Opens the Yz login screen with page argument 3. At first it only checks that some
        // fragment is visible, then switches to the main login fragment.
        YzLoginActivity a = YzLoginTest.open(3);
        assertTrue(page(a).isShown());
        a.switchLoginMainFragment();
        // Idles so the fragment switch settles, so that page(a) returns the main login fragment's
        // view and not the earlier one.
        StartApp.idle(300);
        View main = page(a);
        click(main, R.id.termsTv);
        // The click on the terms link queues an intent. Building UserAgreementActivity from it
        // must give a WebView whose URL path is agreement/user.
        assertEquals("agreement/user", loadedPath(Robolectric.buildActivity(UserAgreementActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get()));
        click(main, R.id.privacyTv);
        assertEquals("agreement/privacy", loadedPath(Robolectric.buildActivity(PrivacyAgreementActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get()));
    }

    /** The part of the loaded page's address that names the agreement. */
    private static String loadedPath(Activity page) throws Exception {
        // The shadow records the last URL handed to the WebView, because no page really loads
        // under Robolectric.
        String url = shadowOf(webView(page)).getLastLoadedUrl();
        assertTrue(url, url.contains("/addons/yun_shop/"));
        // For a URL like …/addons/yun_shop/#/agreement/user?i=1, indexOf('#') + 2 skips "#/". The
        // substring then ends at the first '?' after the '#', giving "agreement/user". A URL
        // without a '?' after the '#' makes substring throw.
        return url.substring(url.indexOf('#') + 2, url.indexOf('?', url.indexOf('#')));
    }

    private static WebView webView(Activity page) throws Exception {
        // Idles first so the activity's layout, with its WebView, is attached to the decor view
        // before the search.
        StartApp.idle(300);
        return find(page.getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null if the tree
     * has none.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // The instanceof check in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void webPageSwitchesAccountThenLogsOut() throws Exception {
        // Logs in as member 1 and keeps that token to compare with the token stored after
        // switching back.
        String token = TestLogin.asMember(app);
        UserAgreementActivity page = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null); // the shop's own page
        // The cps object is the activity's registered JavaScript interface. Reflection with
        // setAccessible reaches its methods whatever the access of its class.
        Object cps = shadowOf(web).getJavascriptInterface("cps");
        Method change = cps.getClass().getMethod("changeAccountAndroid", String.class);
        change.setAccessible(true);
        // start() returns the running stub, whose store and issued-token map are read and changed
        // directly.
        BackendServer b = BackendServer.start();
        JsonArray members = b.store.getAsJsonArray("members");
        // Switches to member 2 with a freshly issued token. The wait below confirms that the
        // stored user id became 2.
        change.invoke(cps, b.issueToken(members.get(1).getAsJsonObject())); // linked, with a second check at login
        MyAppTest.waitFor(() -> yzSpImp.getUserModel().getId() == 2);
        members.get(0).getAsJsonObject().addProperty("is_bird", 0); // member 1 without the Byn link
        // The finally block sets is_bird back to 1, so later tests see member 1 linked again.
        try {
            change.invoke(cps, token);
            MyAppTest.waitFor(() -> yzSpImp.getUserModel().getId() == 1);
        } finally {
            members.get(0).getAsJsonObject().addProperty("is_bird", 1);
        }
        // After the switch back, the stored token is not the one passed in, yet the backend maps
        // it to uid 1. The app got a new token for the same member.
        assertNotEquals(token, yzSpImp.getToken());
        assertEquals(1, b.tokens.get(yzSpImp.getToken()).get("uid").getAsInt());
        assertNull(shadowOf(page).getNextStartedActivity()); // no login screen

        // toQuitAndroid takes no arguments. After it, the token is empty, the page is finishing
        // and the next started activity's class name ends in MainActivity.
        Method quit = cps.getClass().getMethod("toQuitAndroid");
        quit.setAccessible(true);
        quit.invoke(cps);
        assertTrue(TextUtils.isEmpty(yzSpImp.getToken()));
        assertTrue(page.isFinishing());
        assertTrue(shadowOf(page).getNextStartedActivity().getComponent().getClassName().endsWith("MainActivity"));
    }

    /**
     * The validate-code route. LoginFlow.sent wraps it to record each call's area_code.
     */
    private static final String CODE = "/api/user/get_validate_code";

    /** The Byn login screen on one of its pages (1 password, 2 SMS, 4 forget password, 5 register). */
    private static RouterLoginActivity byn(int page) {
        // Extra "0" selects the page. setup() creates, starts and resumes the activity, so its
        // fragment is shown.
        return Robolectric.buildActivity(RouterLoginActivity.class, new Intent().putExtra("0", page)).setup().get();
    }

    /** The Byn token every Byn request sends is stored, then the user it names. */
    private void loggedIn(Activity a, String phone) throws InterruptedException {
        // Waits for the screen to finish, then requires a non-empty Byn token and a stored Byn
        // user with the expected phone.
        MyAppTest.waitFor(a::isFinishing);
        assertFalse(TjpUtils.isEmptyBynToken(app));
        assertEquals(phone, BynSpImp.getInstance(app).getUserModel().getPhone());
    }

    @Test
    public void bynSmsLoginGetsAToken() throws Exception {
        RouterLoginActivity a = byn(2);
        View sms = page(a);
        type(sms, R.id.etAreaCode, "852");
        type(sms, R.id.phoneEd, "13800000000");
        // Drops any earlier code for this number, so that smsCode below waits for the code this
        // request produces.
        LoginFlow.noCode("13800000000");
        // sent records "route area_code" for each CODE call during the steps. Exactly one call
        // with area code 852 must happen, and the real route is restored afterwards.
        assertEquals(List.of(CODE + " 852"), LoginFlow.sent(BackendServer.start().bynRoutes, "area_code",
                () -> {
                    click(sms, R.id.smsCodeTime);
                    smsCode("13800000000");
                }, CODE));
        type(sms, R.id.msmCodeEd, smsCode("13800000000"));
        click(sms, R.id.checkBox);
        click(sms, R.id.loginBtn);
        loggedIn(a, "13800000000");
        assertFalse(LoginFlow.LOGIN.getAsJsonObject("sms_codes").has("13800000000")); // the code is used up
    }

    @Test
    public void bynPasswordLoginRefusesAWrongPassword() throws Exception {
        RouterLoginActivity a = byn(1);
        View p = page(a);
        type(p, R.id.phoneEd, "13800000000");
        type(p, R.id.pwdEd, "654321");
        click(p, R.id.checkBox);
        click(p, R.id.loginBtn);
        // The first try with 654321 must produce this toast. The retry uses 123456, the password
        // the forget-password test restores.
        MyAppTest.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(p, R.id.pwdEd, "123456");
        click(p, R.id.loginBtn);
        loggedIn(a, "13800000000");
    }

    @Test
    public void bynForgetPasswordSetsANewOne() throws Exception {
        JsonObject member = BackendServer.start().store.getAsJsonArray("members").get(0).getAsJsonObject();
        // Member 1's record is kept so the password change can be read back from the store, and a
        // Byn V3 token for that member is set first.
        BynSpImpV3.getInstance(app).setToken(BackendServer.start().issueToken(member));
        View p = page(byn(4));
        type(p, R.id.etAreaCode, "852");
        type(p, R.id.phoneEd, "13800000000");
        LoginFlow.noCode("13800000000");
        assertEquals(List.of(CODE + " 852"), LoginFlow.sent(BackendServer.start().bynRoutes, "area_code",
                () -> {
                    click(p, R.id.smsCodeTime);
                    smsCode("13800000000");
                }, CODE));
        type(p, R.id.msmCodeEd, smsCode("13800000000"));
        type(p, R.id.pwdEd, "abc123");
        click(p, R.id.sureBtn);
        // Waits until the store holds abc123. The finally block resets the password to 123456 so
        // the password-login test still passes.
        try {
            MyAppTest.waitFor(() -> "abc123".equals(member.get("password").getAsString()));
        } finally {
            member.addProperty("password", "123456");
        }
    }

    @Test
    public void bynRegisterSendsACodeThenAddsTheMember() throws Exception {
        // Builds a number from "137" plus a time-derived value, so reruns register new phones. For
        // example, a remainder of 12345678 gives 10000000 + 12345678 = 22345678, so the phone is
        // 13722345678.
        String phone = "137" + (10000000 + System.nanoTime() % 80000000);
        RouterLoginActivity a = byn(5);
        View p = page(a);
        type(p, R.id.etAreaCode, "852");
        type(p, R.id.phoneEd, phone);
        click(p, R.id.registerBtn);
        // Register without a typed code must first be refused with this toast.
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        // Expects the code request and then the register request, both with area code 852 and in
        // this order.
        assertEquals(List.of(CODE + " 852", "/api/user/register 852"), LoginFlow.sent(BackendServer.start().bynRoutes, "area_code", () -> {
            click(p, R.id.smsCodeTime);
            type(p, R.id.msmCodeEd, smsCode(phone));
            MyAppTest.waitFor(() -> !p.findViewById(R.id.smsCodeTime).isEnabled()); // counting down
            click(p, R.id.checkBox);
            type(p, R.id.inviteCodeEd, "TJP001");
            click(p, R.id.registerBtn);
            // Waiting for the Byn token keeps the register reply inside the steps, so it is
            // recorded before sent restores the routes.
            MyAppTest.waitFor(() -> !TjpUtils.isEmptyBynToken(app));
        }, CODE, "/api/user/register"));
        JsonArray members = BackendServer.start().store.getAsJsonArray("members");
        // The registered member is appended as the last entry of the members array.
        JsonObject added = members.get(members.size() - 1).getAsJsonObject();
        assertEquals(phone, added.get("mobile").getAsString());
        assertEquals(1, added.get("parent_id").getAsInt()); // invited by TJP001
    }
}
