/*
 * Exercises the Yunzhong register form under Robolectric against the test backend. Before each
 * test the login screen is built, its register button pressed, and the test waits until the form
 * holds its 14 rows. One test fills the values in the order the screen checks them, until the
 * backend adds the member. The others tap single rows, build the picker activity each one starts,
 * and hand the picker's result back to the login activity through receiveResult.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.LoginFlow.LOGIN;
import static com.rennolix.tjp.LoginFlow.click;
import static com.rennolix.tjp.LoginFlow.clickRow;
import static com.rennolix.tjp.LoginFlow.finishedOk;
import static com.rennolix.tjp.LoginFlow.page;
import static com.rennolix.tjp.LoginFlow.smsCode;
import static com.rennolix.tjp.LoginFlow.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rennolix.tjp.yunzhong.activity.YzAddressActivity;
import com.rennolix.tjp.yunzhong.activity.YzCheckBoxActivity;
import com.rennolix.tjp.yunzhong.activity.YzDateActivity;
import com.rennolix.tjp.yunzhong.activity.YzComboBoxActivity;
import com.rennolix.tjp.yunzhong.activity.YzRadioBoxActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import backend.BackendServer;

/** The Yunzhong register form built from the server's register page, and the pickers it opens. */
@RunWith(RobolectricTestRunner.class)
public class YzRegisterTest {

    /**
     * Read to confirm the cps menu has arrived and, after registering, that the new user was
     * stored.
     */
    private final YzSpImp yzSpImp = YzSpImp.getInstance(RuntimeEnvironment.getApplication());
    /**
     * The login activity hosts both the login and register pages, so pickers return their results
     * to it.
     */
    private YzLoginActivity a;
    /**
     * The register page and its row container, both set in openForm and used by every test.
     */
    private View reg;
    private LinearLayout form;

    @Before
    public void openForm() throws Exception {
        MyAppTest.waitFor(() -> !TextUtils.isEmpty(yzSpImp.getCpsMenu()));
        a = Robolectric.buildActivity(YzLoginActivity.class).setup().get();
        View main = page(a);
        assertEquals(View.VISIBLE, main.findViewById(R.id.registerBtn).getVisibility());
        click(main, R.id.registerBtn); // 注册 on the login screen
        StartApp.idle(300);
        // After the register click, page(a) gives the register page instead of the login page.
        reg = page(a);
        form = reg.findViewById(R.id.formLin);
        // name, gender, birthday, address, one fixed field, one diy field, eight form fields
        MyAppTest.waitFor(() -> form.getChildCount() == 14);
    }

    @Test
    public void registerChecksEachFieldThenAddsTheMember() throws Exception {
        // An 11-digit number: for a non-negative nanoTime the remainder lies in 0..79999999, so
        // the suffix lies in 10000000..89999999; a remainder of 12345678 gives 13922345678. It
        // differs from run to run, so the backend is unlikely to hold it already.
        String mobile = "139" + (10000000 + System.nanoTime() % 80000000);
        // Gson returns the stored array itself, so the member the backend appends during
        // registration is read from this same reference at the end.
        JsonArray members = BackendServer.start().store.getAsJsonArray("members");
        // Taken before registering so the test can expect exactly one more saved diy form entry
        // afterwards.
        int saved = LOGIN.getAsJsonArray("diy_form_data").size();
        assertEquals(View.VISIBLE, reg.findViewById(R.id.inviteLin).getVisibility());
        // Each press of register stops at the first missing value, so the steps below follow the
        // screen's order of checks: area code, SMS code, agreement box, name, company, invite
        // code.
        click(reg, R.id.registerBtn);
        assertEquals("请输入国家区号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.etAreaCode, "852");
        type(reg, R.id.phoneEd, mobile);
        click(reg, R.id.registerBtn);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        String send = "member.register.alySendCode";
        // Requesting a code is expected to produce exactly one request to the send-code route,
        // listed with the area code 852.
        assertEquals(java.util.List.of(send + " 852"), LoginFlow.sent(BackendServer.start().yzRoutes, "state", () -> {
            click(reg, R.id.smsCodeTime);
            smsCode(mobile);
        }, send));
        // The code for this number is typed in, so the next press gets past the SMS check.
        type(reg, R.id.msmCodeEd, smsCode(mobile));
        click(reg, R.id.registerBtn);
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        click(reg, R.id.checkBox);
        click(reg, R.id.registerBtn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form.getChildAt(0), R.id.rbiNameEd, "张三");
        click(reg, R.id.registerBtn);
        assertEquals("请输入公司", ShadowToast.getTextOfLatestToast());
        // Row 6 holds the company field, the only other value the screen demands before the invite
        // code.
        type(form.getChildAt(6), R.id.rftEd, "测试公司");
        type(reg, R.id.inviteCodeEd, "NOPE");
        click(reg, R.id.registerBtn);
        // The invite code is checked by the backend, so the toast arrives after the request and
        // has to be waited for.
        MyAppTest.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.inviteCodeEd, "TJP001");
        click(reg, R.id.registerBtn);
        // A known code completes registration; the stored member must carry the number, the typed
        // name and parent id 1, and the stored user the same number.
        finishedOk(a);
        JsonObject m = members.get(members.size() - 1).getAsJsonObject();
        assertEquals(mobile, m.get("mobile").getAsString());
        assertEquals("张三", m.getAsJsonObject("register_info").get("name").getAsString());
        assertEquals(1, m.get("parent_id").getAsInt());
        assertEquals(mobile, yzSpImp.getUserModel().getPhone());
        assertEquals(saved + 1, LOGIN.getAsJsonArray("diy_form_data").size());
    }

