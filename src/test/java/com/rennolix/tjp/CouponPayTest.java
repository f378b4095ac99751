/*
 * Tests the pay page of a coupon order against the test backend. Before each test a member buys
 * coupon 201 from its detail screen, the pay screen is built from the intent that starts, its web
 * view is kept, and the store's newest coupon order is taken as the one under test. Tests then
 * call the page's JavaScript bridge by reflection or feed URLs to its web view client. They check
 * the resulting toasts, dialogs, started activities, SDK log lines and loaded URLs, and that the
 * order's status stays 3.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.CouponTest.next;
import static com.rennolix.tjp.CouponTest.open;
import static com.rennolix.tjp.CouponTest.toast;
import static com.rennolix.tjp.MyAppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.coupon.CouponInfoActivity;
import com.rennolix.tjp.wxapi.sp.WxSpImp;
import com.rennolix.tjp.yunzhong.pay.YzPayH5Activity;
import com.unionpay.UPPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import backend.BackendServer;

/** The pay page of a coupon order and its payment calls; nothing ever reports paid. */
@RunWith(RobolectricTestRunner.class)
public class CouponPayTest {

    private YzPayH5Activity page;
    private WebView web;
    private JsonObject order;

    /** A member buys a card-code coupon; the pay page of the order opens. */
    @Before
    public void buyAndOpenThePayPage() throws Exception {
        TestLogin.asMember(RuntimeEnvironment.getApplication());
        CouponInfoActivity info = open(CouponInfoActivity.class, 201, "");
        // Waits for both an enabled buy button and a filled coupon name, so the click acts on
        // loaded data.
        waitFor(() -> info.findViewById(R.id.buyBtn).isEnabled() && ((android.widget.TextView) info.findViewById(R.id.couponName)).length() > 0);
        info.findViewById(R.id.buyBtn).performClick();
        // The buy request is asynchronous; peeking leaves the intent in place for next() to take.
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        page = open(YzPayH5Activity.class, next(info, YzPayH5Activity.class));
        web = find(page.getWindow().getDecorView());
        com.google.gson.JsonArray orders = BackendServer.start().store.getAsJsonObject("coupon").getAsJsonArray("orders");
        // Takes the last element of the orders array, so this relies on the buy above having
        // appended the newest order.
        order = orders.get(orders.size() - 1).getAsJsonObject();
        // Clears the toasts from the purchase so each test sees only the ones its own calls
        // produce.
        ShadowToast.reset();
    }

    /**
     * Depth-first search in child order returning the first WebView, or null. The loop condition
     * also ends the search at leaf views.
     */
    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Calls a method of the page's window.cps bridge, as the page's script does. */
    private void cps(String method, String... args) throws Exception {
        // Robolectric's shadow keeps objects added with addJavascriptInterface by name. The method
        // is looked up with one String parameter per argument, so a wrong argument count throws
        // NoSuchMethodException. setAccessible lets invoke reach the public method even when the
        // bridge class itself is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("cps");
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        m.invoke(bridge, (Object[]) args);
    }

    private boolean navigate(String url) {
        // A minimal main-frame GET request with a user gesture, built so the client's
        // request-based shouldOverrideUrlLoading overload sees the URL. The result is true when
        // the client handles the URL itself instead of letting the web view load it.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
        return handled;
    }

    @Test
    public void payPageLoadsTheSignedOrderPage() {
        String url = shadowOf(web).getLastLoadedUrl();
        // Checks the order id and the fixed query parts up to timestamp=, stopping before the
        // timestamp value.
        assertTrue(url, url.contains("#/member/payment/" + order.get("id").getAsString() + "?i=9&mid=1&app_key=tjp-app-key&mob_user=1&timestamp="));
        assertTrue(url, url.contains("&sign="));
        assertEquals(3, order.get("status").getAsInt()); // 处理中: not paid
    }

