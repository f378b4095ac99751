/*
 * Drives YzLoginActivity's pages under Robolectric against the backend's members and page
 * settings; the "0" extra picks the page, as open() shows with 0 for the main page, 1 for
 * password, 2 for SMS and 4 for a forgotten password. Each test starts once the app has stored its
 * CPS menu and with the token cleared, so success shows as a stored token. Tests that change
 * page_setting run app.onCreate again and wait for the setting to reach the prefs, then put back
 * both the store and the prefs. Form fields and taps go through LoginFlow; success is checked with
 * finishedOk and the stored token or user.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.LoginFlow.click;
import static com.rennolix.tjp.LoginFlow.finishedOk;
import static com.rennolix.tjp.LoginFlow.page;
import static com.rennolix.tjp.LoginFlow.smsCode;
import static com.rennolix.tjp.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.cancellation.ImageCaptchaActivity;
import com.rennolix.tjp.activity.login.AreaCodeDialogActivity;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginSmsActivity;
import com.rennolix.tjp.yunzhong.model.user.CaptchaModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The Yunzhong login screen (login_channel 0) against the backend's members. */
@RunWith(RobolectricTestRunner.class)
public class YzLoginTest {

    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    /**
     * The prefs the login writes; the tests clear and read the token through them.
     */
    private final YzSpImp yzSpImp = YzSpImp.getInstance(app);

