/*
 * Tests the coupon screens against the test backend, with a member logged in before each test. It
 * covers the coupon home reached through a target link, a brand's coupons and their paging, and
 * the detail screen's SKU, quantity and buy rules. It also covers the recharge-account round trip,
 * sold-out, missing and logged-out coupons, and the order list with its codes. Static helpers,
 * also used by CouponPayTest, build screens with position-numbered extras, take the next started
 * intent, wait for list rows, read texts and toasts, search the shown dialog and simulate a
 * pull-up swipe. Stored orders are compared by reading the store's coupon orders, where the newest
 * is last.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.MyAppTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.coupon.CouponIndexActivity;
import com.rennolix.tjp.activity.coupon.CouponInfoActivity;
import com.rennolix.tjp.activity.coupon.CouponListActivity;
import com.rennolix.tjp.activity.coupon.CouponOrderActivity;
import com.rennolix.tjp.activity.coupon.CouponRechargeAccountActivity;
import com.rennolix.tjp.activity.coupon.CouponUseInfoActivity;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.adapter.coupon.CouponCategoryTagAdapter;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.pay.YzPayH5Activity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.BackendServer;

/** Coupon home, brand coupons, detail and buy, recharge account, coupon orders and codes. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The coupon area of the backend store, read directly to compare the orders the screens
     * placed.
     */
    private final JsonObject store = BackendServer.start().store.getAsJsonObject("coupon");

    @Before
    public void login() {
        TestLogin.asMember(app);
    }

    /**
     * setup() brings the screen to resumed, then the helper idles 300 ms before returning it.
     */
    static <T extends Activity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StartApp.idle(300);
        return activity;
    }

    /**
     * Extras are keyed by position as "0", "1" and so on, and each must be Serializable or the
     * cast throws ClassCastException. Example: open(TargetActivity.class, 13, target) puts the
     * Integer 13 under "0" and the HashMap under "1".
     */
    static <T extends Activity> T open(Class<T> cls, Object... extras) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i++) {
            intent.putExtra(String.valueOf(i), (java.io.Serializable) extras[i]);
        }
        return open(cls, intent);
    }

    /** The activity the screen started next, checked for its class. */
    static Intent next(Activity activity, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // taken only once. A class mismatch fails with both names.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View row(Activity activity, int recyclerId, int position) throws InterruptedException {
        // Finds the list by id and hands off to the list version.
        return row((RecyclerView) activity.findViewById(recyclerId), position);
    }

    static View row(RecyclerView list, int position) throws InterruptedException {
        // Waits until the adapter holds more than position items, then scrolls there and idles so
        // that row's holder is laid out before it is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        StartApp.idle(200);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        // Returns the text of the TextView with this id under root as a plain String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        // Robolectric returns the text of the latest toast since the last reset, or null when none
        // was shown.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view of the dialog on screen with this text, or null. */
    static View inDialog(String text) {
        // Only the most recent dialog is searched, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
    }

    private static View find(View v, String text) {
        // Matches a shown TextView, which includes a Button, whose text equals the given string
        // exactly. The search is depth-first in child order, and the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger pulls the list of a refresh layout up, from near its bottom to near its top. */
    static void pullUp(View v) throws InterruptedException {
        // The swipe runs from 90% to 10% of the view's height down the middle. Example: a
        // 1000-pixel-high view gets a down at y 900, moves at 740, 580, 420, 260 and 100 every 10
        // ms, and an up at y 100 at 60 ms.
        float y0 = v.getHeight() * 0.9f;
        float y1 = v.getHeight() * 0.1f;
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 5; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y1, 0));
    }

    private JsonObject lastOrder() {
        // The newest order is the last element of the store's array.
        return store.getAsJsonArray("orders").get(store.getAsJsonArray("orders").size() - 1).getAsJsonObject();
    }

    @Test
    public void homeShowsBrandsAndABrandOpensItsCoupons() throws Exception {
        // a decoration link (target 13, coupon_index) opens the coupon home
        HashMap<String, String> target = new HashMap<>();
        target.put("path", "coupon_index");
        TargetActivity link = open(TargetActivity.class, 13, target);
        // The link screen must start the coupon home, which is then built from that very intent.
        CouponIndexActivity home = open(CouponIndexActivity.class, next(link, CouponIndexActivity.class));
        RecyclerView list = home.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7); // header + 6 categories
        // Row 2 is the second category, since the header takes row 0.
        assertEquals("美食饮品", text(row(list, 2), R.id.couponCategoryName));
        View header = row(list, 0);
        RecyclerView hot = header.findViewById(R.id.couponHotBrandRecyclerView);
        // The header's hot-brand list holds three brands, and the first one opens its coupon list.
        assertEquals(3, hot.getAdapter().getItemCount());
        View brand = row(hot, 0);
        assertEquals("爱奇艺", text(brand, R.id.couponBrandName));
        brand.performClick();
        CouponListActivity coupons = open(CouponListActivity.class, next(home, CouponListActivity.class));
        View first = row(coupons, R.id.recyclerView, 0);
        assertEquals(2, ((RecyclerView) coupons.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("爱奇艺黄金会员", text(first, R.id.couponName));
        assertEquals("¥19.80", text(first, R.id.couponSalePrice));
        first.performClick();
        // Tapping a coupon row passes its id to the detail screen as int extra "0".
        assertEquals(101, next(coupons, CouponInfoActivity.class).getIntExtra("0", 0));

        // a category tag brings its brands to the top and pins the tags; scrolling moves the highlight
        ViewGroup pinned = (ViewGroup) ((ViewGroup) list.getParent().getParent()).getChildAt(1);
        // The pinned tag bar is the second child of the list's grandparent. Its tag list is the
        // first child of its tag view, the same structure as the header's copy tapped below.
        RecyclerView pinnedTags = (RecyclerView) ((ViewGroup) pinned.findViewById(R.id.couponCategoryTagView)).getChildAt(0);
        row((RecyclerView) ((ViewGroup) header.findViewById(R.id.couponCategoryTagView)).getChildAt(0), 1).performClick();
        StartApp.idle(300);
        // After the jump, the first visible row is that category, the pinned bar is visible, and
        // its highlighted tag id is 1.
        assertEquals("美食饮品", text(list.getChildAt(0), R.id.couponCategoryName));
        assertEquals(View.VISIBLE, pinned.getVisibility());
        assertEquals(1, ((CouponCategoryTagAdapter<?>) pinnedTags.getAdapter()).getTagId());
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(3, 0);
        // Scrolling so row 3 sits at the top must move the pinned highlight to tag 2 without any
        // tap.
        StartApp.idle(300);
        assertEquals("出行", text(list.getChildAt(0), R.id.couponCategoryName));
        assertEquals(2, ((CouponCategoryTagAdapter<?>) pinnedTags.getAdapter()).getTagId());
    }

    @Test
    public void brandCouponsPageUntilNoData() throws Exception {
        // This brand's first page holds one row. The pull-up asks for a second page, the server
        // answers with its no-data message, and the list must keep its one row.
        CouponListActivity coupons = open(CouponListActivity.class, "瑞幸咖啡", 21, "");
        row(coupons, R.id.recyclerView, 0);
        pullUp(coupons.findViewById(R.id.twinklingRefreshLayout));
        waitFor(() -> "暂无数据".equals(toast()));
        assertEquals(1, ((RecyclerView) coupons.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void detailBuysCardCodesAndOpensThePayPage() throws Exception {
        CouponInfoActivity info = open(CouponInfoActivity.class, 101, "");
        waitFor(() -> "爱奇艺黄金会员月卡（直充）".equals(text(info.getWindow().getDecorView(), R.id.couponName)));
        assertEquals("2种规格", text(info.getWindow().getDecorView(), R.id.skuCount));
        row(info, R.id.skuRecyclerView, 1).performClick();
        assertEquals("¥20.50", text(info.getWindow().getDecorView(), R.id.couponSalePrice));
        assertEquals("官方价¥30.00", text(info.getWindow().getDecorView(), R.id.couponFacePrice));
        // Starting from a quantity of 1, two adds and one lessen leave 2. At 20.50 each, the
        // stored order_price is 2 × 20.50 = 41.00.
        info.findViewById(R.id.addBtn).performClick();
        info.findViewById(R.id.addBtn).performClick();
        info.findViewById(R.id.lessenBtn).performClick();
        assertEquals("2", text(info.getWindow().getDecorView(), R.id.couponQuantity));
        info.findViewById(R.id.buyBtn).performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent pay = next(info, YzPayH5Activity.class);
        JsonObject order = lastOrder();
        // The pay screen receives the order's id in extra "0" and its number in extra "1".
        assertEquals(order.get("id").getAsString(), pay.getStringExtra("0"));
        assertEquals(order.get("order_no").getAsString(), pay.getStringExtra("1"));
        assertEquals(1012, order.get("sku_id").getAsInt());
        assertEquals("41.00", order.get("order_price").getAsString());
        assertEquals(3, order.get("status").getAsInt()); // not paid
    }

    @Test
    public void directRechargeAsksForTheAccountAndConfirmsIt() throws Exception {
        CouponInfoActivity info = open(CouponInfoActivity.class, 101, "");
        // Waits until the detail has loaded, since the SKU and quantity taps below depend on it.
        waitFor(() -> info.findViewById(R.id.buyBtn).isEnabled() && !"".contentEquals(((TextView) info.findViewById(R.id.couponName)).getText()));
        row(info, R.id.skuRecyclerView, 1).performClick(); // card codes: 2, then back to direct recharge
        info.findViewById(R.id.addBtn).performClick();
        row(info, R.id.skuRecyclerView, 0).performClick();
        assertEquals("1", text(info.getWindow().getDecorView(), R.id.couponQuantity));
        // Direct recharge caps the quantity at 1: add only shows a toast, and lessen does not go
        // below 1.
        info.findViewById(R.id.addBtn).performClick();
        assertEquals("直充类型每次最大购买数为1", toast());
        info.findViewById(R.id.lessenBtn).performClick();
        assertEquals("1", text(info.getWindow().getDecorView(), R.id.couponQuantity));
        info.findViewById(R.id.buyBtn).performClick();
        // With no account set, the buy button first asks for one in a screen started for a result.
        Intent ask = next(info, CouponRechargeAccountActivity.class);
        CouponRechargeAccountActivity account = open(CouponRechargeAccountActivity.class, ask);
        account.findViewById(R.id.sureBtn).performClick();
        assertEquals("请输入充值账户", toast());
        ((EditText) account.findViewById(R.id.accountEd)).setText(" 13900001111 ");
        account.findViewById(R.id.sureBtn).performClick();
        // The number entered with surrounding spaces is accepted and the screen finishes; the
        // order later stores it without the spaces.
        assertTrue(account.isFinishing());
        // Hands the account screen's result back to the detail screen as the system would. The
        // next buy then asks for confirmation in a dialog naming the account.
        shadowOf(info).receiveResult(ask, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        info.findViewById(R.id.buyBtn).performClick();
        assertNotNull(inDialog("确定充值-账户【13900001111】"));
        // Tapping the dialog's 确定 label places the order, which then opens the pay screen.
        inDialog("确定").performClick();
        waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        next(info, YzPayH5Activity.class);
        assertEquals("13900001111", lastOrder().get("recharge_number").getAsString());
    }

    @Test
    public void soldOutMissingAndLoggedOutCoupons() throws Exception {
        CouponInfoActivity soldOut = open(CouponInfoActivity.class, 102, "");
        waitFor(() -> "爱奇艺黄金会员年卡".equals(text(soldOut.getWindow().getDecorView(), R.id.couponName)));
        // The sold-out coupon has its buy and add buttons disabled.
        assertFalse(soldOut.findViewById(R.id.buyBtn).isEnabled());
        assertFalse(soldOut.findViewById(R.id.addBtn).isEnabled());
        assertEquals(View.GONE, soldOut.findViewById(R.id.skuLin).getVisibility()); // one SKU

        // An unknown id shows the server's message as a toast when the screen loads, and the buy
        // button repeats it.
        CouponInfoActivity missing = open(CouponInfoActivity.class, 999, "");
        waitFor(() -> "商品不存在".equals(toast()));
        // Reset so the toast checked next can only come from the click, not from the load.
        ShadowToast.reset();
        missing.findViewById(R.id.buyBtn).performClick();
        assertEquals("商品不存在", toast());

        // After init() on the shared settings, the test expects logged-out behaviour. The coupon
        // home toasts a login prompt, the detail still loads but hides its instructions, and buy
        // opens the login screen.
        YzSpImp.getInstance(app).init();
        open(CouponIndexActivity.class);
        waitFor(() -> "请先登录".equals(toast()));
        CouponInfoActivity out = open(CouponInfoActivity.class, 201, "");
        waitFor(() -> "瑞幸任意饮品券".equals(text(out.getWindow().getDecorView(), R.id.couponName)));
        assertEquals(View.GONE, out.findViewById(R.id.couponInstructionLin).getVisibility());
        out.findViewById(R.id.buyBtn).performClick();
        next(out, YzLoginActivity.class);
    }

    @Test
    public void ordersListCopyAndShowTheirCodes() throws Exception {
        CouponOrderActivity orders = open(CouponOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        row(list, 0);
        // Row 0 is awaited first so the count is read only after the list has loaded.
        int seeded = list.getAdapter().getItemCount() - 1; // newest first: the seeded order is the oldest
        View order = row(list, seeded);
        assertEquals("订单号：CP202612010001", text(order, R.id.orderSn));
        assertEquals("成功", text(order, R.id.orderStateName));
        order.findViewById(R.id.copyOrderBtn).performClick();
        assertEquals("复制成功", toast());
        // The clipboard holds the bare order number, without the label shown in the row.
        assertEquals("CP202612010001", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        order.performClick();
        // Tapping the order row opens its codes screen, which is built from the started intent.
        CouponUseInfoActivity codes = open(CouponUseInfoActivity.class, next(orders, CouponUseInfoActivity.class));
        assertEquals("瑞幸任意饮品券", text(codes.getWindow().getDecorView(), R.id.goodsName));
        View code = row(codes, R.id.recyclerView, 0);
        assertEquals("8842-5519-2207", text(code, R.id.goodsPassword));
        ShadowToast.reset();
        code.findViewById(R.id.goodsPasswordCopyBtn).performClick();
        assertEquals("复制成功", toast());

        // A pull-up past the last order asks for more, and the server answers with no data. Then a
        // codes screen opened without any extras must toast its error.
        pullUp(orders.findViewById(R.id.twinklingRefreshLayout));
        waitFor(() -> "暂无数据".equals(toast()));
        open(CouponUseInfoActivity.class);
        assertEquals("数据错误，请联系客服。", toast());
    }
}
