/*
 * Checks the earnings, withdraw, fans, messages and beginner-guide screens reached from the mine
 * tab, using MineScreens to open screens, find views by id name and read dialogs. Each test logs a
 * member in through TestLogin; the Byn test also stores the returned token and starts
 * MyEarningsActivity directly. The signed-pages test walks three buttons and checks each page's
 * WebView loaded a URL with the page path, mob_user=1 and a 32-digit hex sign.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.MineScreens.mainOnMineTab;
import static com.rennolix.tjp.MineScreens.open;
import static com.rennolix.tjp.MineScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.rennolix.tjp.activity.MyEarningsActivity;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Earnings and their tips, the signed withdraw, fans and message pages, the beginner guide. */
@RunWith(RobolectricTestRunner.class)
public class EarningsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the text of the view with that id name; the cast fails if the id names a view that is
     * not a TextView.
     */
    private static String text(Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void yzEarningsSumTheOrdersAndExplainThemselves() throws Exception {
        TestLogin.asMember(app);
        YzMainActivity main = mainOnMineTab();
        Activity earnings = open(main, view(main, "myEarningsBtn"));
        // The balance loads asynchronously, so the test waits for it before reading the other
        // figures.
        MyAppTest.waitFor(() -> "6.09".equals(text(earnings, "balance")));
        assertEquals("6.09", text(earnings, "cumulativeEarnings")); // settled
        view(earnings, "todayOrderCountHelp").performClick();
        assertTrue(MineScreens.dialogText().contains("推广聚合CPS订单数量"));
        MineScreens.clickDialog("关闭");
        view(earnings, "todaySalesAmountHelp").performClick();
        assertTrue(MineScreens.dialogText().contains("推广聚合CPS订单累计订单金额"));
    }

    @Test
    public void bynEarningsShowNoSalesAndNoTips() throws Exception {
        BynSpImpV3.getInstance(app).setToken(TestLogin.asMember(app));
        Activity earnings = MineScreens.start(new Intent(app, MyEarningsActivity.class));
        MyAppTest.waitFor(() -> "6.09".equals(text(earnings, "balance")));
        // The Byn variant shows a dash in place of a sales amount.
        assertEquals("-", text(earnings, "todaySalesAmount"));
        view(earnings, "todayOrderCountHelp").performClick();
        assertEquals("", MineScreens.dialogText()); // the Byn tips have no text
    }

    @Test
    public void withdrawFansAndMessagesLoadTheirSignedPages() throws Exception {
        TestLogin.asMember(app);
        YzMainActivity main = mainOnMineTab();
        String[][] pages = {{"withdrawalBtn", "member/withdrawal", "提现"}, {"myFansLin", "member/fans", "粉丝"},
                {"rootMsgLin", "member/message", "系统消息"}};
        for (String[] p : pages) {
            Activity page = open(main, view(main, p[0]));
            // Gives the page time to load its URL before the WebView is searched.
            StartApp.idle(300);
            WebView web = findWeb(page.getWindow().getDecorView());
            String url = shadowOf(web).getLastLoadedUrl();
            // The URL is the failure message, so a mismatch shows what was loaded.
            assertTrue(url, url.contains(p[1]) && url.contains("mob_user=1"));
            // sign must be followed by exactly 32 hex digits somewhere in the URL.
            assertTrue(url, url.matches(".*sign=[0-9a-fA-F]{32}.*"));
            assertTrue(MineScreens.hasText(page, p[2]));
        }
    }

    @Test
    public void beginnerGuideOpensAndGoesBack() throws Exception {
        TestLogin.asMember(app);
        YzMainActivity main = mainOnMineTab();
        Activity guide = open(main, view(main, "guideLin"));
        assertTrue(MineScreens.hasText(guide, "新手引导"));
        view(guide, "leftBtn1").performClick();
        assertTrue(guide.isFinishing());
    }

    /**
     * Depth-first search of the view tree that checks a group's children in index order; returns
     * the first WebView it meets, or null when there is none.
     */
    private static WebView findWeb(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWeb(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