    @Before
    public void launched() throws Exception {
        // Waits until the app start has stored the CPS menu before clearing the token.
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(yzSpImp.getCpsMenu()));
        yzSpImp.setToken("");
    }

    static YzLoginActivity open(int page) {
        // Starts the login screen on the page given by the "0" extra; setup() runs it to resumed.
        return Robolectric.buildActivity(YzLoginActivity.class, new Intent().putExtra("0", page)).setup().get();
    }

    @Test
    public void chooseMethodThenPasswordLogin() throws Exception {
        JsonObject setting = BackendServer.start().store.getAsJsonObject("page_setting");
        // Hiding WeChat login and setting register_type 2 must remove the WeChat button and hide
        // register on the main page.
        setting.getAsJsonObject("login_type").addProperty("wechat", 0);
        setting.addProperty("register_type", 2);
        try {
            // Running onCreate again makes the app reload the page setting; the wait holds until
            // it is in the prefs.
            app.onCreate(); // the page setting now hides WeChat login and register
            MyAppTest.waitFor(() -> yzSpImp.getRegisterType() == 2);
            View hidden = page(open(0));
            assertEquals(View.GONE, hidden.findViewById(R.id.weChatBtn).getVisibility());
            assertEquals(View.INVISIBLE, hidden.findViewById(R.id.registerBtn).getVisibility());
        } finally {
            setting.getAsJsonObject("login_type").addProperty("wechat", 1);
            setting.addProperty("register_type", 1);
            // The prefs are set back directly, since no new onCreate runs to read the restored
            // setting.
            yzSpImp.setLoginTypeWechat(1);
            yzSpImp.setRegisterType(1);
        }
        YzLoginActivity a = open(0);
        View main = page(a);
        assertEquals(View.VISIBLE, main.findViewById(R.id.msmCodeBtn).getVisibility());
        click(main, R.id.pwdBtn);
        // The switch to the password page runs as a fragment transaction, so the looper runs first
        // and the page is read again.
        StartApp.idle(300);
        View pwd = page(a);
        type(pwd, R.id.phoneEd, "13800000000");
        type(pwd, R.id.pwdEd, "123456");
        // Logging in needs the agreement box ticked.
        click(pwd, R.id.checkBox);
        click(pwd, R.id.loginBtn);
        finishedOk(a);
        assertFalse(TextUtils.isEmpty(yzSpImp.getToken()));
        assertEquals("13800000000", yzSpImp.getUserModel().getPhone());
    }

    @Test
    public void smsLoginWithImageCaptcha() throws Exception {
        JsonObject sms = BackendServer.start().store.getAsJsonObject("page_setting").getAsJsonObject("sms");
        // Status "1" turns captcha login on, so asking for an SMS code first opens the image
        // captcha.
        sms.addProperty("status", "1");
        try {
            app.onCreate(); // the page setting now turns captcha login on
            MyAppTest.waitFor(yzSpImp::isCaptchaLogin);
            YzLoginActivity a = open(2);
            View page = page(a);
            type(page, R.id.etAreaCode, "86");
            type(page, R.id.phoneEd, "13800000000");
            LoginFlow.noCode("13800000000");
            click(page, R.id.smsCodeTime);
            // The code button starts ImageCaptchaActivity for a result, with the CaptchaModel in
            // the "0" extra.
            MyAppTest.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
            Intent captchaIntent = shadowOf(a).getNextStartedActivityForResult().intent;
            CaptchaModel captcha = (CaptchaModel) captchaIntent.getSerializableExtra("0");
            ImageCaptchaActivity c = Robolectric.buildActivity(ImageCaptchaActivity.class, captchaIntent).setup().get();
            // The captcha image must be decoded into a bitmap.
            assertTrue(((ImageView) c.findViewById(R.id.captchaImg)).getDrawable() instanceof BitmapDrawable);
            type(c.getWindow().getDecorView(), R.id.captchaEd,
                    LoginFlow.LOGIN.getAsJsonObject("captchas").get(captcha.getKey()).getAsString());
            click(c.getWindow().getDecorView(), R.id.sureBtn);
            // Hands the captcha screen's result back to the login screen, which then asks for the
            // SMS code.
            shadowOf(a).receiveResult(captchaIntent, Activity.RESULT_OK, shadowOf(c).getResultIntent());
            type(page, R.id.msmCodeEd, smsCode("13800000000"));
            // A countdown between 60s and 58s shows the code was sent and the timer has started.
            MyAppTest.waitFor(() -> ((TextView) page.findViewById(R.id.smsCodeTime)).getText().toString().matches("(60|59|58)s"));
            click(page, R.id.checkBox);
            click(page, R.id.loginBtn);
            finishedOk(a);
            assertFalse(TextUtils.isEmpty(yzSpImp.getToken()));
        } finally {
            // Turns captcha login off in the store and prefs for later tests.
            sms.addProperty("status", "0");
            yzSpImp.setCaptchaLogin(false);
        }
    }

    @Test
    public void firstLoginSecondCheckThenUnionLogin() throws Exception {
        YzLoginActivity a = open(1);
        View pwd = page(a);
        // This member's password login requires an SMS check first, so the login screen opens
        // YzLoginSmsActivity for a result and stores no token yet.
        type(pwd, R.id.phoneEd, "13800000002");
        type(pwd, R.id.pwdEd, "654321");
        click(pwd, R.id.checkBox);
        click(pwd, R.id.loginBtn);
        MyAppTest.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent check = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(YzLoginSmsActivity.class.getName(), check.getComponent().getClassName());
        assertTrue(TextUtils.isEmpty(yzSpImp.getToken()));
        YzLoginSmsActivity s = Robolectric.buildActivity(YzLoginSmsActivity.class, check).setup().get();
        LoginFlow.noCode("13800000002");
        s.findViewById(R.id.smsCodeTime).performClick();
        type(s.getWindow().getDecorView(), R.id.msmCodeEd, smsCode("13800000002"));
        s.findViewById(R.id.loginBtn).performClick();
        finishedOk(s);
        // Passing the check stores a token in BynSpImpV3.
        assertFalse(TextUtils.isEmpty(BynSpImpV3.getInstance(app).getToken()));
        // Only after the check's OK result reaches it does the login screen finish with success.
        shadowOf(a).receiveResult(check, Activity.RESULT_OK, null);
        finishedOk(a);
    }

    @Test
    public void weChatLoginThroughTheSdkAnswer() throws Exception {
        // Without a "0" extra the screen opens on its main page.
        ActivityController<YzLoginActivity> c = Robolectric.buildActivity(YzLoginActivity.class).setup();
        View main = page(c.get());
        assertEquals(View.VISIBLE, main.findViewById(R.id.weChatBtn).getVisibility());
        click(main, R.id.weChatBtn);
        // Without the agreement ticked, the WeChat button only shows a toast.
        assertEquals("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u534f\u8bae", ShadowToast.getTextOfLatestToast());
        click(main, R.id.checkBox);
        click(main, R.id.weChatBtn); // the SDK finds no WeChat app here
        // WeChat's answer, delivered the way the served SDK delivers it to <package>.wxapi.WXEntryActivity
        SendAuth.Resp resp = new SendAuth.Resp();
        // Builds WeChat's auth answer carrying this code, as the SDK would hand it to
        // WXEntryActivity.
        resp.code = "wx-auth-13800000000";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        args.content = "weixin://sendresp?appid=" + app.getString(R.string.wx_app_id);
        args.bundle = bundle;
        // Sends the answer to the app's own package; Robolectric records the activity start it
        // makes.
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf(app).getNextStartedActivity();
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG); // WeChat's mark
        // WXEntryActivity takes the answer and finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        // Pausing and resuming the login screen lets it act on the WeChat result and finish logged
        // in.
        c.pause().resume();
        finishedOk(c.get());
        assertEquals("13800000000", yzSpImp.getUserModel().getPhone());
    }

    @Test
    public void areaCodePickerFillsTheSmsPage() throws Exception {
        YzLoginActivity a = open(2);
        // Tapping the area code opens the picker activity.
        click(page(a), R.id.clAreaCode);
        Intent pick = shadowOf(a).getNextStartedActivity();
        AreaCodeDialogActivity d = Robolectric.buildActivity(AreaCodeDialogActivity.class, pick).setup().get();
        d.findViewById(R.id.OK).performClick();
        // OK with nothing chosen is refused with a toast.
        assertEquals("请选择~", ShadowToast.getTextOfLatestToast());
        type(d.getWindow().getDecorView(), R.id.etSearch, "852");
        // The search runs 600 ms after typing stops, so 700 ms of idling lets "852" filter the
        // list to one row.
        StartApp.idle(700); // the search waits 600 ms after typing
        RecyclerView list = d.findViewById(R.id.recycler);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list makes its row view exist so it can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        d.findViewById(R.id.OK).performClick();
        assertTrue(d.isFinishing());
        // The chosen code fills the SMS page's area code field.
        assertEquals("852", ((TextView) page(a).findViewById(R.id.etAreaCode)).getText().toString());
    }

    @Test
    public void forgetPasswordSetsANewOne() throws Exception {
        // Member 0's stored password is watched and reset to 123456, the password the other tests
        // log in with.
        JsonObject member = BackendServer.start().store.getAsJsonArray("members").get(0).getAsJsonObject();
        YzLoginActivity a = open(4);
        View forget = page(a);
        type(forget, R.id.etAreaCode, "86");
        type(forget, R.id.phoneEd, "13800000000");
        LoginFlow.noCode("13800000000");
        click(forget, R.id.smsCodeTime);
        type(forget, R.id.msmCodeEd, smsCode("13800000000"));
        type(forget, R.id.pwdEd, "abc123");
        click(forget, R.id.sureBtn);
        try {
            // Success shows in the store as the new password.
            MyAppTest.waitFor(() -> member.get("password").getAsString().equals("abc123"));
            StartApp.idle(300);
            // Setting the password returns to the main page, the page that has the password-login
            // button.
            assertNotNull(page(a).findViewById(R.id.pwdBtn)); // back on the main page
        } finally {
            member.addProperty("password", "123456");
        }
    }

    @Test
    public void loginChecksAndServerRefusals() throws Exception {
        YzLoginActivity a = open(1);
        View pwd = page(a);
        // The password page checks, in order, the phone, the password and the agreement, each with
        // a toast before any request.
        click(pwd, R.id.loginBtn);
        assertEquals("\u8bf7\u8f93\u5165\u624b\u673a\u53f7", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.phoneEd, "13800000000");
        click(pwd, R.id.loginBtn);
        assertEquals("\u8bf7\u8f93\u5165\u5bc6\u7801", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.pwdEd, "wrong");
        click(pwd, R.id.loginBtn);
        assertEquals("\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u534f\u8bae", ShadowToast.getTextOfLatestToast());
        click(pwd, R.id.checkBox);
        click(pwd, R.id.loginBtn);
        // With all fields set, a wrong password is refused by the server.
        MyAppTest.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        a.switchLoginSmsFragment();
        StartApp.idle(300);
        View sms = page(a);
        type(sms, R.id.phoneEd, "13800000000");
        // Asking for a code without an area code is refused.
        click(sms, R.id.smsCodeTime);
        assertEquals("请输入国家区号", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.etAreaCode, "86");
        click(sms, R.id.loginBtn);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        LoginFlow.noCode("13800000000");
        click(sms, R.id.smsCodeTime);
        String code = smsCode("13800000000");
        // Types a code that differs from the one sent: 000001 if the real code is 000000, else
        // 000000.
        type(sms, R.id.msmCodeEd, code.equals("000000") ? "000001" : "000000");
        click(sms, R.id.checkBox);
        click(sms, R.id.loginBtn);
        MyAppTest.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A refused code keeps the screen open and stores no token.
        assertTrue(TextUtils.isEmpty(yzSpImp.getToken()));
    }
}
