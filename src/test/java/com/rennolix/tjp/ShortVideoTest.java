/*
 * Exercises the short-video feature: the feed reached from the main screen's menu, the routed and
 * standalone video activities, like, follow, comments, and the web pages behind the feed's
 * buttons. feed() logs in as member 1, builds the main screen, taps the third of four menu items,
 * and waits until the shown feed page has a visible title. page() finds the ViewPager2 of the
 * current fragment, or of the whole window on other activities, and returns the view of its
 * current item. tap, text and title all work on that view. Follows and comments are also checked
 * in the backend's shared video store.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alibaba.android.arouter.launcher.ARouter;
import com.rennolix.tjp.activity.MainActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.utils.RouterUtils;
import com.rennolix.tjp.yunzhong.activity.router.RouterYzShortVideoActivity;
import com.rennolix.tjp.yunzhong.activity.video.YzShortVideoActivity;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.video.YzShortVideoMessageActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import xyz.doikki.videoplayer.player.VideoView;

/** The short-video tab of the page setting, its feed, like, follow, comments and web pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShortVideoTest {

    /**
     * The application used for login, preferences and the message-screen intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The video part of the stub's shared store, where follows and comments are written.
     */
    private final JsonObject video = BackendServer.start().store.getAsJsonObject("video");

    /** Opens the main screen as member 1, taps the 短视频 tab and waits for the newest videos. */
    private Activity feed() throws InterruptedException {
        System.setProperty("robolectric.validateReceiverExportFlags", "true"); // as Android 14 checks the tab's receiver
        TestLogin.asMember(app);
        // The same CPS-menu wait the login tests use, so the menu bar has its items to show.
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(YzSpImp.getInstance(app).getCpsMenu()));
        Activity main = Robolectric.buildActivity(YzMainActivity.class).setup().get();
        RecyclerView menu = main.findViewById(R.id.menuRecyclerView);
        // Waits for all four menu items. The third, at index 2, must hold the tab text before it
        // is clicked.
        MyAppTest.waitFor(() -> menu.getChildCount() == 4);
        assertEquals("短视频", ((TextView) find(menu.getChildAt(2), "短视频")).getText().toString());
        menu.getChildAt(2).performClick();
        // title is non-null only once the current page's title view is shown, so this waits for
        // the first video.
        MyAppTest.waitFor(() -> title(main) != null);
        return main;
    }

    /**
     * Depth-first search that returns the first TextView whose text contains the string, a
     * substring match, or null.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The title on the feed page that is shown. */
    private static String title(Activity a) {
        // Null when there is no pager or no current page view, or when the title view is missing
        // or not shown.
        View t = page(a) == null ? null : page(a).findViewById(R.id.videoTitle);
        return t == null || !t.isShown() ? null : ((TextView) t).getText().toString();
    }

    private static View page(Activity a) {
        // on the main screen, the pager of the tab shown (the home has a pager of its own)
        View root = a instanceof MainActivity ? ((MainActivity) a).getCurrentFragment().getView() : a.getWindow().getDecorView();
        androidx.viewpager2.widget.ViewPager2 pager = root == null ? null : root.findViewById(R.id.viewPager);
        if (pager == null) {
            return null;
        }
        // The pager's first child is its internal RecyclerView. Its layout manager gives the view
        // at the current item, or null if that item is not laid out.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        View shown = pages.getLayoutManager().findViewByPosition(pager.getCurrentItem());
        return shown;
    }

    private static void tap(Activity a, int id) {
        page(a).findViewById(id).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void feedOpensOnTheNewestVideos() throws Exception {
        Activity main = feed();
        assertEquals("桌面收纳小技巧", title(main));
        VideoView player = CollegeTest.first(page(main), VideoView.class);
        // Waits until the player on the shown page reports STATE_PLAYING.
        MyAppTest.waitFor(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals("小美好物", text(page(main), R.id.userName));
        assertEquals("共2个分享视频", text(page(main), R.id.userVideoCount));
    }

    @Test
    public void recommendTabShowsItsOwnList() throws Exception {
        Activity main = feed();
        // The recommend tab must replace the shown page with its own first video.
        main.findViewById(R.id.recommendLin).performClick();
        MyAppTest.waitFor(() -> "开箱：蓝牙耳机".equals(title(main)));
    }

    @Test
    public void routeAndVideoActivityShowTheFeed() throws Exception {
        TestLogin.asMember(app);
        // ARouter starts the activity through the application, so the routed intent is read from
        // the application's shadow.
        ARouter.getInstance().build(RouterUtils.ROUTER_YZ_SHORT_VIDEO_ACTIVITY).navigation();
        Intent routed = shadowOf(app).getNextStartedActivity();
        assertEquals(RouterYzShortVideoActivity.class.getName(), routed.getComponent().getClassName());
        Activity router = Robolectric.buildActivity(RouterYzShortVideoActivity.class, routed).setup().get();
        MyAppTest.waitFor(() -> find(router.findViewById(R.id.recyclerView), "桌面收纳小技巧") != null);

        // recreate() destroys and rebuilds the activity before the first check, so the feed must
        // come back after a rebuild.
        Activity tabs = Robolectric.buildActivity(YzShortVideoActivity.class).setup().recreate().get();
        MyAppTest.waitFor(() -> "桌面收纳小技巧".equals(title(tabs)));
        // after a recreate, a long press on the tab reloads the page that is shown
        tabs.findViewById(R.id.newVideoLin).performLongClick();
        MyAppTest.waitFor(() -> "桌面收纳小技巧".equals(title(tabs)));
    }

    @Test
    public void likeCountsForTheMemberAndTogglesBack() throws Exception {
        Activity main = feed();
        // Keeps the count before the tap. After the change it must be exactly one more, and a
        // second tap must restore the original text.
        String before = text(page(main), R.id.likeCount);
        tap(main, R.id.likeBtn);
        MyAppTest.waitFor(() -> !before.equals(text(page(main), R.id.likeCount)));
        assertEquals(Integer.parseInt(before) + 1, Integer.parseInt(text(page(main), R.id.likeCount)));
        tap(main, R.id.likeBtn);
        MyAppTest.waitFor(() -> before.equals(text(page(main), R.id.likeCount)));
    }

    @Test
    public void followTheAuthorThenTheFollowTabShowsTheirVideos() throws Exception {
        Activity main = feed();
        JsonArray follows = video.getAsJsonArray("follows");
        tap(main, R.id.subscribeBtn);
        MyAppTest.waitFor(() -> "已关注".equals(text(page(main), R.id.subscribeBtn)));
        // The follow must appear in the store as this exact JSON text. The match relies on the
        // record's field order.
        assertTrue(follows.toString().contains("{\"member_id\":1,\"follow_uid\":2}"));
        main.findViewById(R.id.followLin).performClick();
        // Either title is accepted once the follow tab shows the author's videos.
        MyAppTest.waitFor(() -> "开箱：蓝牙耳机".equals(title(main)) || "桌面收纳小技巧".equals(title(main)));
        tap(main, R.id.subscribeBtn); // unfollow again
        MyAppTest.waitFor(() -> !follows.toString().contains("\"follow_uid\":2}"));
    }

    @Test
    public void commentsListPostAndReply() throws Exception {
        Activity main = feed();
        tap(main, R.id.msgBtn);
        // The comment button must start the message screen with extra "0" set to 3. The test then
        // builds that screen itself for video 1.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(YzShortVideoMessageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("0", -1));
        Activity msg = Robolectric.buildActivity(YzShortVideoMessageActivity.class,
                new Intent(app, YzShortVideoMessageActivity.class).putExtra("0", 1)).setup().get();
        RecyclerView list = msg.findViewById(R.id.recyclerView);
        MyAppTest.waitFor(() -> list.getChildCount() > 0 && find(list, "杯子不错") != null);
        // Expanding the collapsed reply must load the reply text into the list.
        find(list, "-展开1条回复").performClick();
        MyAppTest.waitFor(() -> find(list, "谢谢支持") != null);

        EditText box = msg.findViewById(R.id.msgEd);
        box.setText("好看");
        // IME_ACTION_SEND runs the editor-action path the keyboard's send key would use.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        MyAppTest.waitFor(() -> find(list, "好看") != null);
        JsonArray comments = video.getAsJsonArray("comments");
        // The new comment is stored as a top-level comment (parent_id 0) on video 1 by member 1.
        assertTrue(comments.toString().contains("\"video_id\":1,\"parent_id\":0,\"member_id\":1"));

        // Row 0 is now the new comment. Tapping it sets the reply hint to its author, and the
        // reply is stored with that reply_name.
        list.getChildAt(0).findViewById(R.id.msgLin).performClick();
        assertEquals("回复 @测试用户", box.getHint().toString());
        box.setText("自己回复");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        MyAppTest.waitFor(() -> find(list, "自己回复") != null);
        assertTrue(comments.toString().contains("\"reply_name\":\"测试用户\",\"content\":\"自己回复\""));
        list.scrollToPosition(1); // the older comment, now second
        // Waits until row 1 is laid out, since findViewByPosition gives null for rows not yet
        // bound.
        MyAppTest.waitFor(() -> list.getLayoutManager().findViewByPosition(1) != null);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.msgLin).performClick();
        box.setText("旧评论回复");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        MyAppTest.waitFor(() -> find(list, "旧评论回复") != null);
    }

    @Test
    public void emptyCommentIsRefusedFirstCommentStartsTheListLikeNeedsLogin() throws Exception {
        Activity main = feed();
        Activity msg = Robolectric.buildActivity(YzShortVideoMessageActivity.class,
                new Intent(app, YzShortVideoMessageActivity.class).putExtra("0", 2)).setup().get();
        RecyclerView list = msg.findViewById(R.id.recyclerView);
        EditText box = msg.findViewById(R.id.msgEd);
        // A whitespace-only comment must be refused with a toast.
        box.setText("  ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        box.setText("第一条"); // the video had no comments: the first one starts the list
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        MyAppTest.waitFor(() -> find(list, "第一条") != null);

        // Clearing the Yz token logs the member out, so the like tap must answer with the login
        // toast.
        YzSpImp.getInstance(app).setToken("");
        tap(main, R.id.likeBtn);
        MyAppTest.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishGoodsAndAuthorOpenTheirWebPages() throws Exception {
        Activity main = feed();
        // Pairs matched by index with buttons: the title expected in extra "1" and a path that the
        // URL in extra "0" must contain.
        String[][] pages = {{"发布", "/video/release?"}, {"收纳盒三件套", "/goods/12?"}, {"小美好物", "/video/member/2?"}};
        int[] buttons = {R.id.releaseBtn, R.id.goodsLin, R.id.userIcon};
        for (int i = 0; i < 3; i++) {
            tap(main, buttons[i]);
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][0], web.getStringExtra("1"));
            // The URL is the assertion message, so a mismatch shows the address that was opened.
            assertTrue(web.getStringExtra("0"), web.getStringExtra("0").contains(pages[i][1]));
        }
    }
}
