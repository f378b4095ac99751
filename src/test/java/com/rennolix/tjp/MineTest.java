/*
 * Drives the main screen's mine tab against the BackendServer data and checks what the tab shows
 * and which screens its buttons start. Each test sets the stored login state in YzSpImp before it
 * opens the tab through mainOnMineTab. Views are found by their id name through view(activity,
 * name). Started screens are read one at a time from the activity's queue of started intents. The
 * page-setting test edits the server's store and YzSpImp in place and puts both back in a finally
 * block, so later tests see the enabled flags.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.MineScreens.mainOnMineTab;
import static com.rennolix.tjp.MineScreens.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rennolix.tjp.activity.SettingActivity;
import com.rennolix.tjp.yunzhong.activity.YzEssayActivity;
import com.rennolix.tjp.yunzhong.activity.YzFansActivity;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.YzMessageActivity;
import com.rennolix.tjp.yunzhong.activity.YzMyEarningsActivity;
import com.rennolix.tjp.yunzhong.activity.YzMyPosterActivity;
import com.rennolix.tjp.yunzhong.activity.YzOrderActivity;
import com.rennolix.tjp.yunzhong.activity.YzPromoteOrderActivity;
import com.rennolix.tjp.yunzhong.activity.YzWithdrawalActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The mine tab of the main screen, its member data, its buttons and the page setting they follow. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final YzSpImp yzSpImp = YzSpImp.getInstance(app);

    @Test
    public void minePageShowsMemberAndOpensEachScreen() throws Exception {
        TestLogin.asMember(app);
        YzMainActivity main = mainOnMineTab();
        // The member data arrives asynchronously, so the test waits for the user name before it
        // reads the other fields filled from the same answer.
        MyAppTest.waitFor(() -> "测试用户".contentEquals(((TextView) view(main, "userName")).getText()));
        assertEquals("粉丝 3", ((TextView) view(main, "fansTv")).getText().toString());
        assertEquals("邀请码：TJP001", ((TextView) view(main, "inviteCodeTv")).getText().toString());
        assertEquals("6.09", ((TextView) view(main, "balanceAmountTv")).getText().toString()); // settled orders
        // Each row pairs a view id name with the activity its click must start; two different rows
        // expect the message screen.
        Object[][] buttons = {{"myEarningsBtn", YzMyEarningsActivity.class}, {"myOrderLin", YzOrderActivity.class},
                {"withdrawalBtn", YzWithdrawalActivity.class}, {"myFansLin", YzFansActivity.class},
                {"promoteOrderLin", YzPromoteOrderActivity.class}, {"posterLin", YzMyPosterActivity.class},
                {"guideLin", YzEssayActivity.class}, {"rootMsgLin", YzMessageActivity.class},
                {"msgBtn", YzMessageActivity.class}, {"settingLin", SettingActivity.class}};
        for (Object[] b : buttons) {
            view(main, (String) b[0]).performClick();
            // getNextStartedActivity removes the intent from the queue, so each check sees only
            // the intent that this click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            // The id name is the assertion message, so a failure names the button that went to the
            // wrong screen.
            assertEquals(b[0].toString(), ((Class<?>) b[1]).getName(), next.getComponent().getClassName());
        }
        // The copy button starts no screen; its result shows only as the latest toast.
        view(main, "copyInviteCodeBtn").performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mineTabWithoutLoginOpensLogin() throws Exception {
        // init resets the stored YzSpImp state, so the tab opens with no login.
        yzSpImp.init();
        YzMainActivity main = mainOnMineTab();
        assertEquals(YzLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(view(main, "userName")); // the tab stays on home
    }

    @Test
    public void withdrawAndMessageButtonsFollowThePageSetting() throws Exception {
        TestLogin.asMember(app);
        MineScreens.launched();
        // The page_setting object is edited in place inside the server's store, so the next
        // page-setting request returns the zero flags.
        JsonObject setting = BackendServer.start().store.getAsJsonObject("page_setting");
        setting.addProperty("is_withdraw", 0);
        setting.addProperty("message_open_state", 0);
        try {
            ((MyApp) app).onCreate();
            MyAppTest.waitFor(() -> !yzSpImp.isWithdraw() && yzSpImp.getMessageOpenState() == 0);
            YzMainActivity main = mainOnMineTab();
            View mine = main.getCurrentFragment().getView();
            // Withdraw is taken out of the layout (GONE), while both message entries are only
            // hidden (INVISIBLE) and keep their space.
            assertEquals(View.GONE, mine.findViewById(R.id.withdrawalBtn).getVisibility());
            assertEquals(View.INVISIBLE, mine.findViewById(R.id.msgBtn).getVisibility());
            assertEquals(View.INVISIBLE, mine.findViewById(R.id.rootMsgLin).getVisibility());
        } finally {
            // Restores the store and the stored flags to 1 and true even when an assert failed, so
            // later tests start from the enabled values.
            setting.addProperty("is_withdraw", 1);
            setting.addProperty("message_open_state", 1);
            yzSpImp.setWithdraw(true);
            yzSpImp.setMessageOpenState(1);
        }
    }

    @Test
    public void memberRequestWithAnEndedTokenShowsTheServersMessage() throws Exception {
        TestLogin.asMember(app);
        // The server rejects this token, so the member request fails with its message and the
        // balance keeps a value that starts with 0.
        yzSpImp.setToken("ended");
        YzMainActivity main = mainOnMineTab();
        MyAppTest.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((TextView) view(main, "balanceAmountTv")).getText().toString().startsWith("0"));
    }
}
