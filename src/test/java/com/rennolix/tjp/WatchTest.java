/*
 * Drives the live-room screens under Robolectric against the in-process backend. Each test opens
 * the list, trailer, password or room activity, often with a model fetched from the room route,
 * then clicks views and waits on window text, toasts, dialogs or the backend's store. The store's
 * "watch" object is read and edited in place, and later route answers follow those edits; several
 * tests put back what they changed. call runs a route's handler directly, so a test can act as the
 * anchor or check a server answer without the app. MyAppTest.waitFor and looper idling cover the
 * app's asynchronous work.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.watch.activity.WatchActivity;
import com.rennolix.tjp.watch.activity.WatchAdvanceActivity;
import com.rennolix.tjp.watch.activity.WatchInfoActivity;
import com.rennolix.tjp.watch.activity.WatchPasswordActivity;
import com.rennolix.tjp.watch.model.WatchInfoModel;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** Live list, password and trailer rooms, and the room with IM chat, events, goods, gifts, red packets, awards. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    private final BackendServer backend = BackendServer.start();
    private final JsonObject watch = backend.store.getAsJsonObject("watch");
    private String token;

    @Before
    public void setUp() {
        // Logs in before each test, so the room screens call the backend as member 1; call sends
        // the same token as yz_token.
        token = TestLogin.asMember(RuntimeEnvironment.getApplication());
    }

    /** What a route of the room server answers the logged-in member (or the anchor's side). */
    private JsonObject call(String route, String... kv) {
        // Runs the handler in-process, not over HTTP, so route errors reach the test as exceptions
        // such as BackendServer.Fail.
        BackendServer.Req r = new BackendServer.Req();
        r.params.put("yz_token", token);
        // kv holds key/value pairs: call(route, "room_id", "1") adds room_id=1 next to the token,
        // and an odd count runs past the array's end.
        for (int i = 0; i < kv.length; i += 2) {
            r.params.put(kv[i], kv[i + 1]);
        }
        Object data = backend.yzRoutes.get(route).apply(r);
        // A handler that returns nothing yields an empty object; any other result is turned into a
        // JSON tree, which must be an object or getAsJsonObject throws.
        return data == null ? new JsonObject() : backend.gson.toJsonTree(data).getAsJsonObject();
    }

    private WatchInfoModel room(int id) {
        // Takes the room route's answer as a WatchInfoModel, which intent() hands to a room
        // screen.
        return new Gson().fromJson(call("plugin.room.frontend.live.room", "id", String.valueOf(id)), WatchInfoModel.class);
    }

    private static Intent intent(Class<?> cls, WatchInfoModel model) {
        // The room screens read their model from the extra named "0".
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("0", model);
    }

    /** Opens a room and waits until it has joined the room's IM group and entered the room. */
    private WatchInfoActivity enter(int id) throws InterruptedException {
        // setup() runs create, start and resume; the wait then holds until the welcome line shows,
        // which the room displays after entering.
        WatchInfoActivity a = Robolectric.buildActivity(WatchInfoActivity.class, intent(WatchInfoActivity.class, room(id))).setup().get();
        MyAppTest.waitFor(() -> text(a).contains("欢迎测试用户进入直播间"));
        return a;
    }

    private static String text(Activity a) {
        // Gathers every text in the activity's window into one string for contains checks.
        return GoodsScreens.texts(a.getWindow().getDecorView());
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" while no dialog shows or the last one was dismissed, so a waitFor on its text
        // keeps polling until a dialog appears.
        return d != null && d.isShowing() ? GoodsScreens.texts(d.getWindow().getDecorView()) : "";
    }

    private static void send(Activity a, String message) {
        EditText chat = a.findViewById(R.id.chatEd);
        chat.setText(message);
        // Fires the keyboard's send action, the path the chat box uses to send.
        chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Taps the dialog's button with this text. */
    private static void press(String button) {
        // Collects the views in the latest dialog whose text matches; with several matches the
        // last one is clicked.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        // Emptied after each press, since the list is shared by every call.
        found.clear();
        // Runs the work the click posted to the main thread, such as dismissing the dialog or
        // finishing the activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static final java.util.ArrayList<View> found = new java.util.ArrayList<>();

    private static String next(Activity a) {
        // Takes the started intent off the queue, so the next call sees the one after it; null
        // when nothing was started.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        // Scrolling first binds the row, and the wait covers the layout pass before its holder can
        // be clicked.
        list.scrollToPosition(position);
        MyAppTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listOpensEachRoomByItsState() throws Exception {
        // Checks that the list picks each room's screen by its state: items 1, 2 and 3 open the
        // room, the trailer and the password screen.
        Activity a = Robolectric.buildActivity(WatchActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        MyAppTest.waitFor(() -> text(a).contains("好物直播间"));
        click(list, 1); // the banner header is item 0
        // peek leaves the intent queued so that next() can take and check it.
        MyAppTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(WatchInfoActivity.class.getName(), next(a));
        click(list, 2);
        MyAppTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(WatchAdvanceActivity.class.getName(), next(a));
        click(list, 3);
        MyAppTest.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(WatchPasswordActivity.class.getName(), next(a));
    }

    @Test
    public void passwordRoomChecksThePassword() throws Exception {
        WatchInfoModel model = new WatchInfoModel();
        // The password screen needs only the room id here; no room fetch is made.
        model.setId(3);
        Activity a = Robolectric.buildActivity(WatchPasswordActivity.class, intent(WatchPasswordActivity.class, model)).setup().get();
        a.findViewById(R.id.sureBtn).performClick();
        // An empty password is refused at once, before any request.
        assertEquals("请输入直播间密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.pwdEd)).setText("1234");
        a.findViewById(R.id.sureBtn).performClick();
        // A wrong password is refused by the server, so the toast comes asynchronously.
        MyAppTest.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.pwdEd)).setText("8888");
        a.findViewById(R.id.sureBtn).performClick();
        MyAppTest.waitFor(a::isFinishing);
        assertEquals(WatchInfoActivity.class.getName(), next(a));
    }

    @Test
    public void trailerSharesThenOpensTheRoomWhenItStarts() throws Exception {
        JsonObject room2 = watch.getAsJsonArray("rooms").get(1).getAsJsonObject();
        // live_time is in Unix seconds: the room starts three seconds from now, while the trailer
        // is open.
        room2.addProperty("live_time", System.currentTimeMillis() / 1000 + 3);
        Activity a = Robolectric.buildActivity(WatchAdvanceActivity.class, intent(WatchAdvanceActivity.class, room(2))).setup().get();
        MyAppTest.waitFor(() -> text(a).contains("主播小美"));
        a.findViewById(R.id.shareBtn).performClick();
        assertEquals(YzShareActivity.class.getName(), next(a));
        // Runs the main looper's timers five seconds on, past the start time, so the trailer
        // screen finishes and opens the room.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MyAppTest.waitFor(a::isFinishing);
        assertEquals(WatchInfoActivity.class.getName(), next(a));
    }

    @Test
    public void watchRoomChatsWithTheGroupAndQuits() throws Exception {
        WatchInfoActivity a = enter(1);
        // The header's viewer count comes from the store's view_num for room 1.
        MyAppTest.waitFor(() -> text(a).contains("广州 | " + store(1).get("view_num").getAsInt() + "观看"));
        send(a, "大家好");
        // The message shows only after the group chat sends it.
        MyAppTest.waitFor(() -> text(a).contains("大家好"));
        a.findViewById(R.id.leftBtn).performClick();
        assertTrue(dialogText().contains("确认退出？"));
        press("确定");
        MyAppTest.waitFor(a::isFinishing);
        // Quitting the room also logs out of the IM SDK.
        assertEquals(null, V2TIMManager.getInstance().getLoginUser());
    }

    private JsonObject store(int id) {
        // Room ids start at 1 and the rooms array at 0, so store(1) is the array's first element.
        return watch.getAsJsonArray("rooms").get(id - 1).getAsJsonObject();
    }

    private static View in(Activity a, int fragment, int view) {
        // requireView throws if the fragment in that container has no view yet.
        return ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(fragment).requireView().findViewById(view);
    }

    @Test
    public void chatRules() throws Exception {
        WatchInfoActivity a = enter(1);
        // A message of only spaces is refused with a toast.
        send(a, "  ");
        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        // Putting member 1 on room 1's ban list makes a newly entered room refuse that member's
        // messages.
        store(1).getAsJsonArray("chat_ban").add(1);
        try {
            WatchInfoActivity banned = enter(1);
            send(banned, "hi");
            assertEquals("您被禁言了，无法发送信息！", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removes the first entry, the 1 added above when the list starts empty.
            store(1).getAsJsonArray("chat_ban").remove(0);
        }
        // Room 5's model has no IM group, so sending fails with the chat module's error toast.
        Activity noGroup = Robolectric.buildActivity(WatchInfoActivity.class, intent(WatchInfoActivity.class, room(5))).setup().get();
        send(noGroup, "hi");
        assertEquals("消息模块初始化错误，暂时无法互动。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannedRoomPlayerErrorAndImFailure() throws Exception {
        Activity banned = Robolectric.buildActivity(WatchInfoActivity.class, intent(WatchInfoActivity.class, room(4))).setup().get();
        // The ban dialog comes after the screen's requests, so the looper runs for 300 ms before
        // checking.
        StartApp.idle(300);
        assertTrue(dialogText().contains("您已被禁入该直播间"));
        press("确定");
        assertTrue(banned.isFinishing());

        store(5).addProperty("play_url_rtmp", "");
        // The room is fetched while its play URL is empty, then the store is set back, so only
        // this model has no URL.
        WatchInfoModel noUrl = room(5);
        store(5).addProperty("play_url_rtmp", "rtmp://127.0.0.1/live/5");
        Activity a = Robolectric.buildActivity(WatchInfoActivity.class, intent(WatchInfoActivity.class, noUrl)).setup().get();
        MyAppTest.waitFor(() -> dialogText().contains("播放地址为空【-2】"));
        press("确定");
        assertTrue(a.isFinishing());

        store(1).addProperty("groupId", "");
        // Likewise fetched with an empty group id, so joining the IM group fails.
        WatchInfoModel noGroup = room(1);
        store(1).addProperty("groupId", "room_1");
        Activity b = Robolectric.buildActivity(WatchInfoActivity.class, intent(WatchInfoActivity.class, noGroup)).setup().get();
        MyAppTest.waitFor(() -> dialogText().contains("消息系统启动失败"));
        press("继续观看");
        // After the member keeps watching, the room still records them as a viewer though IM
        // failed.
        MyAppTest.waitFor(() -> store(1).getAsJsonArray("viewers").contains(new com.google.gson.JsonPrimitive(1)));
        assertFalse(b.isFinishing());
    }

    @Test
    public void roomEventsRedPacketAndExplainedGoods() throws Exception {
        WatchInfoActivity a = enter(1);
        StartApp.idle(300);
        // Acting as the anchor, sends one packet of 2.50 to room 1; the answer's envelopes_id
        // finds it in the store below.
        int sent = call("plugin.room.backend.red-envelopes.send", "room_id", "1", "money", "2.50", "count", "1").get("envelopes_id").getAsInt();
        View packet = a.findViewById(R.id.redPacketIv);
        MyAppTest.waitFor(packet::isShown);
        StartApp.idle(300);
        packet.performClick();
        MyAppTest.waitFor(() -> text(a).contains("恭喜您成功领取到元!"));
        assertTrue(text(a).contains("2.50"));
        // Envelope ids start at 1 and the array at 0, so packet n is element n - 1; one claim
        // means one received entry.
        assertEquals(1, watch.getAsJsonArray("envelopes").get(sent - 1).getAsJsonObject().getAsJsonArray("received").size());
        call("plugin.room.backend.live.explain-goods", "room_id", "1", "goods_id", "2");
        // The price of goods 2 appears while it is being explained; the call without goods_id
        // clears it again.
        MyAppTest.waitFor(() -> text(a).contains("¥59.00"));
        call("plugin.room.backend.live.explain-goods", "room_id", "1");
        MyAppTest.waitFor(() -> !text(a).contains("¥59.00"));
        call("plugin.room.backend.live.end", "room_id", "1");
        // Ending the live shows the end dialog in the room.
        MyAppTest.waitFor(() -> dialogText().contains("直播已结束"));
        store(1).addProperty("status", 3);
    }

    @Test
    public void roomGoodsOpenTheGoodsPage() throws Exception {
        WatchInfoActivity a = enter(1);
        a.findViewById(R.id.goodsBtn).performClick();
        // The goods button shows the goods fragment, whose list is found inside it.
        RecyclerView list = (RecyclerView) in(a, R.id.watchGoodsFragment, R.id.recyclerView);
        MyAppTest.waitFor(() -> GoodsScreens.texts(list).contains("纯棉T恤"));
        click(list, 0);
        // Tapping a goods row opens the goods page in WebActivity.
        assertEquals(WebActivity.class.getName(), next(a));
    }

    @Test
    public void giftsCheckChoiceAndBalance() throws Exception {
        WatchInfoActivity a = enter(1);
        a.findViewById(R.id.rewardBtn).performClick();
        // Send and the gift list live in the gift fragment the reward button shows.
        View send = in(a, R.id.watchRewardListFragment, R.id.rewardBtn);
        RecyclerView gifts = (RecyclerView) in(a, R.id.watchRewardListFragment, R.id.recyclerView);
        MyAppTest.waitFor(() -> GoodsScreens.texts(gifts).contains("火箭"));
        send.performClick();
        // Sending is checked in order: first a gift must be chosen, then a way to pay.
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        click(gifts, 1);
        send.performClick();
        assertEquals("请选择支付类型", ShadowToast.getTextOfLatestToast());
        ((android.widget.RadioButton) in(a, R.id.watchRewardListFragment, R.id.balanceRb)).setChecked(true);
        send.performClick();
        // The balance is too small for gift 1, so a dialog offers to top up; its confirm opens
        // WebActivity.
        MyAppTest.waitFor(() -> dialogText().contains("余额不足，马上去充值！"));
        press("确定");
        assertEquals(WebActivity.class.getName(), next(a));
        // credit1 is read before the points payment; gift 0 must lower it by exactly 10.
        String credit1 = watch.getAsJsonArray("balances").get(0).getAsJsonObject().get("credit1").getAsString();
        click(gifts, 0);
        ((android.widget.RadioButton) in(a, R.id.watchRewardListFragment, R.id.integralRb)).setChecked(true);
        send.performClick();
        // The sent gift shows in the gift banner before the balance is compared.
        MyAppTest.waitFor(() -> GoodsScreens.texts(a.findViewById(R.id.llGiftContainer)).contains("送出小心心"));
        assertEquals(Integer.parseInt(credit1) - 10,
                watch.getAsJsonArray("balances").get(0).getAsJsonObject().get("credit1").getAsInt());
    }

    @Test
    public void followLikeAndShare() throws Exception {
        WatchInfoActivity a = enter(1);
        TextView follow = a.findViewById(R.id.followBtn);
        follow.performClick();
        // Each tap toggles the follow on the server, and concerns grows to one, then falls back to
        // zero.
        MyAppTest.waitFor(() -> "已关注".contentEquals(follow.getText()));
        assertEquals(1, watch.getAsJsonArray("concerns").size());
        follow.performClick();
        MyAppTest.waitFor(() -> "关注".contentEquals(follow.getText()));
        assertEquals(0, watch.getAsJsonArray("concerns").size());
        a.findViewById(R.id.likeBtn).performClick();
        // A like updates the count on the spot, with no wait.
        assertEquals("98", ((TextView) a.findViewById(R.id.likeCount)).getText().toString());
        a.findViewById(R.id.shareBtn).performClick();
        assertEquals(YzShareActivity.class.getName(), next(a));
    }

    @Test
    public void watchTimeAwardIsClaimedOnce() throws Exception {
        WatchInfoActivity a = enter(1);
        // Moves the shadow clock past the first award mark; idling lets the screen's timer notice
        // the watched time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61)); // the first award after one minute of watching
        shadowOf(Looper.getMainLooper()).idle();
        View claim = in(a, R.id.watchMemberAwardFragment, R.id.sureBtn);
        MyAppTest.waitFor(claim::isShown);
        claim.performClick();
        // The claim button's label changes once the server accepts the claim.
        MyAppTest.waitFor(() -> "已领取".contentEquals(((TextView) claim).getText()));
        JsonObject again = new JsonObject();
        try {
            // A second claim of the same award must fail; the failure's message is kept for the
            // check below, and a missing failure leaves no msg, so get returns null.
            call("plugin.room.frontend.live.member-activity", "room_id", "1", "activity_id", "1");
        } catch (BackendServer.Fail f) {
            again.addProperty("msg", f.getMessage());
        }
        assertEquals("您已领取过该奖励", again.get("msg").getAsString());
    }

    @Test
    public void watchTimeAwardsComeAtEachCumulativeMark() throws Exception {
        // Adds awards 2 and 3 as copies of the first, at 2 and 3 minutes with 20 and 30 points;
        // the finally block removes them.
        com.google.gson.JsonArray acts = store(1).getAsJsonArray("activity");
        for (int i = 2; i <= 3; i++) { // marks 1, 2, 3 minutes; each award shows its points
            JsonObject act = acts.get(0).getAsJsonObject().deepCopy();
            act.addProperty("activity_id", i);
            act.addProperty("liveTime", String.valueOf(i));
            act.addProperty("pointBonus", String.valueOf(i * 10));
            acts.add(act);
        }
        try {
            WatchInfoActivity a = enter(1);
            View award = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.watchMemberAwardFragment).requireView();
            for (int m = 1; m <= 3; m++) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
                shadowOf(Looper.getMainLooper()).idle();
                // Points are matched between bars, with a bar put in front of the text: minute 1
                // looks for "|10|", so a number inside a longer one does not match.
                String points = "|" + m * 10 + "|";
                MyAppTest.waitFor(() -> ("|" + GoodsScreens.texts(award)).contains(points));
            }
        } finally {
            while (acts.size() > 1) acts.remove(1);
        }
    }
}