    @Test
    public void addressAndCheckBoxPickersReturnTheirChoice() throws Exception {
        // Row 13 is the address field; tapping it starts the address picker for a result.
        TextView city = form.getChildAt(13).findViewById(R.id.rftEd);
        city.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        YzAddressActivity p = Robolectric.buildActivity(YzAddressActivity.class, pick).setup().get();
        RecyclerView provinces = p.findViewById(R.id.recyclerViewProvinces);
        // Confirming before a province is chosen only shows the choose-province toast.
        MyAppTest.waitFor(() -> provinces.getAdapter() != null && provinces.getAdapter().getItemCount() == 2);
        p.findViewById(R.id.sureBtn).performClick();
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        clickRow(provinces, 0);
        RecyclerView cities = p.findViewById(R.id.recyclerViewCity);
        MyAppTest.waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() == 2);
        clickRow(cities, 0);
        RecyclerView areas = p.findViewById(R.id.recyclerViewAreas);
        MyAppTest.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getItemCount() == 2);
        // With province and city chosen but no district, confirm still refuses with the
        // choose-district toast.
        p.findViewById(R.id.sureBtn).performClick();
        assertEquals("请选择区县", ShadowToast.getTextOfLatestToast());
        clickRow(areas, 0);
        p.findViewById(R.id.sureBtn).performClick();
        // The test expects 111 under key "5" in the result; delivered as the answer to the login
        // activity's request, the result fills the field with the three names joined by spaces.
        Intent chosen = shadowOf(p).getResultIntent();
        assertEquals(111, chosen.getIntExtra("5", 0));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, chosen);
        assertEquals("广东省 广州市 天河区", city.getText().toString());

        TextView hobbies = form.getChildAt(8).findViewById(R.id.rftEd);
        hobbies.performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        YzCheckBoxActivity c = Robolectric.buildActivity(YzCheckBoxActivity.class, pick).setup().get();
        c.findViewById(R.id.sureBtn).performClick();
        assertEquals("请选择爱好", ShadowToast.getTextOfLatestToast());
        RecyclerView options = c.findViewById(R.id.recyclerView);
        // Rows 0 and 2 are chosen and row 1 skipped; the field shows each chosen label followed by
        // a comma, the last one included, and the picker finishes.
        clickRow(options, 0);
        clickRow(options, 2);
        c.findViewById(R.id.sureBtn).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("阅读,音乐,", hobbies.getText().toString());
        assertTrue(c.isFinishing());
    }

    @Test
    public void radioDropdownDateAndImageRowsTakeTheirPicks() throws Exception {
        TextView degree = form.getChildAt(10).findViewById(R.id.rftEd);
        degree.performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        YzRadioBoxActivity r = Robolectric.buildActivity(YzRadioBoxActivity.class, pick).setup().get();
        // Confirming with nothing chosen gives the choose-degree toast; row 1 then fills the field
        // with its label.
        r.findViewById(R.id.sureBtn).performClick();
        assertEquals("请选择学历", ShadowToast.getTextOfLatestToast());
        clickRow(r.findViewById(R.id.recyclerView), 1);
        r.findViewById(R.id.sureBtn).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(r).getResultIntent());
        assertEquals("硕士", degree.getText().toString());

        TextView trade = form.getChildAt(7).findViewById(R.id.rftEd); // 行业, a dropdown
        trade.performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The industry row is a dropdown, so it must open the combo-box picker rather than the
        // radio one.
        assertEquals(YzComboBoxActivity.class.getName(), pick.getComponent().getClassName());
        YzComboBoxActivity c = Robolectric.buildActivity(YzComboBoxActivity.class, pick).setup().get();
        clickRow(c.findViewById(R.id.recyclerView), 1);
        c.findViewById(R.id.sureBtn).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(c).getResultIntent());
        assertEquals("制造", trade.getText().toString());

        TextView day = form.getChildAt(12).findViewById(R.id.rftEd);
        day.performClick();
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        YzDateActivity d = Robolectric.buildActivity(YzDateActivity.class, pick).setup().get();
        // The idle lets the picker fill its day grid before row 15 is clicked; the chosen day
        // depends on the current month, so only the yyyy-MM-dd shape is checked.
        StartApp.idle(300);
        clickRow(d.findViewById(R.id.recyclerView), 15); // a day of the shown month
        d.findViewById(R.id.sureBtn).performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertTrue(day.getText().toString(), day.getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));

        RecyclerView photos = form.getChildAt(11).findViewById(R.id.recyclerView);
        clickRow(photos, 0); // the add cell opens the album/camera menu
        StartApp.idle(300);
        ListView menu = CollegeTest.first(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        menu.performItemClick(menu.getChildAt(0), 0, 0); // 打开相册
        pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album pick is answered with this small file in the cache dir; the photo list should
        // then hold two cells, the add cell and the new photo, and the backend exactly these
        // bytes.
        File photo = new File(a.getCacheDir(), "photo.jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9};
        Files.write(photo.toPath(), bytes);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        MyAppTest.waitFor(() -> photos.getAdapter().getItemCount() == 2);
        assertArrayEquals(bytes, BackendServer.start().files.values().iterator().next()); // the backend kept the upload
    }
}
