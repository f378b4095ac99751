/*
 * Drives the decorated home tab of YzMainActivity under Robolectric, using the screen and store
 * helpers of HomeScreens against the backend store. One test checks the top menu and that each
 * decoration block class appears exactly once. One taps each block and checks the started intent's
 * component or extras, which follow the block's link kind. One pulls to refresh, first with an
 * edited title and then with a failing getDecorate route. One drops the top menu entry, restarts
 * the app and checks the fallback layout. Tests that edit the shared store or routes put them back
 * in finally blocks.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListByFlashSalesActivity;
import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.activity.login.LoginActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.decoration.fragment.DecorationFragment;
import com.rennolix.tjp.decoration.fragment.DecorationHomeFragment;
import com.rennolix.tjp.decoration.view.blank.CPSBlankView;
import com.rennolix.tjp.decoration.view.buttons.CPSButtonsView;
import com.rennolix.tjp.decoration.view.cube.CPSCubeView;
import com.rennolix.tjp.decoration.view.goods.cps.CPSGoodsListView;
import com.rennolix.tjp.decoration.view.goods.yz.YzGoodsListView;
import com.rennolix.tjp.decoration.view.line.CPSLineView;
import com.rennolix.tjp.decoration.view.notice.CPSNoticeView;
import com.rennolix.tjp.decoration.view.recommend.CPSRecommendView;
import com.rennolix.tjp.decoration.view.sales.CPSFlashSalesView;
import com.rennolix.tjp.decoration.view.search.CPSSearchView;
import com.rennolix.tjp.decoration.view.simplegraph.CPSSimpleGraphView;
import com.rennolix.tjp.decoration.view.slideshow.CPSSlideshowView;
import com.rennolix.tjp.decoration.view.title.CPSTitleView;
import com.rennolix.tjp.fragment.home.HomeCategoryFragment;
import com.rennolix.tjp.fragment.menu.HomeFragment;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;

import backend.BackendServer;

/** The decorated home tab, its top menu, every block of the decoration, taps and refresh. */
public class DecoratedHomeTest extends HomeScreens {

    /**
     * Returns the view of the DecorationHomeFragment hosted by the main screen; requireView throws
     * when the fragment has no view yet, so call it only after main() has set the screen up.
     */
    private View home(YzMainActivity a) {
        return fragment(a, DecorationHomeFragment.class).requireView();
    }

    @Test
    public void decoratedHomeShowsTopMenuAndEveryBlock() throws Exception {
        YzMainActivity a = main();
        DecorationFragment decoration = fragment(a, DecorationFragment.class);
        // With decoration on, the plain HomeFragment is never added, so this lookup must be null.
        assertNull(fragment(a, HomeFragment.class)); // is_decorate 1
        View top = decoration.requireView().findViewById(R.id.cpsTopMenuView);
        for (String tab : new String[]{"首页", "居家", "美食", "运动"}) {
            assertShown(text(top, tab));
        }
        assertShown(decoration.requireView().findViewById(R.id.titleImg));
        View home = home(a);
        // Each block class must match exactly one view under the home page; the simple name is the
        // message, so a failure names the block that is missing or doubled.
        for (Class<? extends View> block : new Class[]{CPSSearchView.class, CPSSlideshowView.class, CPSNoticeView.class,
                CPSButtonsView.class, CPSLineView.class, CPSCubeView.class, CPSBlankView.class, CPSSimpleGraphView.class,
                CPSTitleView.class, CPSFlashSalesView.class, CPSRecommendView.class, CPSGoodsListView.class, YzGoodsListView.class}) {
            assertEquals(block.getSimpleName(), 1, views(home, block).size());
        }
        // The slideshow's ViewPager adapter must report three pages, one per slide.
        assertEquals(3, views(home, CPSSlideshowView.class).get(0).<ViewPager>findViewById(R.id.viewPager).getAdapter().getCount());
        for (String s : new String[]{"新人专享：首单立减5元", "签到", "京东", "每日三场 准点开抢", "抢购中", "今日推荐", "茉莉花茶250g", "自营洗衣液3kg"}) {
            assertShown(text(home, s));
        }
        // the suspend button block floats over the list instead of scrolling with it
        assertShown(home.findViewById(R.id.parentBtn));
        // A child button is checked as shown, not only the parent button.
        assertShown(home.findViewById(R.id.childBtn3));
    }

