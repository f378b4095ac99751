/*
 * Checks the order screens reached from the Mine tab, and the Byn order screen, against the stub
 * backend by reading goods titles and order-list row counts. MineScreens helpers open the main
 * screen on its Mine tab, open the screen behind an entry view, and find views by id name or text.
 * The test that adds orders to the backend's shared store trims them off again in finally.
 * noOrders swaps in a token for uid 99 and waits for the empty-view text.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.MineScreens.click;
import static com.rennolix.tjp.MineScreens.mainOnMineTab;
import static com.rennolix.tjp.MineScreens.open;
import static com.rennolix.tjp.MineScreens.texts;
import static com.rennolix.tjp.MineScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.order.OrderActivity;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.adapter.YzOrderListAdapter;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

/** The member's orders by status and page, promotion orders by level, the Byn orders by platform. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersTest {

    /**
     * The application passed to the login helper, the preference stores and the Byn order screen
     * intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private static List<String> titles(Activity a) {
        // The texts of the shown views with id name goodsTitle, as MineScreens.texts returns them.
        return texts(a, "goodsTitle");
    }

    /** The shown order list (the channel bar is a RecyclerView of the same id). */
    private static RecyclerView list(Activity a) {
        // Two shown views share the id recyclerView. Only the one whose adapter is
        // YzOrderListAdapter is the order list, and null means it is not shown yet.
        for (View v : MineScreens.shown(a, "recyclerView")) {
            if (((RecyclerView) v).getAdapter() instanceof YzOrderListAdapter) return (RecyclerView) v;
        }
        return null;
    }

    private static int rows(Activity a) {
        RecyclerView list = list(a);
        // Returns -1 when the list is absent, so count waits never match before the list exists.
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void myOrdersByStatus() throws Exception {
        TestLogin.asMember(app);
        YzMainActivity main = mainOnMineTab();
        Activity orders = open(main, view(main, "myOrderLin"));
        MyAppTest.waitFor(() -> rows(orders) == 5);
        // Tapping a status tab reloads the list with that status's orders only. The waits compare
        // titles: first two, then one.
        click(orders.getWindow().getDecorView(), "待结算");
        MyAppTest.waitFor(() -> titles(orders).size() == 2);
        assertEquals(Arrays.asList("纯棉短袖T恤", "无线蓝牙耳机"), titles(orders));
        click(orders.getWindow().getDecorView(), "失效");
        MyAppTest.waitFor(() -> titles(orders).equals(Arrays.asList("运动鞋")));
    }

    @Test
    public void myOrdersLoadTheNextPageOnPullUp() throws Exception {
        TestLogin.asMember(app);
        JsonArray store = BackendServer.start().store.getAsJsonObject("mine").getAsJsonArray("orders");
        JsonObject first = store.get(0).getAsJsonObject();
        // Ten copies of the first order with distinct titles are added. The first page must show
        // 10 rows, and a pull-up must bring the count to 15.
        for (int i = 0; i < 10; i++) {
            JsonObject o = first.deepCopy();
            o.addProperty("title", "加购" + i);
            store.add(o);
        }
        // The finally block trims the store back to its first seven orders.
        try {
            YzMainActivity main = mainOnMineTab();
            Activity orders = open(main, view(main, "myOrderLin"));
            MyAppTest.waitFor(() -> rows(orders) == 10);
            // Lays the window out before and after scrolling to row 9, so the list reports its
            // last row as visible when pullUp runs.
            MineScreens.layout(orders.getWindow().getDecorView());
            list(orders).scrollToPosition(9);
            MineScreens.layout(orders.getWindow().getDecorView());
            MineScreens.pullUp(view(orders, "twinklingRefreshLayout"));
            MyAppTest.waitFor(() -> rows(orders) == 15);
        } finally {
            while (store.size() > 7) store.remove(7);
        }
    }

    /** The orders screen behind the entry, for a member who has no orders: it shows the empty view. */
    private Activity noOrders(String entry) throws Exception {
        TestLogin.asMember(app);
        // A throwaway member with uid 99 gets a real stub token, and setToken replaces the
        // member-1 token set just before.
        JsonObject nobody = new JsonObject();
        nobody.addProperty("uid", 99);
        nobody.addProperty("mobile", "13900000099");
        YzSpImp.getInstance(app).setToken(BackendServer.start().issueToken(nobody));
        YzMainActivity main = mainOnMineTab();
        Activity orders = open(main, view(main, entry));
        MyAppTest.waitFor(() -> MineScreens.hasText(orders, "还没有订单噢～"));
        return orders;
    }

    @Test
    public void noOrdersShowsTheEmptyViewThatReloads() throws Exception {
        Activity orders = noOrders("myOrderLin");
        assertTrue(titles(orders).isEmpty());
        // Member 1 is logged in again before tapping the empty view's icon. The reload then
        // fetches five rows, and the wait also requires the loading dialog to be gone.
        TestLogin.asMember(app); // reload from the empty view: the rows come and "加载中..." closes
        view(orders, "icon").performClick();
        MyAppTest.waitFor(() -> rows(orders) == 5 && MineScreens.dialogText().isEmpty());
    }

    @Test
    public void noPromotionOrdersReloadAndCloseTheLoadingDialog() throws Exception {
        Activity orders = noOrders("promoteOrderLin");
        // Right after the tap the loading dialog must show. It must still close although the
        // reload again finds no orders.
        view(orders, "icon").performClick();
        assertTrue(MineScreens.dialogText().contains("加载中"));
        MyAppTest.waitFor(() -> MineScreens.dialogText().isEmpty());
    }

    @Test
    public void promotionOrdersByLevel() throws Exception {
        TestLogin.asMember(app);
        YzMainActivity main = mainOnMineTab();
        Activity orders = open(main, view(main, "promoteOrderLin"));
        MyAppTest.waitFor(() -> titles(orders).equals(Arrays.asList("儿童绘本套装")));
        // The level tab swaps the list to second-level promotion orders.
        click(orders.getWindow().getDecorView(), "二级订单");
        MyAppTest.waitFor(() -> titles(orders).equals(Arrays.asList("电动牙刷")));
    }

    @Test
    public void bynOrdersByPlatform() throws Exception {
        // asMember returns member 1's token, which is also set as the Byn V3 token so the Byn
        // order screen is logged in.
        BynSpImpV3.getInstance(app).setToken(TestLogin.asMember(app));
        Activity orders = MineScreens.start(new Intent(app, OrderActivity.class));
        MyAppTest.waitFor(() -> texts(orders, "goodsTitle").size() == 3); // Taobao: orders 1, 3, 5
        // Tapping a platform tab must reload the list with that platform's single order.
        click(orders.getWindow().getDecorView(), "京东");
        MyAppTest.waitFor(() -> texts(orders, "goodsTitle").equals(Arrays.asList("无线蓝牙耳机")));
    }
}
