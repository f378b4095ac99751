/*
 * Tests the web page screen under Robolectric. WebActivity is built with a URL and a title, its
 * WebView found, and the shadow WebView's loaded URLs, client, download listener and the interface
 * registered as "cps" are then driven directly. The tests cover https upgrading and signing of
 * shop URLs once a token is stored, and the title bar buttons. They also cover which URL schemes
 * leave the WebView, and the bridge calls that open screens, pay, share, save images and ask for
 * location. The deep link and agreement pages are checked to load the expected URLs. Each test
 * starts logged out with close shown and a fixed theme color.
 */
package com.rennolix.tjp.fragment.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.rennolix.tjp.CollegeTest;
import com.rennolix.tjp.MyApp;
import com.rennolix.tjp.R;
import com.rennolix.tjp.StartApp;
import com.rennolix.tjp.TestLogin;
import com.rennolix.tjp.TestMyApp;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.activity.login.PrivacyAgreementActivity;
import com.rennolix.tjp.activity.login.UserAgreementActivity;
import com.rennolix.tjp.yunzhong.activity.YzFansActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.wxapi.WXPayEntryActivity;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;
import com.rennolix.tjp.yunzhong.activity.YzWebShareActivity;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

import backend.BackendServer;

/** A web page in WebFragment (hosted by WebActivity), its signing, buttons, interception and JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shop pages are recognised by this domain; URLs on other hosts are only upgraded to https.
     */
    private final String domain = app.getString(R.string.yz_domain);
    /**
     * The "i=9" of this page comes back in the bridge's key data and in the deep link and
     * agreement URLs.
     */
    private final String member = domain + "/addons/yun_shop/?menu#/member?i=9";
    /**
     * Set by open() and replaced on every call, so later assertions look at the page opened last.
     */
    private ActivityController<WebActivity> controller;
    private Activity activity;
    private WebView web;

    @Before
    public void loggedOut() {
        YzSpImp sp = YzSpImp.getInstance(app); // a singleton: its state outlives each test
        // An empty token means logged out, and hide flag 0 keeps the close button shown.
        sp.setToken("");
        sp.setHideH5Close(0);
        sp.setThemeColor("#E53935"); // the page setting's theme gives the page its title bar
    }

    /** Text of the latest toast, also when it is drawn in a custom view (Blankj ToastUtils). */
    static String toast() {
        // Runs tasks posted to the main looper first, so a toast posted from a callback is already
        // the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        // A toast with a custom view gives the text of its first TextView; a toast without one, or
        // no toast, falls back to ShadowToast's text.
        TextView text = t == null || t.getView() == null ? null : CollegeTest.first(t.getView(), TextView.class);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private String open(String url) {
        // Extra "0" is the URL and "1" the title; setup() runs the activity to resumed, so the
        // page has been asked to load when the URL is read back.
        controller = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("0", url).putExtra("1", "会员")).setup();
        activity = controller.get();
        web = CollegeTest.first(activity.getWindow().getDecorView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The WebView reports the page it starts. */
    private void started(String url) {
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }

    private WebFragment.JSInterface cps() {
        // The object the page reaches under the name "cps".
        return (WebFragment.JSInterface) shadowOf(web).getJavascriptInterface("cps");
    }

    private String next() {
        Intent i = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give the class name, implicit ones the action and data joined by a
        // space, for example "android.intent.action.DIAL tel:10086"; null when nothing was
        // started.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Checks at most 100 times with StartApp.idle(50) in between, then asserts once more, so a
        // condition still false fails as "timed out".
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartApp.idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void shopPagesAreSignedOnlyWithAToken() {
        // Without a token the only change expected is the http to https upgrade.
        String https = member.replace("http://", "https://");
        assertEquals(https, open(member)); // no token: plain, upgraded to https
        TestLogin.asMember(app);
        String uid = BackendServer.start().store.getAsJsonArray("members").get(0).getAsJsonObject().get("uid").getAsString();
        String signed = open(member);
        // With a token the query gains app_key, mob_user set to the first member's uid and a
        // timestamp, with a 32-hex-digit sign appended last.
        assertTrue(signed, signed.startsWith(https + "&app_key=tjp-app-key&mob_user=" + uid + "&timestamp="));
        assertTrue(signed, signed.matches(".*&sign=[0-9a-fA-F]{32}$"));
        assertEquals("https://other.example/p?a=1", open("http://other.example/p?a=1")); // another host: never signed
    }

    @Test
    public void titleHomeAndCloseButtons() {
        open(member);
        assertEquals("会员", ((android.widget.TextView) activity.findViewById(R.id.titleTextView)).getText().toString());
        activity.findViewById(R.id.leftBtn1).performClick(); // home: loads the home page
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://"));
        activity.findViewById(R.id.leftBtn1).performClick(); // again: clears the cache and reloads
        // The second press reloads exactly once and clears the cache.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(shadowOf(web).wasClearCacheCalled());
        // Close finishes the activity.
        activity.findViewById(R.id.rightBtn1).performClick();
        assertTrue(activity.isFinishing());

        // With the hide flag 1, a newly opened page has no close button.
        YzSpImp.getInstance(app).setHideH5Close(1);
        open(member);
        assertEquals(View.GONE, activity.findViewById(R.id.rightBtn1).getVisibility());
    }

    @Test
    public void appSchemesLeaveTheWebView() {
        open(member);
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not load the URL itself; mailto starts a send-to
        // intent, tel a dial intent and the weixin scheme a view intent.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:a@b.cn")));
        assertEquals(Intent.ACTION_SENDTO + " mailto:a@b.cn", next());
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10086")));
        assertEquals(Intent.ACTION_DIAL + " tel:10086", next());
        assertTrue(client.shouldOverrideUrlLoading(web, request("weixin://wap/pay?x=1")));
        assertEquals(Intent.ACTION_VIEW + " weixin://wap/pay?x=1", next());
        assertTrue(client.shouldOverrideUrlLoading(web, request("alipays://platformapi/startapp?appId=1")));
        // Only the data at the end is checked, so the action chosen for this scheme is left open.
        assertTrue(next().endsWith("alipays://platformapi/startapp?appId=1"));
        // This https payment page is overridden too, but loaded in the same WebView with the shop
        // domain sent as the Referer header.
        assertTrue(client.shouldOverrideUrlLoading(web, request("https://wx.tenpay.com/pay?id=1")));
        assertEquals("https://wx.tenpay.com/pay?id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(domain, shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        // An ordinary https URL on another host returns false and starts nothing.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://other.example/next"))); // the WebView loads it
        assertNull(next());
    }

    @Test
    public void bridgeOpensScreensAndAnswersThePage() {
        open(member);
        WebFragment.JSInterface cps = cps();
        // toLogin starts the login screen.
        cps.toLogin();
        assertTrue(next().endsWith("YzLoginActivity"));
        // The share JSON becomes a YzShareModel passed as extra "0" to the share screen.
        cps.shareByH5Android("{\"title\":\"好物\",\"desc\":\"d\",\"link\":\"https://s.example/1\",\"imgUrl\":\"\"}");
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(YzShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("https://s.example/1", ((YzShareModel) share.getSerializableExtra("0")).getLink());
        // A target_type 1 entry opens TargetActivity with the entry's title as extra "2".
        cps.toAPPUrlAndroid("{\"target_type\":\"1\",\"target\":{\"url\":\"https://t.example\",\"title\":\"t\"},\"title\":\"推广\",\"need_login\":0}");
        Intent target = shadowOf(activity).getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("推广", target.getStringExtra("2"));
        cps.androidVip("vipshop://goods?id=1", "https://vip.example/1", "1"); // no Vipshop app: its web page
        Intent vip = shadowOf(activity).getNextStartedActivity();
        // The fallback web page gets the given URL as extra "0" and a fixed title as "1".
        assertEquals("唯品会", vip.getStringExtra("1"));
        assertEquals("https://vip.example/1", vip.getStringExtra("0"));
        assertEquals(activity.getString(R.string.app_name), cps.getAppName());
        // The key data carries the "i" value of the page URL.
        assertTrue(cps.getKeyIAndroid().contains("\"i\":\"9\""));
        // preview_color becomes the title bar's background color.
        cps.themeColorAndroid("{\"preview_color\":\"#123456\",\"font_color\":\"#ffffff\"}");
        assertEquals(Color.parseColor("#123456"), ((ColorDrawable) activity.findViewById(R.id.titleLin).getBackground()).getColor());
        cps.routeBackUrlAndroid(); // no history: the page closes
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeKeysTokenOnlyOnTheShopsOwnPages() {
        String token = TestLogin.asMember(app);
        // The page is opened and reported as started, so the bridge answers for a shop page.
        started(open(member));
        assertTrue(cps().getKeyIAndroid().contains(token));
        // an https page loads no http scripts that could call the bridge
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, web.getSettings().getMixedContentMode());
        // After a page on another host starts, the key data holds no token.
        started(open("http://other.example/p"));
        assertFalse(cps().getKeyIAndroid().contains("token"));
        // Logging out clears the stored token and starts the main screen.
        cps().toQuitAndroid(); // local logout: token gone, main screen again
        assertTrue(android.text.TextUtils.isEmpty(YzSpImp.getInstance(app).getToken()));
        assertTrue(next().endsWith("YzMainActivity"));
    }

    @Test
    public void bridgeRejectsBadPaymentData() throws Exception {
        open(member);
        // Malformed JSON and an empty string both end in the payment-parameter toast; reset()
        // between them drops the recorded toast, so the second assertion passes only on a new one.
        cps().miniWXAndroid("{bad json");
        assertEquals("支付参数错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        cps().wxPayAndroid("");
        assertEquals("支付参数错误", ShadowToast.getTextOfLatestToast());
        cps().androidToJD("openapp.jdmobile://x", "", "1"); // no JD app, no web page: after 3 s a toast
        // The toast is delayed, so the test waits for it instead of reading it at once.
        waitFor(() -> "请先下载京东APP".equals(ShadowToast.getTextOfLatestToast()));
        cps().androidToPDD("pinduoduo://x", "https://pdd.example/1", "1");
        // With a web URL given, its web page is started after a wait, with the title the bridge
        // sets as extra "1".
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("拼多多", shadowOf(activity).getNextStartedActivity().getStringExtra("1"));
    }

    @Test
    public void paidWeChatOrderLoadsTheRedirectOnResume() {
        open(member);
        // The redirect_url is expected to be loaded once payment succeeds and the page resumes.
        cps().wxPayFillingAndroid("{\"config\":{\"appId\":\"wx1\",\"prepayId\":\"wx1\"},\"redirect_url\":\"https://r.example/paid\"}");
        PayResp resp = new PayResp(); // WeChat's answer, delivered as the served SDK delivers it to <package>.wxapi.WXPayEntryActivity
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + app.getString(R.string.wx_app_id);
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The answer goes to the package's wxapi.WXPayEntryActivity as an intent, which
        // Robolectric records on the application rather than delivering, so the test builds that
        // activity from it.
        assertTrue(MMessageActV2.send(app, args));
        Intent answer = shadowOf((android.app.Application) app).getNextStartedActivity();
        answer.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG); // WeChat's mark
        // The entry activity handles the successful answer and finishes.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        // Pausing and resuming the page is what triggers loading the stored redirect.
        controller.pause().resume();
        assertEquals("https://r.example/paid", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void unionPayWithEmptyData() {
        open(member);
        // An empty array is rejected with the request-error toast, read through toast() as it may
        // be drawn in its own view.
        cps().unionPayAndroid("[]");
        assertEquals("请求数据出错，请稍后再试！", toast());
    }

    @Test
    public void moreSharesTheCurrentPage() {
        open(member);
        // The more button asks the page for its share info through postShareInfo.
        activity.findViewById(R.id.rightBtn2).performClick();
        assertEquals("javascript:postShareInfo()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("null"); // the page has no share info
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(YzWebShareActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(shadowOf(web).getLastLoadedUrl(), ((YzShareModel) sheet.getSerializableExtra("0")).getLink());
        // Calling the same callback with page data gives a sheet whose link comes from that data
        // rather than from the loaded URL.
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"title\":\"页\",\"link\":\"https://s.example/2\"}");
        assertEquals("https://s.example/2", ((YzShareModel) shadowOf(activity).getNextStartedActivity().getSerializableExtra("0")).getLink());
    }

    @Test
    public void webPageDeepLink() {
        // a link of the shop's domain (http or https) opens WebActivity from outside the app
        String link = domain + "/webPage?type=member/info";
        // The https link with the browsable category must resolve to WebActivity through the
        // manifest; the http form is then resolved and launched.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link.replace("http://", "https://"))).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(WebActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        intent.setData(Uri.parse(link));
        intent.setClassName(app, app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        web = CollegeTest.first(activity.getWindow().getDecorView(), WebView.class);
        // Expected: yz_authentication_url formatted with the domain, the link's type value and
        // "9", then upgraded to https.
        String expected = String.format(app.getString(R.string.yz_authentication_url), domain, "member/info", "9");
        assertEquals(expected.replace("http://", "https://"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pageDownloadsTheFileItLinks() throws Exception {
        TestMyApp.downloadsReady((MyApp) app);
        open(member);
        // Arguments are URL, user agent, empty content disposition, MIME type and zero length; the
        // file is expected in the app's external Downloads dir under the URL's last path segment.
        shadowOf(web).getDownloadListener().onDownloadStart(domain + "/img/manual.png", "ua", "", "image/png", 0);
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "manual.png");
        // A view intent started on the application marks the download as finished.
        waitFor(() -> shadowOf((android.app.Application) app).peekNextStartedActivity() != null);
        assertEquals(Uri.fromFile(file), shadowOf((android.app.Application) app).getNextStartedActivity().getData()); // downloaded, then opened
        assertTrue(file.length() > 0);
    }

    @Test
    public void bridgeSavesImagesAndAsksForLocation() throws Exception {
        // All storage, camera and location permissions are granted up front, so no permission
        // request stops the bridge calls.
        shadowOf((android.app.Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        open(member);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG sent as a base64 data URI without line breaks.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        cps().downImageAndroid("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)); // into the gallery
        waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // With -1 stored and location off, the first call returns the stored -1; once the looper
        // runs, 1000 is stored and the location-off dialog shows, and the second call returns the
        // new value.
        YzSpImp.getInstance(app).setOrientation(-1);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        assertEquals("-1", cps().orientationAndroid()); // first call: asks, then prompts to turn location on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, YzSpImp.getInstance(app).getOrientation());
        assertEquals("定位服务未开启", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("1000", cps().orientationAndroid());
    }

    @Test
    public void agreementAndFansPages() {
        Activity terms = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        // Both agreement pages load their formatted URL, with the domain and "9", upgraded to
        // https.
        assertEquals(String.format(app.getString(R.string.yz_user_agreement_url), domain, "9").replace("http://", "https://"),
                shadowOf(CollegeTest.first(terms.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        Activity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        assertEquals(String.format(app.getString(R.string.yz_privacy_agreement_url), domain, "9").replace("http://", "https://"),
                shadowOf(CollegeTest.first(privacy.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        TestLogin.asMember(app);
        Activity fans = Robolectric.buildActivity(YzFansActivity.class).setup().get();
        String url = shadowOf(CollegeTest.first(fans.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // The fans page is signed like a shop page, with mob_user 1 for the member TestLogin
        // stores.
        assertTrue(url, url.startsWith(domain.replace("http://", "https://") + "/addons/yun_shop/?menu#/member/fans?i=9&app_key=tjp-app-key&mob_user=1&"));
    }

    @Test
    public void bridgeScannerAndServiceReturn() {
        open(member);
        cps().toQR(); // the scanner picks an image with a QR code
        // The picker intent is GET_CONTENT with no data.
        assertEquals(Intent.ACTION_GET_CONTENT + " null", next());
        // With history available, serviceClick followed by pause and resume steps back exactly
        // once.
        shadowOf(web).setCanGoBack(true);
        cps().serviceClick(); // back from the service page: one step back in the page's history
        controller.pause().resume();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        cps().androidToTikTok("snssdk1128://aweme/detail/1"); // no Douyin app: nothing opens
        assertNull(next());
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture and no headers, enough for the client's
        // shouldOverrideUrlLoading.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
    }
}