    @Test
    public void blockTapsFollowTheirLinkKinds() throws Exception {
        YzMainActivity a = main();
        View home = home(a);
        tap(home, "新人专享：首单立减5元"); // notice: kind 1 web page
        // Web-page links carry their URL in extra "0"; only its ending is compared.
        assertTrue(started(a).getStringExtra("0").endsWith("/h5/notice"));
        tap(home, "签到"); // button: kind 1
        assertStarted(a, WebActivity.class);
        ((ViewGroup) home.findViewById(R.id.viewPager)).getChildAt(0).performClick(); // slide 1: kind 1
        assertTrue(started(a).getStringExtra("0").endsWith("/h5/slide1"));
        home.findViewById(R.id.imageView2).performClick(); // cube: kind 2, the WeChat app is absent
        nothingStarted(a);
        tap(home, "9.9包邮"); // button: kind 6 app target
        Intent target = started(a);
        assertEquals(TargetActivity.class.getName(), target.getComponent().getClassName());
        // Extra "0" holds the target number and extra "2" the button title.
        assertEquals(8, target.getSerializableExtra("0"));
        assertEquals("9.9包邮", target.getSerializableExtra("2"));
        tap(home, "我的订单"); // kind 6 with need_login 1: login first, then the target
        Intent login = started(a);
        assertEquals(YzLoginActivity.class.getName(), login.getComponent().getClassName());
        // Feeding RESULT_OK back as the login's result lets the screen go on to the target, whose
        // extra "0" is then 1.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertEquals(1, started(a).getSerializableExtra("0"));
        // A Byn token counts as logged in for this button; the finally block blanks it again so
        // later taps and tests start logged out.
        BynSpImpV3.getInstance(app).setToken("token");
        try {
            tap(home, "我的订单"); // logged in: straight to the target
            assertStarted(a, TargetActivity.class);
        } finally {
            BynSpImpV3.getInstance(app).setToken("");
        }
        // Clicks the first item of the simple-graph block's RecyclerView; without a login the task
        // centre leads to LoginActivity.
        views(views(home, CPSSimpleGraphView.class).get(0), RecyclerView.class).get(0).getChildAt(0).performClick(); // simple graph: kind 7 task centre
        assertStarted(a, LoginActivity.class);
        home.findViewById(R.id.childBtn2).performClick(); // suspend button: kind 3 dial
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
        tap(home, "抢购中"); // flash sales
        assertStarted(a, GoodsListByFlashSalesActivity.class);
        views(views(home, CPSRecommendView.class).get(0), RecyclerView.class).get(0).getChildAt(0).performClick(); // today's recommendation
        Intent goods = started(a);
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, goods.getSerializableExtra("0"));
        tap(home, "自营大米5kg"); // Yunzhong goods: its web page
        // For this goods block, extra "1" carries the goods title.
        assertEquals("自营大米5kg", started(a).getStringExtra("1"));
    }

    @Test
    public void pullToRefreshFetchesTheDecorationAgain() throws Exception {
        YzMainActivity a = main();
        View home = home(a);
        // block returns the live remote_data object of the title entry, so editing it changes what
        // the backend serves on the next fetch.
        JsonObject title = block("U_title");
        BackendServer backend = BackendServer.start();
        String route = "plugin.aggregation-cps.api.page-setting.getDecorate";
        // The real handler is kept so the finally block can restore it after the failing one
        // replaces it.
        Function<BackendServer.Req, Object> getDecorate = backend.yzRoutes.get(route);
        try {
            title.addProperty("title", "今日秒杀");
            // A downward drag of 800 on the refresh layout starts a refresh that fetches the
            // decoration again.
            drag(home.findViewById(R.id.twinklingRefreshLayout), 800);
            MyAppTest.waitFor(() -> text(home, "今日秒杀") != null);
            // From here every getDecorate call throws BackendServer.Fail with this message, which
            // the screen is expected to show as a toast.
            backend.yzRoutes.put(route, r -> {
                throw new BackendServer.Fail("装修数据获取失败");
            });
            drag(home.findViewById(R.id.twinklingRefreshLayout), 800);
            MyAppTest.waitFor(() -> "装修数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
            assertShown(text(home, "今日秒杀")); // the shown decoration stays
        } finally {
            backend.yzRoutes.put(route, getDecorate);
            // Resets the title to the value the other tests expect.
            title.addProperty("title", "限时秒杀");
        }
    }

    @Test
    public void withoutTopMenuOneDecorationHomeTakesTheFirstBlocksColour() throws Exception {
        // The first stored entry is the top menu; removing it and rerunning app.onCreate makes the
        // app fetch and cache a decoration without one.
        JsonArray datas = store.getAsJsonObject("decorate").getAsJsonArray("datas");
        JsonElement topMenu = datas.remove(0);
        try {
            app.onCreate();
            // Waits until the cached decoration no longer mentions U_topmenu, so main() builds
            // from the new data.
            MyAppTest.waitFor(() -> !YzSpImp.getInstance(app).getDecorateInfo().contains("U_topmenu"));
            YzMainActivity a = main();
            DecorationFragment decoration = fragment(a, DecorationFragment.class);
            assertFalse(decoration.requireView().findViewById(R.id.cpsTopMenuView).isShown());
            // Without a top menu no category fragment is added.
            assertNull(fragment(a, HomeCategoryFragment.class));
            assertShown(text(home(a), "新人专享：首单立减5元"));
            // the first block (the search bar) gives the page its background
            assertEquals(0xFFE53935, ((ColorDrawable) decoration.requireView().findViewById(R.id.bgView).getBackground()).getColor());
        } finally {
            // Reinserts the top menu at index 0: add appends it, the loop shifts every entry one
            // place right, and set puts it first. With [b, c] and menu m: add gives [b, c, m], the
            // loop gives [b, b, c], set gives [m, b, c].
            datas.add(topMenu);
            for (int i = datas.size() - 1; i > 0; i--) {
                datas.set(i, datas.get(i - 1));
            }
            datas.set(0, topMenu);
            // Restarts the app and waits for the cache to hold the top menu again before the next
            // test.
            app.onCreate();
            MyAppTest.waitFor(() -> YzSpImp.getInstance(app).getDecorateInfo().contains("U_topmenu"));
        }
    }

    /**
     * Linear search of the stored decoration for the first entry whose component_key matches; it
     * returns that entry's remote_data, or fails with the key as the message when none matches.
     */
    private JsonObject block(String key) {
        for (JsonElement e : store.getAsJsonObject("decorate").getAsJsonArray("datas")) {
            if (key.equals(e.getAsJsonObject().get("component_key").getAsString())) {
                return e.getAsJsonObject().getAsJsonObject("remote_data");
            }
        }
        throw new AssertionError(key);
    }
}