    @Test
    public void unionPayAnswersNotPaidInTheResultDialog() throws Exception {
        // The bridge receives JSON whose rc_Result is TN followed by the order number.
        cps("unionPayAndroid", "{\"rc_Result\":\"TN" + order.get("order_no").getAsString() + "\"}");
        StartApp.idle(300);
        // The payment screen is started for a result. The test builds it from that intent and
        // hands its result code and intent back through receiveResult, as the system does when the
        // screen returns.
        ShadowActivity.IntentForResult control = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UPPayActivity.class.getName(), control.intent.getComponent().getClassName());
        Activity upp = Robolectric.buildActivity(UPPayActivity.class, control.intent).setup().get();
        shadowOf(page).receiveResult(control.intent, shadowOf(upp).getResultCode(), shadowOf(upp).getResultIntent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("支付结果通知", shadowOf(dialog).getTitle().toString());
        assertEquals("支付失败！", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void weChatPayGetsItsParametersButNothingIsPaid() throws Exception {
        // An empty argument is rejected at once with a toast. An unknown order_pay_id goes to the
        // server, whose message arrives later, hence the wait.
        cps("wxPayAndroid", "");
        StartApp.idle(300);
        assertEquals("支付参数错误", toast());
        cps("wxPayAndroid", "{\"order_pay_id\":1}");
        waitFor(() -> "支付单不存在".equals(toast()));
        ShadowToast.reset();
        cps("wxPayAndroid", "{\"order_pay_id\":" + order.get("id").getAsString() + "}");
        StartApp.idle(1500); // the PayReq goes to the OpenSDK; no WeChat app answers it
        cps("wxPayFillingAndroid", "{\"config\":{\"appId\":\"wx0000000000000000\",\"partnerid\":\"1900000000\",\"prepayId\":\"wx1\","
                + "\"nonceStr\":\"a1\",\"timestamp\":\"1797000000\",\"paySign\":\"C0FFEE\"}}");
        StartApp.idle(300);
        assertEquals(2, ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().filter(l -> l.msg.startsWith("pay fail")).count());
        assertNull(toast());
        assertEquals("", WxSpImp.getInstance(page).getPayCode());
        assertEquals(3, order.get("status").getAsInt());
    }

    @Test
    public void alipayReportsPaymentFailed() throws Exception {
        String back = "http://127.0.0.1:18080/addons/yun_shop/?menu#/member/orderlist";
        // The bridge gets the order number inside biz_content, then "1" and the URL to return to.
        // The failure must show as a toast, and the web view must load that return URL.
        Thread bridge = new Thread(() -> {
            try {
                cps("aliPayToPay", "app_id=2021000000000000&biz_content=" + order.get("order_no").getAsString(), "1", back);
            } catch (Exception e) {
                // Wraps the checked reflection exception. Thrown on this side thread it does not
                // fail the test directly; only the wait below would fail to see its toast.
                throw new IllegalStateException(e);
            }
        });
        bridge.start(); // the page's script calls the bridge off the main thread
        waitFor(() -> "支付失败".equals(toast()));
        assertEquals(back, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void payLinksOfThePageOpenTheirApps() throws Exception {
        assertTrue(navigate("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1"));
        // The client keeps a pay link itself and reloads it with the app domain as its Referer
        // header.
        assertEquals(page.getString(R.string.yz_domain), shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(navigate("weixin://wap/pay?prepayid=wx1"));
        // A link with an app scheme is handed off as an activity intent; only the intent's scheme
        // is checked.
        assertEquals("weixin", shadowOf(page).getNextStartedActivity().getData().getScheme());
        assertTrue(navigate("alipays://platformapi/startapp?saId=10000007"));
        assertEquals("alipays", shadowOf(page).getNextStartedActivity().getData().getScheme());
        String h5 = "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assign_target=invoke_" + order.get("order_no").getAsString();
        // The cashier URL carries the order number in its invoke target parameter.
        assertTrue(navigate(h5));
        waitFor(() -> "支付失败".equals(toast())); // the Alipay SDK took the H5 cashier: not paid, the page reloads
        // After the failure the web view is back on this order's payment page.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("#/member/payment/" + order.get("id").getAsString()));
    }
}
