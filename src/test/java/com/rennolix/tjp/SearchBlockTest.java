/*
 * Clicks each button of the CPS search block on the decorated home page and checks the intent that
 * each one starts. search takes the first CPSSearchView under the DecorationHomeFragment, and
 * main, fragment, views, started, assertStarted, nothingStarted and app come from HomeScreens. The
 * message button is tried twice. Logged out, it first starts the login screen and goes on to the
 * message screen when that screen returns RESULT_OK. With a BynSpImpV3 token it starts the message
 * screen at once. The scan test answers one image pick with a blank PNG and cancels a second pick.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.rennolix.tjp.activity.SearchMainActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.biyingniao.sp.v3.BynSpImpV3;
import com.rennolix.tjp.decoration.fragment.DecorationHomeFragment;
import com.rennolix.tjp.decoration.view.search.CPSSearchView;
import com.rennolix.tjp.yunzhong.activity.YzCategoryActivity;
import com.rennolix.tjp.yunzhong.activity.YzMainActivity;
import com.rennolix.tjp.yunzhong.activity.YzMessageActivity;
import com.rennolix.tjp.yunzhong.activity.login.YzLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The buttons of the decoration's search block. */
public class SearchBlockTest extends HomeScreens {

    private View search(YzMainActivity a) {
        // get(0) throws when the home page has no search block, so the test fails at this point.
        return views(fragment(a, DecorationHomeFragment.class).requireView(), CPSSearchView.class).get(0);
    }

    @Test
    public void searchBlockButtons() throws Exception {
        YzMainActivity a = main();
        View search = search(a);
        search.findViewById(R.id.searchLin).performClick();
        assertStarted(a, SearchMainActivity.class);
        search.findViewById(R.id.categoryBtn).performClick();
        assertStarted(a, YzCategoryActivity.class);
        search.findViewById(R.id.categoryBtn2).performClick(); // one-stop category: the shop's web page
        Intent web = started(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The expected address is built from the same string resources, so it follows their
        // values; extra "0" carries the address and extra "1" the title.
        assertEquals(String.format(a.getString(R.string.yz_category_url), a.getString(R.string.yz_domain), a.getString(R.string.yz_i)), web.getStringExtra("0"));
        assertEquals("分类", web.getStringExtra("1"));
        search.findViewById(R.id.msgBtn).performClick(); // messages: login first
        Intent login = started(a);
        assertEquals(YzLoginActivity.class.getName(), login.getComponent().getClassName());
        // Returning RESULT_OK from the login screen makes the message button go on to the message
        // screen.
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertStarted(a, YzMessageActivity.class);
        // The finally block sets the token back to empty even when the click check fails.
        BynSpImpV3.getInstance(app).setToken("token");
        try {
            search.findViewById(R.id.msgBtn).performClick();
            assertStarted(a, YzMessageActivity.class);
        } finally {
            BynSpImpV3.getInstance(app).setToken("");
        }
    }

    /**
     * Scan: picks an image; one without a QR code shows its toast. (Decoding a real QR image needs
     * native graphics, which this suite's sandbox does not run; a picked QR opens its address.)
     */
    @Test
    public void scanPicksAnImage() throws Exception {
        YzMainActivity a = main();
        View search = search(a);
        search.findViewById(R.id.qrBtn).performClick();
        Intent pick = started(a);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A 200×200 all-white bitmap holds no QR code to decode.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(png(plain, "plain.png")));
        MyAppTest.waitFor(() -> "该图片无法识别二维码".equals(ShadowToast.getTextOfLatestToast()));
        // A failed decode must start no screen.
        nothingStarted(a);
        search.findViewById(R.id.qrBtn).performClick(); // nothing picked
        // The pick intent is taken from the queue and answered with RESULT_CANCELED and null data;
        // idle(300) gives any follow-up work time to run before the final check.
        shadowOf(a).receiveResult(started(a), Activity.RESULT_CANCELED, null);
        StartApp.idle(300);
        nothingStarted(a);
    }

    /**
     * Writes the bitmap as PNG into the cache directory and returns a file Uri; PNG ignores the
     * quality of 100, and the length check makes sure compress wrote bytes.
     */
    private Uri png(Bitmap bitmap, String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(f.length() > 0);
        return Uri.fromFile(f);
    }
}
