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
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

/** P1-P15: live list, password and trailer rooms, and the room with IM chat, events, goods, gifts, red packets, awards. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    private final BackendServer backend = BackendServer.start();
    private final JsonObject watch = backend.store.getAsJsonObject("watch");
    private String token;

    @Before
    public void setUp() {
        V2TIMManager.reset();
        token = TestLogin.asMember(RuntimeEnvironment.getApplication());
    }

    /** What a route of the room server answers the logged-in member (or the anchor's side). */
    private JsonObject call(String route, String... kv) {
        BackendServer.Req r = new BackendServer.Req();
        r.params.put("yz_token", token);
        for (int i = 0; i < kv.length; i += 2) {
            r.params.put(kv[i], kv[i + 1]);
        }
        return backend.gson.toJsonTree(backend.yzRoutes.get(route).apply(r)).getAsJsonObject();
    }

    private WatchInfoModel room(int id) {
        return new Gson().fromJson(call("plugin.room.frontend.live.room", "id", String.valueOf(id)), WatchInfoModel.class);
    }

    private static Intent intent(Class<?> cls, WatchInfoModel model) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("0", model);
    }

    /** Opens a room and waits until it has joined the room's IM group and entered the room. */
    private WatchInfoActivity enter(int id) throws InterruptedException {
        WatchInfoActivity a = Robolectric.buildActivity(WatchInfoActivity.class, intent(WatchInfoActivity.class, room(id))).setup().get();
        MyAppTest.waitFor(() -> text(a).contains("欢迎测试用户进入直播间"));
        return a;
    }

    private static String text(Activity a) {
        return text(a.getWindow().getDecorView());
    }

    private static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? text(d.getWindow().getDecorView()) : "";
    }

    private static void send(Activity a, String message) {
        EditText chat = a.findViewById(R.id.chatEd);
        chat.setText(message);
        chat.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** Taps the dialog's button with this text. */
    private static void press(String button) {
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        found.clear();
    }

    private static final java.util.ArrayList<View> found = new java.util.ArrayList<>();

    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static void click(RecyclerView list, int position) throws InterruptedException {
        MyAppTest.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void listOpensEachRoomByItsState() throws Exception {
        Activity a = Robolectric.buildActivity(WatchActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        MyAppTest.waitFor(() -> text(a).contains("上周好物回放"));
        click(list, 1); // the banner header is item 0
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
        model.setId(3);
        Activity a = Robolectric.buildActivity(WatchPasswordActivity.class, intent(WatchPasswordActivity.class, model)).setup().get();
        a.findViewById(R.id.sureBtn).performClick();
        assertEquals("请输入直播间密码", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.pwdEd)).setText("1234");
        a.findViewById(R.id.sureBtn).performClick();
        MyAppTest.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) a.findViewById(R.id.pwdEd)).setText("8888");
        a.findViewById(R.id.sureBtn).performClick();
        MyAppTest.waitFor(a::isFinishing);
        assertEquals(WatchInfoActivity.class.getName(), next(a));
    }

    @Test
    public void trailerSharesThenOpensTheRoomWhenItStarts() throws Exception {
        JsonObject room2 = watch.getAsJsonArray("rooms").get(1).getAsJsonObject();
        room2.addProperty("live_time", System.currentTimeMillis() / 1000 + 3);
        Activity a = Robolectric.buildActivity(WatchAdvanceActivity.class, intent(WatchAdvanceActivity.class, room(2))).setup().get();
        MyAppTest.waitFor(() -> text(a).contains("主播小美"));
        a.findViewById(R.id.shareBtn).performClick();
        assertEquals(YzShareActivity.class.getName(), next(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MyAppTest.waitFor(a::isFinishing);
        assertEquals(WatchInfoActivity.class.getName(), next(a));
    }

    @Test
    public void watchRoomChatsWithTheGroupAndQuits() throws Exception {
        WatchInfoActivity a = enter(1);
        assertTrue(V2TIMManager.getGroupMembers("room_1").contains("member_1"));
        MyAppTest.waitFor(() -> text(a).contains("12观看") || text(a).contains("广州 | 12观看"));
        send(a, "大家好");
        MyAppTest.waitFor(() -> text(a).contains("大家好"));
        a.findViewById(R.id.leftBtn).performClick();
        assertTrue(dialogText().contains("确认退出？"));
        press("确定");
        MyAppTest.waitFor(a::isFinishing);
        assertEquals(null, V2TIMManager.getInstance().getLoginUser());
    }
}
