/*
 * Exercises the goods detail screen and the screens it leads to: the favourites list, transform
 * then buy, sharing and the image viewer, all against BackendServer. Activities are opened with
 * GoodsScreens.open, whose arguments become extras "0", "1" and so on. detail() opens a goods by
 * platform number and item id and waits until the title shows. Tests that need both tokens call
 * GoodsScreens.login, and tearDown clears the Byn token and the oauth flag after each test. The
 * favourites test watches the backend store's collects array to see each add and remove land.
 */
package com.rennolix.tjp;

import static com.rennolix.tjp.GoodsScreens.*;
import static com.rennolix.tjp.MyAppTest.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.rennolix.tjp.activity.CollectActivity;
import com.rennolix.tjp.activity.GoodsImgActivity;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.ShareGoodsActivity;
import com.rennolix.tjp.activity.TransformActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.BackendServer;

/** Goods detail, buy, favourites (with the favourites list), share, saving and images. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS: pictures are fetched as https://
public class GoodsDetailTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        logout(app);
    }

    /**
     * Opens GoodsInfoActivity with platform as "0", item id as "1" and an empty "2", then waits
     * for goodsTitle to exist and contain the title; the null check covers the view not yet being
     * in the tree.
     */
    private GoodsInfoActivity detail(int platform, String itemId, String title) throws Exception {
        GoodsInfoActivity a = open(GoodsInfoActivity.class, platform, itemId, "");
        waitFor(() -> view(a, "goodsTitle") != null && ((TextView) view(a, "goodsTitle")).getText().toString().contains(title));
        return a;
    }

    @Test
    public void detailOfEachPlatformWithSimilarGoods() throws Exception {
        GoodsInfoActivity tb = detail(1, "tb1001", "夏季纯棉短袖T恤男");
        waitFor(() -> count(list(tb)) == 2); // the header and one similar goods: Taobao, same parent category
        assertTrue(texts(tb).contains("淘吉服饰店"));
        detail(3, "jd3001", "京东自营机械键盘");
        detail(2, "pdd2001", "拼多多百亿补贴蓝牙耳机");
    }

    @Test
    public void favouriteAddListAndRemove() throws Exception {
        GoodsInfoActivity a = detail(1, "tb1002", "无线蓝牙耳机降噪");
        view(a, "collectBtn").performClick();
        assertNotNull(started(a, YzLoginActivity.class)); // without login the login screen opens
        // After login the same button adds the favourite, and the collects array is polled until
        // it holds one entry.
        login(app);
        view(a, "collectBtn").performClick();
        JsonArray collects = BackendServer.start().store.getAsJsonObject("goods").getAsJsonArray("collects");
        waitFor(() -> collects.size() == 1);
        CollectActivity list = open(CollectActivity.class);
        waitFor(() -> texts(list).contains("无线蓝牙耳机降噪"));
        // A second tap on the still-open detail removes it, emptying the array.
        view(a, "collectBtn").performClick();
        waitFor(() -> collects.size() == 0);
        CollectActivity empty = open(CollectActivity.class);
        // The emptied list has nothing to poll for, so the test idles a fixed time before checking
        // the title is gone.
        StartApp.idle(1500);
        assertFalse(texts(empty).contains("无线蓝牙耳机降噪"));
    }

    @Test
    public void buyOpensTransformThenTheLink() throws Exception {
        login(app);
        GoodsInfoActivity a = detail(1, "tb1004", "手机支架桌面懒人");
        waitFor(() -> count(list(a)) == 2); // the similar goods have arrived
        view(a, "buyBtn").performClick();
        // waitStarted returns the intent the buy button fired; it is used to build a real
        // TransformActivity so its toBtn can be tapped.
        TransformActivity t = open(TransformActivity.class, waitStarted(a, TransformActivity.class));
        view(t, "toBtn").performClick();
        Intent web = started(t, WebActivity.class);
        // The opened link is the yz_domain string followed by /buy/ and the item id.
        assertEquals(app.getString(R.string.yz_domain) + "/buy/tb1004", web.getStringExtra("0"));
    }

    /**
     * Returns the first broadcast sent to the media scanner, whose data URI is the saved file, or
     * null before there is one.
     */
    private Intent scanned() {
        for (Intent i : shadowOf((Application) app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void saveAnImageThenShareSelectSaveAndCopy() throws Exception {
        login(app);
        // Both TestMyApp calls prepare the app for the picture download that the long click
        // starts.
        TestMyApp.downloadsReady((MyApp) app);
        TestMyApp.trustBackend();
        GoodsInfoActivity a = detail(1, "tb1001", "夏季纯棉短袖T恤男");
        ViewPager banner = view(a, "bannerViewPager");
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performLongClick(); // fetched as https://
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> scanned() != null); // downloaded, then handed to the media scanner
        File saved = new File(scanned().getData().getPath());
        // The saved image sits in tjp/img under external storage and must not be empty.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "tjp/img"), saved.getParentFile());
        assertTrue(saved.length() > 0);
        view(a, "shareBtn").performClick();
        ShareGoodsActivity s = open(ShareGoodsActivity.class, started(a, ShareGoodsActivity.class));
        waitFor(() -> count(view(s, "goodsImgRecyclerView")) == 3); // two goods images and the poster
        view(s, "shareLocalBtn").performClick();
        // Saving with nothing selected only shows a prompt.
        assertEquals("请选择要保存的图片", ShadowToast.getTextOfLatestToast());
        // Selecting all turns the button's label into the clear action.
        view(s, "allSelectBtn").performClick();
        assertEquals("清除", ((TextView) view(s, "allSelectBtn")).getText().toString());
        view(s, "shareLocalBtn").performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File dcim = app.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        // One file per selected image must appear in the app's DCIM folder, three in all.
        waitFor(() -> dcim.list().length == 3);
        view(s, "copyBtn").performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text must hold the price line and the code; the text is the failure message.
        assertTrue(text, text.contains("【到手价】49") && text.contains("Ab1Cd2Ef3Gh"));
    }

    @Test
    public void viewGoodsImages() throws Exception {
        GoodsImgActivity g = open(GoodsImgActivity.class, new ArrayList<>(Arrays.asList("http://127.0.0.1:18080/img/a.png", "http://127.0.0.1:18080/img/b.png")));
        // The index label reads position over count, starting at 1, so two images give 1/2.
        assertEquals("1/2", ((TextView) view(g, "indexTv")).getText().toString());
    }

    @Test
    public void unknownGoodsAndLoggedOutListsReachTheFailurePaths() throws Exception {
        open(GoodsInfoActivity.class, 3, "jd9999", "");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast())); // code != 0 shows the server's msg
        CollectActivity list = open(CollectActivity.class);
        waitStarted(list, YzLoginActivity.class); // 1011: log in again
    }
}
