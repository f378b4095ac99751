/*
 * Opens each share sheet activity directly with a YzShareModel in extra "0" and checks what its
 * buttons do: copy to the clipboard, set a result, start a web screen, or show a toast. sheet
 * builds and resumes the activity and leaves the extra out when the model is null. png draws real
 * QR codes with ZXing, so the image sheet decodes actual images. clip reads the first item of the
 * primary clip and throws if nothing was copied.
 */
package com.rennolix.tjp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.rennolix.tjp.activity.ShareActivity;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.yunzhong.activity.YzShareActivity;
import com.rennolix.tjp.yunzhong.activity.YzWebOrcImageActivity;
import com.rennolix.tjp.yunzhong.activity.YzWebShareActivity;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Share sheets: web page share, web share with refresh, image share with QR decoding, image share. */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private <T extends Activity> T sheet(Class<T> type, YzShareModel model) {
        Intent intent = new Intent(app, type);
        if (model != null) {
            intent.putExtra("0", model);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The description is always empty; the tests vary only title, link, path and image address,
     * and the image sheets read the image file from path.
     */
    private static YzShareModel model(String title, String link, String path, String imgUrl) {
        YzShareModel m = new YzShareModel();
        m.setTitle(title);
        m.setDesc("");
        m.setLink(link);
        m.setPath(path);
        m.setImgUrl(imgUrl);
        return m;
    }

    private String clip() {
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** A PNG of a QR code with this text, or of a blank image when text is null. */
    private static String png(String text) throws Exception {
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.WHITE);
        if (text != null) {
            // encode returns a 300×300 matrix scaled to the image size, and each true cell is
            // painted black on the white bitmap, pixel by pixel.
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    if (m.get(x, y)) {
                        bmp.setPixel(x, y, Color.BLACK);
                    }
                }
            }
        }
        // The temp file's path goes into the model's path field as a local image.
        File f = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    @Test
    public void webPageShareCopiesTitleAndLink() {
        Activity share = sheet(YzShareActivity.class, model("好物", "https://s.example/1", "", ""));
        share.findViewById(R.id.linkBtn).performClick();
        // The copied text is the title, a space, then the link.
        assertEquals("好物 https://s.example/1", clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // The sheet closes itself after copying.
        assertTrue(share.isFinishing());
    }

    @Test
    public void sheetsWithoutAModelClose() {
        assertTrue(sheet(YzShareActivity.class, null).isFinishing());
        assertEquals("分享数据错误", ShadowToast.getTextOfLatestToast());
        // The reset makes sure the second check cannot pass on the first sheet's toast.
        ShadowToast.reset();
        assertTrue(sheet(YzWebOrcImageActivity.class, null).isFinishing());
        assertEquals("分享数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webShareRefreshAsksThePageToReload() {
        Activity share = sheet(YzWebShareActivity.class, model("页", "https://s.example/2", "", ""));
        share.findViewById(R.id.refreshBtn).performClick();
        // Refresh reports RESULT_OK to the caller and closes the sheet.
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
    }

    @Test
    public void imageQrCodeOpensItsLinkOrIsCopied() throws Exception {
        // A QR link on the app's yz_domain, which the QR button opens in WebActivity with the
        // title in extra "1".
        String link = app.getString(R.string.yz_domain) + "/qr/1";
        Activity share = sheet(YzWebOrcImageActivity.class, model("", "", png(link), ""));
        share.findViewById(R.id.qrcodeBtn).performClick();
        // Decoding finishes after the click returns, so the test waits until an intent is queued;
        // peek leaves that intent for the next line to take.
        MyAppTest.waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent web = shadowOf(share).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("0"));
        assertEquals("二维码识别", web.getStringExtra("1"));

        // This QR code holds plain text rather than a link.
        Activity text = sheet(YzWebOrcImageActivity.class, model("", "", png("INVITE 8899"), ""));
        text.findViewById(R.id.linkBtn).performClick(); // only a local image: its QR text is copied
        MyAppTest.waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("INVITE 8899", clip());
    }

    @Test
    public void imageWithoutQrCode() throws Exception {
        // png(null) gives a blank white image with no QR code.
        Activity share = sheet(YzWebOrcImageActivity.class, model("", "", png(null), ""));
        share.findViewById(R.id.qrcodeBtn).performClick();
        MyAppTest.waitFor(() -> "该图片无法识别二维码".equals(ShadowToast.getTextOfLatestToast()));
        // After a failed decode the sheet closes.
        assertTrue(share.isFinishing());
    }

    @Test
    public void imageShareWithoutImage() {
        // Every field is empty, so there is no image to share.
        Activity share = sheet(ShareActivity.class, model("", "", "", ""));
        share.findViewById(R.id.shareLocalBtn).performClick();
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }
}
