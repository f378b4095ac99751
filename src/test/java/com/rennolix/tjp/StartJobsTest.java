/*
 * Drives the app's entry screens under Robolectric. It covers the start screen's consent panel and
 * its hand-off to the guide pages, the delayed jump to the Yunzhong main screen, and the bottom
 * tab menu built from stored menu settings. It also covers the double-back exit and the routed
 * screens. Before each test the stored cps menu must be non-empty and the cached theme settings
 * are dropped, so a test can change stored menus and have the next main screen read them again.
 * The private helpers find views by id through a depth-first walk and read tab titles in layout
 * order.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.activity.AdvertisingActivity;
import com.rennolix.tjp.activity.GuideActivity;
import com.rennolix.tjp.activity.MainActivity;
import com.rennolix.tjp.activity.StartActivity;
import com.rennolix.tjp.decoration.fragment.DecorationFragment;
import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;
import com.rennolix.tjp.sp.SpImp;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.fragment.menu.YzShopFragment;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;
import com.rennolix.tjp.yunzhong.utils.theme.YzThemeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** The start: start screen, guide pages, main screen with its tabs, the routed screens. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The application and both preference singletons; values the tests store here are what the
     * screens read when they are built.
     */
    private final MyApp app = (MyApp) RuntimeEnvironment.getApplication();
    private final SpImp spImp = SpImp.getInstance(app);
    private final YzSpImp yzSpImp = YzSpImp.getInstance(app);

    @Before
    public void launched() throws Exception {
        // The main screen's tabs depend on the stored cps menu, so each test first waits for it;
        // mainTabsOfTheDecorationMenuOrTheDefaults later clears it on purpose.
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(yzSpImp.getCpsMenu()));
        readPageSettingAnew();
    }

    /** YzThemeUtils reads the page setting once a process: read it anew for this test's app. */
    private static void readPageSettingAnew() throws Exception {
        // In Field.set the first null is the receiver, which a static field ignores, and the
        // second null is the new value, so the next use of YzThemeUtils builds a fresh instance.
        java.lang.reflect.Field f = YzThemeUtils.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void startAsksConsentThenGuideThenMain() throws Exception {
        // With no consent recorded and version code 0, the start screen must show the privacy
        // panel instead of moving on; agreeing records consent and starts the guide.
        spImp.setFirstLogin(false);
        spImp.setVersionCode(0);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(start.findViewById(R.id.privacyLin).isShown());
        start.findViewById(R.id.agreeBtn).performClick();
        assertTrue(spImp.isFirstLogin());
        Intent guide = shadowOf(start).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity guideActivity = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = guideActivity.findViewById(R.id.myViewPager);
        // Jumps to the last guide page without animation; the idle lets the pager lay that page
        // out before its buttons are searched.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        StartApp.idle(200);
        // Every view with the guide button id is collected, and only the shown ones are clicked,
        // so buttons on pages out of view are not pressed.
        for (View button : views(guideActivity.getWindow().getDecorView(), R.id.guideBtn)) {
            if (button.isShown()) {
                button.performClick();
            }
        }
        assertEquals(YzMainActivity.class.getName(), shadowOf(guideActivity).getNextStartedActivity().getComponent().getClassName());
        // Leaving the guide is expected to store version code 150, the value the next test sets so
        // that the guide is skipped.
        assertEquals(150, spImp.getVersionCode());
    }

    @Test
    public void startGoesToMainWhenConsentGivenAndGuideSeen() throws Exception {
        spImp.setFirstLogin(true);
        spImp.setVersionCode(150);
        // Consent given and 150 stored: no panel and nothing started at once; the main screen
        // starts only after the start delay, which the 1200 ms idle covers.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertFalse(start.findViewById(R.id.privacyLin).isShown());
        assertNull(shadowOf(start).getNextStartedActivity());
        StartApp.idle(1200);
        assertEquals(YzMainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainShowsThePageSettingTabs() throws Exception {
        ActivityController<YzMainActivity> controller = Robolectric.buildActivity(YzMainActivity.class).setup();
        YzMainActivity main = controller.get();
        StartApp.idle(300);
        // Titles are read in layout order, so the list also checks the tab order.
        assertEquals(List.of("首页", "分类", "短视频", "我的"), tabTitles(main));
        assertTrue(main.getCurrentFragment() instanceof DecorationFragment);

        tab(main, 1);
        assertTrue(main.getCurrentFragment() instanceof YzShopFragment);
        tab(main, 3); // 我的 needs a login: no user is stored
        assertEquals(YzLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tapping the login-only tab opens the login screen but leaves the shop page as the shown
        // fragment.
        assertTrue(main.getCurrentFragment() instanceof YzShopFragment);
        // recreated (rotation, restore): one page shows, no restored page under it
        main = controller.recreate().get();
        StartApp.idle(300);
        // Counts fragments placed in the mainView container: exactly one after recreation, and the
        // first tab shows again instead of the shop tab chosen before.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.mainView).count());
        assertTrue(main.getCurrentFragment() instanceof DecorationFragment);
    }

    @Test
    public void mainTabsOfTheDecorationMenuOrTheDefaults() throws Exception {
        // The TypeToken gives Gson the list's element type; with this two-entry decoration menu
        // stored, the tabs follow it.
        yzSpImp.setDecorateBottomMenu(new Gson().fromJson("[{\"title\":\"逛逛\",\"type\":1},{\"title\":\"会员\",\"type\":4}]",
                new TypeToken<List<DecorateBottomMenuModel>>() { }.getType()));
        assertEquals(List.of("逛逛", "会员"), tabTitles(Robolectric.buildActivity(YzMainActivity.class).setup().get()));

        // Resetting the cached theme settings and then clearing both stored menus yields the four
        // default tabs.
        readPageSettingAnew();
        yzSpImp.setDecorateBottomMenu(null);
        yzSpImp.setCpsMenu("");
        assertEquals(List.of("首页", "购物", "社区", "我的"), tabTitles(Robolectric.buildActivity(YzMainActivity.class).setup().get()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the press-again toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        SecurityManager old = System.getSecurityManager();
        // Turns System.exit into a SecurityException carrying the status; checkPermission is
        // emptied so every other check passes, including restoring the old manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A second press within two seconds is expected to finish the activity and call
            // System.exit(0), caught here as "exit 0".
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("the second back did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(old);
        }
    }

    @Test
    public void routesOpenMainAndAdvertisingScreens() {
        // Navigating from the application context starts the activity on the application, so the
        // intent is taken from the application's shadow.
        ARouter.getInstance().build("/activity/MainActivity").navigation(app);
        Intent main = shadowOf(app).getNextStartedActivity();
        MainActivity mainActivity = (MainActivity) Robolectric.buildActivity(classOf(main), main).setup().get();
        assertEquals(List.of("首页", "购物", "社区", "我的"), tabTitles(mainActivity));

        ARouter.getInstance().build("/activity/AdvertisingActivity").navigation(app);
        Intent ad = shadowOf(app).getNextStartedActivity();
        // isAssignableFrom lets a subclass of AdvertisingActivity pass as well.
        assertTrue(AdvertisingActivity.class.isAssignableFrom(classOf(ad)));
        assertTrue(Robolectric.buildActivity(classOf(ad), ad).setup().get().getWindow().getDecorView().isShown());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends android.app.Activity> classOf(Intent intent) {
        try {
            return (Class<? extends android.app.Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView menu(android.app.Activity activity) {
        return activity.findViewById(R.id.menuRecyclerView);
    }

    private static void tab(MainActivity main, int position) throws InterruptedException {
        // Position counts the menu list's current children, so it must be below the number of
        // laid-out tabs; the idle lets the fragment switch finish.
        menu(main).getChildAt(position).performClick();
        StartApp.idle(300);
    }

    private static List<String> tabTitles(android.app.Activity activity) {
        List<String> titles = new ArrayList<>();
        for (View v : views(menu(activity), R.id.menuTv)) {
            titles.add(((TextView) v).getText().toString());
        }
        return titles;
    }

    /**
     * Depth-first pre-order: the root is checked first, then each child's subtree in child order,
     * so the result follows layout order; a view that is not a ViewGroup ends the recursion.
     */
    private static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((android.view.ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }
}
