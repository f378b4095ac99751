/*
 * Turns off decoration in the backend store and reruns app.onCreate so the app fetches its
 * decorate state again. It then checks the undecorated main screen: HomeFragment's category tabs,
 * IndexFragment's goods and entries, an entry that needs a login, paging, a failed refresh and
 * switching to a category tab. The finally block restores is_decorate 1, reruns onCreate and waits
 * for state 1, so that later tests again get the decorated home.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.activity.index.TargetActivity;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.decoration.fragment.DecorationFragment;
import com.rennolix.tjp.fragment.home.CategoryFragment;
import com.rennolix.tjp.fragment.target.TargetMeituanFragment;
import com.rennolix.tjp.fragment.home.HomeCategoryFragment;
import com.rennolix.tjp.fragment.home.IndexFragment;
import com.rennolix.tjp.fragment.menu.HomeFragment;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;

import backend.BackendServer;

/** The home without decoration, its categories and the index home: HomeFragment, its category tabs, IndexFragment for "首页". */
public class IndexHomeTest extends HomeScreens {

    @Test
    public void undecoratedHomeHasCategoryTabsAndTheIndexHome() throws Exception {
        // The shared backend store is changed before launch; the app reads the new page setting
        // only when its launch requests run again.
        store.getAsJsonObject("page_setting").addProperty("is_decorate", 0);
        try {
            app.onCreate();
            // main() must not run before the app has stored decorate state 0, or the decorated
            // home would be built.
            MyAppTest.waitFor(() -> YzSpImp.getInstance(app).getDecorateState() == 0);
            YzMainActivity a = main();
            assertNull(fragment(a, DecorationFragment.class));
            View tabs = fragment(a, HomeFragment.class).requireView().findViewById(R.id.categoryView);
            for (String tab : new String[]{"首页", "居家", "美食", "运动"}) {
                assertShown(text(tabs, tab));
            }
            View index = fragment(a, IndexFragment.class).requireView();
            RecyclerView goods = index.findViewById(R.id.recyclerView);
            // The first page is a header plus 20 goods.
            MyAppTest.waitFor(() -> goods.getAdapter().getItemCount() == 1 + 20);
            for (String s : new String[]{"淘宝", "9.9包邮", "居家好物", "美食专区"}) {
                assertShown(text(index, s));
            }
            tap(index, "淘宝");
            Intent target = started(a);
            assertEquals(TargetActivity.class.getName(), target.getComponent().getClassName());
            // The target screen gets 3 under extra key "0" and the entry's title under key "2".
            assertEquals(3, target.getSerializableExtra("0"));
            assertEquals("淘宝", target.getSerializableExtra("2"));
            tap(index, "美团"); // need_login 1: the member logs in
            // The login screen is built from the intent that the first tap started.
            YzLoginActivity login = Robolectric.buildActivity(YzLoginActivity.class, started(a)).setup().get();
            LoginFlow.click(LoginFlow.page(login), R.id.pwdBtn);
            // The idle lets the password page become the visible fragment before page() reads it
            // again.
            StartApp.idle(300);
            View pwd = LoginFlow.page(login);
            LoginFlow.type(pwd, R.id.phoneEd, "13800000000");
            LoginFlow.type(pwd, R.id.pwdEd, "123456");
            LoginFlow.click(pwd, R.id.checkBox);
            LoginFlow.click(pwd, R.id.loginBtn);
            // Waits for the login screen to finish with RESULT_OK before the entry is tapped
            // again.
            LoginFlow.finishedOk(login);
            tap(index, "美团"); // a member's tap shows the life service's promotion link for the member's phone
            TargetActivity life = Robolectric.buildActivity(TargetActivity.class, started(a)).setup().get();
            MyAppTest.waitFor(() -> fragment(life, TargetMeituanFragment.class) != null);
            String url = shadowOf(CollegeTest.first(life.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
            // The expected link ends with the phone number typed at login.
            assertEquals(app.getString(R.string.yz_domain) + "/h5/life/502?phone=13800000000", url);
            goods.scrollToPosition(20);
            StartApp.idle(300);
            drag(index.findViewById(R.id.twinklingRefreshLayout), -800);
            // Only growth past 21 items is checked, not the size of the second page.
            MyAppTest.waitFor(() -> goods.getAdapter().getItemCount() > 1 + 20); // the second page
            BackendServer server = BackendServer.start();
            Function<BackendServer.Req, Object> home = server.bynRoutes.get("/api/goods/home");
            // The home goods route answers with a Fail carrying code 1 and this message; the saved
            // handler is put back in finally so later steps and tests get the real data.
            server.bynRoutes.put("/api/goods/home", r -> {
                throw new BackendServer.Fail(1, "首页数据获取失败");
            });
            try {
                goods.scrollToPosition(0);
                StartApp.idle(300);
                // From the top of the list a downward drag (positive dy) is a pull to refresh,
                // which calls the failing route.
                drag(index.findViewById(R.id.twinklingRefreshLayout), 800); // pull to refresh: the failure shows
                MyAppTest.waitFor(() -> "首页数据获取失败".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                server.bynRoutes.put("/api/goods/home", home);
            }
            tap(tabs, "美食");
            StartApp.idle(500);
            HomeCategoryFragment category = fragment(a, HomeCategoryFragment.class);
            // The 美食 tab opens a HomeCategoryFragment for category id 302.
            assertEquals(302, ((BynCategoryModelV3) category.requireArguments().getSerializable("0")).getId());
            assertShown(category.requireView());
            // The first category model in CategoryFragment has id -1 and comes before the named
            // categories.
            assertEquals(-1, fragment(a, CategoryFragment.class).getCategoryModels().get(0).getId());
        } finally {
            store.getAsJsonObject("page_setting").addProperty("is_decorate", 1);
            // onCreate runs again, so the launch requests fetch is_decorate 1.
            app.onCreate();
            MyAppTest.waitFor(() -> YzSpImp.getInstance(app).getDecorateState() == 1);
        }
    }
}
