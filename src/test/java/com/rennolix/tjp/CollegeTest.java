/*
 * Tests the college, community, self-shop and H5 bottom tabs and the essay screens against the
 * test backend. mainWithTabs splices a bottom_menu into the cached page setting and clears the
 * theme helper's singleton, so a fresh YzMainActivity builds its tab bar from that list. tab taps
 * a tab and returns its fragment's view, and filled waits for a list to reach an item count and
 * lays it out so its view holders exist. The tests follow taps through the intents each screen
 * starts, checking extras, toasts and the URLs the web views load.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennolix.tjp.activity.college.EssayInfoActivity;
import com.rennolix.tjp.activity.router.RouterCommunityActivity;
import com.rennolix.tjp.yunzhong.activity.router.RouterYzShopActivity;
import com.rennolix.tjp.activity.college.EssayListActivity;
import com.rennolix.tjp.activity.college.EssayListByIdActivity;
import com.rennolix.tjp.model.TabMenuModel;
import com.rennolix.tjp.fragment.TabMenuFragment;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.utils.theme.YzThemeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** College essays, the community tab, self-shop and H5 tabs of the page setting. */
@RunWith(RobolectricTestRunner.class)
public class CollegeTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final String domain = app.getString(R.string.yz_domain);

    /** The main screen after the page setting names these bottom tabs (its cached model is re-read). */
    static YzMainActivity mainWithTabs(String bottomMenu) throws Exception {
        // Waits until a page setting is cached, because only its bottom_menu key is replaced and
        // every other key of that JSON is written back unchanged.
        YzSpImp sp = YzSpImp.getInstance(RuntimeEnvironment.getApplication());
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(sp.getCpsMenu()));
        JsonObject setting = JsonParser.parseString(sp.getCpsMenu()).getAsJsonObject();
        setting.add("bottom_menu", JsonParser.parseString(bottomMenu));
        sp.setCpsMenu(setting.toString());
        // Setting the static instance field to null by reflection drops the theme helper's cached
        // object, so the activity built next reads the setting just written rather than one cached
        // earlier.
        Field instance = YzThemeUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // setup() runs create, start, post-create and resume, so the tab bar exists when the
        // activity is returned.
        return Robolectric.buildActivity(YzMainActivity.class).setup().get();
    }

    /** Taps bottom tab i and returns its fragment's view. */
    static View tab(Activity main, int i) throws Exception {
        // The tab bar fragment lives in R.id.menuLin, and its model list holds, in tab order, the
        // fragment each tab shows.
        TabMenuFragment menu = (TabMenuFragment) ((YzMainActivity) main).getSupportFragmentManager().findFragmentById(R.id.menuLin);
        RecyclerView items = main.findViewById(R.id.menuRecyclerView);
        items.findViewHolderForAdapterPosition(i).itemView.performClick();
        // Gives the tapped tab's fragment time to be shown before its view is read from the model.
        StartApp.idle(300);
        TabMenuModel model = menu.getTabMenuModelList().get(i);
        return model.getFragment().getView();
    }

    /**
     * Depth-first search in child order that checks the root itself first and returns the first
     * view of the given type, or null. The unchecked cast is guarded by isInstance. Example: a
     * decor view whose only child is a FrameLayout holding a TextView and then a WebView returns
     * that WebView.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Finds the list by id under root and waits until its adapter exists and holds exactly count
     * items. It then measures and lays the list out at 1080 by 4000 pixels, since a RecyclerView
     * creates view holders only during layout and findViewHolderForAdapterPosition would otherwise
     * return null.
     */
    static RecyclerView filled(View root, int id, int count) throws Exception {
        RecyclerView list = root.findViewById(id);
        MyAppTest.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The titles of the store's Taobao goods (home and goods areas), best sellers first. */
    static java.util.List<String> hotGoods() {
        // Collects the items of the store's goods and home areas into one list and keeps only
        // platform_id 1. It sorts them by negated month_sales, so sales of 50 and 120 give keys
        // -50 and -120 and the 120 item comes first, then returns their titles. Items in both
        // areas are kept twice.
        JsonObject store = backend.BackendServer.start().store;
        java.util.List<JsonObject> goods = new java.util.ArrayList<>();
        for (String area : new String[]{"goods", "home"}) {
            store.getAsJsonObject(area).getAsJsonArray("items").forEach(e -> goods.add(e.getAsJsonObject()));
        }
        goods.removeIf(g -> g.get("platform_id").getAsInt() != 1);
        goods.sort(java.util.Comparator.comparingDouble(g -> -g.get("month_sales").getAsDouble()));
        java.util.List<String> titles = new java.util.ArrayList<>();
        goods.forEach(g -> titles.add(g.get("title").getAsString()));
        return titles;
    }

    @Test
    public void collegeTabListsCategoriesAndOpensThem() throws Exception {
        YzSpImp.getInstance(app).setToken("");
        // With a single tab in the menu, its screen is the one shown, so the category list is
        // found from the decor view and three categories are expected.
        YzMainActivity main = mainWithTabs("[{\"type\":3,\"title\":\"商学院\",\"url\":\"\"}]");
        RecyclerView categories = filled(main.getWindow().getDecorView(), R.id.recyclerView, 3);
        View row = categories.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("推广技巧", ((TextView) row.findViewById(R.id.name)).getText().toString());
        row.findViewById(R.id.moreBtn).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayListByIdActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("推广技巧", list.getStringExtra("1"));

        // Row 0 carries its own child list of essays. Tapping the third one starts the essay
        // screen with its URL in extra "0" and its title in extra "1".
        RecyclerView essays = filled(categories.findViewHolderForAdapterPosition(0).itemView, R.id.childRecyclerView, 3);
        essays.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent essay = shadowOf(main).getNextStartedActivity();
        assertEquals(EssayInfoActivity.class.getName(), essay.getComponent().getClassName());
        assertEquals(domain + "/addons/yun_shop/?menu#/college/essay/3?i=9", essay.getStringExtra("0"));
        assertEquals("如何查看订单", essay.getStringExtra("1"));

        // the category the tap named (its id travels as text) lists its own essays
        Activity byId = Robolectric.buildActivity(EssayListByIdActivity.class, list).setup().get();
        // Built from the intent captured off the more button, so this screen sees exactly the
        // extras the tap set. Its list is expected to hold two essays, and the second one's URL is
        // checked.
        RecyclerView own = filled(byId.findViewById(R.id.mainView), R.id.recyclerView, 2);
        assertEquals("朋友圈推广三步法", ((TextView) own.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.essayName)).getText().toString());
        own.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(byId).getNextStartedActivity();
        assertEquals(domain + "/addons/yun_shop/?menu#/college/essay/5?i=9", page.getStringExtra("0"));

        // a member's essay page loads signed in the web view
        TestLogin.asMember(app);
        Activity info = Robolectric.buildActivity(EssayInfoActivity.class, page).setup().get();
        String url = shadowOf(first(info.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // Only the https prefix, the app_key parameter and the presence of &sign= are asserted,
        // not the appended values.
        assertTrue(url, url.startsWith(domain.replace("http://", "https://") + "/addons/yun_shop/?menu#/college/essay/5?i=9&app_key=") && url.contains("&sign="));
        assertEquals("社群运营入门", ((TextView) info.findViewById(R.id.titleTextView)).getText().toString());
    }

    @Test
    public void unknownCategoryShowsTheServersMessage() throws Exception {
        // Category id 99 is passed as text in extra "0", the same form the more button sends. The
        // test expects the screen to toast the server's message for an unknown category.
        Intent intent = new Intent(app, EssayListByIdActivity.class).putExtra("0", "99").putExtra("1", "无");
        Robolectric.buildActivity(EssayListByIdActivity.class, intent).setup();
        MyAppTest.waitFor(() -> "栏目不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void essayChannelsEachListTheCategory() throws Exception {
        // Unlike the by-id screen, this one receives its category in extra "0" as an int.
        Intent intent = new Intent(app, EssayListActivity.class).putExtra("0", 1).putExtra("1", "新手入门");
        Activity screen = Robolectric.buildActivity(EssayListActivity.class, intent).setup().get();
        // Waits for the three channel rows inside the essayChannelFragment container; the pager is
        // then expected to hold one page per channel.
        filled(screen.findViewById(R.id.essayChannelFragment), R.id.recyclerView, 3);
        ViewPager2 pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getItemCount());
        RecyclerView channels = screen.findViewById(R.id.essayChannelFragment).findViewById(R.id.recyclerView);
        channels.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Tapping the third channel must move the pager to index 2. ViewPager2's fragment adapter
        // tags each page fragment "f" plus its item id, which by default is its position, so "f2"
        // is the page just selected.
        assertEquals(2, pager.getCurrentItem());
        // the channel's page lists the three essays of category 1 (the pages share one request helper,
        // whose answers reach the page that asked last)
        filled(((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("f2").getView(), R.id.recyclerView, 3);
    }

    @Test
    public void communitySelfShopAndH5Tabs() throws Exception {
        // The member login comes before the tabs are built so the self-shop page can be signed.
        TestLogin.asMember(app);
        // An H5 tab takes its URL from the menu entry's url field; here it is the course page
        // under the app domain.
        String course = domain + "/addons/yun_shop/?menu#/course?i=9";
        YzMainActivity main = mainWithTabs("[{\"type\":8,\"title\":\"社区\",\"url\":\"\"},{\"type\":5,\"title\":\"自购\",\"url\":\"\"},"
                + "{\"type\":17,\"title\":\"课程\",\"url\":\"" + course + "\"}]");
        // the community feed lists a page of the store's Taobao goods, best sellers first; copying a text,
        // and the promote link asks for a login first
        RecyclerView feed = filled(main.getWindow().getDecorView(), R.id.recyclerView, Math.min(20, hotGoods().size()));
        // The feed is expected to hold at most 20 rows, so a store with fewer matching goods gives
        // a shorter list. Row 0 must show the top title from hotGoods.
        View item = feed.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) item.findViewById(R.id.goodsTitle)).getText().toString().contains(hotGoods().get(0)));
        item.findViewById(R.id.copyTextBtn).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        item.findViewById(R.id.copyTklBtn).performClick();
        // Only checks that the started activity's class name contains Login.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains("Login"));
        // self shop shows the signed mall page, an H5 tab its menu page
        String mall = shadowOf(first(tab(main, 1), WebView.class)).getLastLoadedUrl();
        // Tab 1 is the self shop; its loaded URL must be https, on the test host, and carry the
        // home path with app_key and sign.
        assertTrue(mall, mall.startsWith("https://127.0.0.1") && mall.contains("/addons/yun_shop/?menu#/home?i=9&app_key=") && mall.contains("&sign="));
        String h5 = shadowOf(first(tab(main, 2), WebView.class)).getLastLoadedUrl();
        // The H5 tab loads the menu's url upgraded to https, with &app_key= appended directly
        // after it.
        assertTrue(h5, h5.startsWith(course.replace("http://", "https://") + "&app_key="));
    }

    @Test
    public void communityAndShopRoutes() throws Exception {
        // Each route screen is built on its own: the community route must fill the same feed, and
        // the shop route must have its shop fragment added.
        Activity community = Robolectric.buildActivity(RouterCommunityActivity.class).setup().get();
        filled(community.getWindow().getDecorView(), R.id.recyclerView, Math.min(20, hotGoods().size()));
        RouterYzShopActivity shop = Robolectric.buildActivity(RouterYzShopActivity.class).setup().get();
        assertTrue(shop.getSupportFragmentManager().findFragmentById(R.id.yzShopFragment).isAdded());
    }
}
