/*
 * Covers poster and invite-link copying, link conversion, the screens opened for goods found on
 * the clipboard, and the authorisation step before a pdd detail shows. Screens are opened with
 * GoodsScreens helpers, and results are read from the clipboard, the latest toast or the intent a
 * tap started. The clipboard test builds YzMainActivity itself so it can pause and resume it and
 * check the search fires once. tearDown clears the Byn token and oauth flag that login may set.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.GoodsScreens.*;
import static com.rennolix.tjp.MyAppTest.waitFor;
import static org.junit.Assert.*;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.rennolix.tjp.activity.AiChangeLinkActivity;
import com.rennolix.tjp.activity.AiSearchActivity;
import com.rennolix.tjp.activity.AiSearchOtherActivity;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;
import com.rennolix.tjp.activity.MyPosterActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.YzMyPosterActivity;
import com.rennolix.tjp.yunzhong.activity.YzWebOrcImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

/** Promoter posters, AI link conversion and the copied-goods popups, the PDD authorisation of search results and detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShareAiTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        logout(app);
    }

    /**
     * Text of the clipboard's first item; throws if nothing has been copied yet.
     */
    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void promoterPostersCopyTheirLinks() throws Exception {
        login(app);
        MyPosterActivity byn = open(MyPosterActivity.class);
        StartApp.idle(1500);
        android.view.View poster = view(byn, "imgView"); // the 640 x 1008 poster keeps its shape
        // Height over width of the layout params must be 1008/640, about 1.575, within 0.01.
        assertEquals(1008f / 640, poster.getLayoutParams().height / (float) poster.getLayoutParams().width, 0.01);
        view(byn, "copyLinkBtn").performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The clip is the failure message so a mismatch shows what was copied.
        assertTrue(clip(), clip().contains("poster_a.png?code=TJP001"));
        YzMyPosterActivity yz = open(YzMyPosterActivity.class);
        StartApp.idle(1500);
        view(yz, "copyLinkBtn").performClick();
        // The Yz poster copies an invite link ending in register?invite_code=TJP001.
        assertTrue(clip(), clip().endsWith("/register?invite_code=TJP001"));
        TestMyApp.downloadsReady((MyApp) app); // the poster picture holds the QR code of that invite link
        view(yz, "shareBtn").performClick();
        YzWebOrcImageActivity share = open(YzWebOrcImageActivity.class, started(yz, YzWebOrcImageActivity.class));
        view(share, "qrcodeBtn").performClick();
        // The QR button opens the same link just copied, so extra "0" of the web page must equal
        // the clipboard text.
        assertEquals(clip(), waitStarted(share, WebActivity.class).getStringExtra("0"));
    }

    @Test
    public void aiLinkConversionAndItsFailure() throws Exception {
        AiChangeLinkActivity a = open(AiChangeLinkActivity.class);
        EditText ed = view(a, "linkEd");
        TextView toast = view(a, "linkToastTv");
        ed.setText("这个不错 ￥Xy9Zw8Vu7Ts￥ 打开淘宝");
        view(a, "copyBtn").performClick();
        // Conversion is asynchronous; the edit box is overwritten with the converted link, which
        // ends in /s/tb1002.
        waitFor(() -> ed.getText().toString().endsWith("/s/tb1002"));
        assertEquals("转链成功", toast.getText().toString());
        view(a, "copyBtn").performClick(); // now 复制
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        view(a, "clearBtn").performClick(); // clearing hides the result
        ed.setText("https://item.example.com/nothing");
        view(a, "copyBtn").performClick();
        // An unconvertible link puts the failure text in the same label, which must also be
        // visible.
        waitFor(() -> "转链失败".equals(toast.getText().toString()) && toast.isShown());
    }

    @Test
    public void copiedGoodsPopupsSearchOrOpenTheGoods() throws Exception {
        Gson gson = new Gson();
        for (String[] c : new String[][]{{"1", "tb1001", "夏季纯棉短袖T恤男"}, {"4", "jd3001", "京东自营机械键盘"}}) {
            // Builds each goods model from JSON with Gson, so only mall_id, item_id and title vary
            // between the two cases while the prices stay fixed.
            BynGoodsModel goods = gson.fromJson("{\"mall_id\":" + c[0] + ",\"item_id\":\"" + c[1] + "\",\"title\":\"" + c[2]
                    + "\",\"cover_image\":\"http://127.0.0.1/c.png\",\"mall_icon\":\"http://127.0.0.1/m.png\",\"price\":\"59\",\"discount_price\":\"49\",\"coupon_money\":\"10\",\"fl_commission_amount\":490}", BynGoodsModel.class);
            AiSearchActivity a = open(AiSearchActivity.class, goods);
            assertEquals(c[2], ((TextView) view(a, "goodsTitle")).getText().toString().replace("　", "").trim());
            // leftBtn searches by the goods title, passed to the search screen as extra "1".
            view(a, "leftBtn").performClick();
            assertEquals(c[2], started(a, GoodsListBySearchActivity.class).getStringExtra("1"));
            // A fresh screen is opened for the right button.
            AiSearchActivity b = open(AiSearchActivity.class, goods);
            view(b, "rightBtn").performClick();
            // rightBtn opens the detail with the item id as extra "1".
            assertEquals(c[1], started(b, GoodsInfoActivity.class).getStringExtra("1"));
        }
        AiSearchOtherActivity other = open(AiSearchOtherActivity.class, "蓝牙耳机");
        assertTrue(texts(other).contains("蓝牙耳机"));
        view(other, "searchBtn").performClick();
        assertEquals("蓝牙耳机", started(other, GoodsListBySearchActivity.class).getStringExtra("1"));
    }

    @Test
    public void copiedTaobaoCodeIsSearchedOnceWhenTheMainScreenResumes() throws Exception {
        MineScreens.launched(); // the page setting turns the clipboard search on
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The backend resolves this text to goods tb1002, as the assertion below expects.
        cm.setPrimaryClip(ClipData.newPlainText("", "复制这段 ￥Xy9Zw8Vu7Ts￥ 打开淘宝"));
        // a phone stamps the clip in System.currentTimeMillis()'s time base, Robolectric in uptime
        ReflectionHelpers.callInstanceMethod(cm.getPrimaryClipDescription(), "setTimestamp",
                ReflectionHelpers.ClassParameter.from(long.class, System.currentTimeMillis()));
        ActivityController<YzMainActivity> main = Robolectric.buildActivity(YzMainActivity.class).setup();
        // The first resume opens AiSearchActivity with the goods model as extra "0".
        Intent ai = waitStarted(main.get(), AiSearchActivity.class);
        assertEquals("tb1002", ((BynGoodsModel) ai.getSerializableExtra("0")).getItem_id());
        // Pausing and resuming with the same clip must not search again: no second
        // AiSearchActivity may start within the idle time.
        main.pause().resume();
        StartApp.idle(1500);
        assertNull(started(main.get(), AiSearchActivity.class));
    }

    @Test
    public void pddNeedsTheMembersAuthorisation() throws Exception {
        login(app);
        // While member 1 is not in pdd_oauth_uids, the detail sends the user to the oauth web page
        // for uid 1.
        GoodsInfoActivity a = open(GoodsInfoActivity.class, 2, "pdd2002", "");
        Intent web = waitStarted(a, WebActivity.class);
        assertTrue(web.getStringExtra("0").contains("/pdd/oauth?uid=1"));
        JsonArray uids = BackendServer.start().store.getAsJsonObject("goods").getAsJsonArray("pdd_oauth_uids");
        // Adding member 1 to the backend list lets the detail load; remove(0) in finally takes the
        // first entry, so this relies on the list having been empty before.
        uids.add(1);
        try {
            GoodsInfoActivity b = open(GoodsInfoActivity.class, 2, "pdd2002", "");
            waitFor(() -> texts(b).contains("家用纯棉毛巾5条装"));
        } finally {
            uids.remove(0);
        }
    }
}
