/*
 * Shares images and web pages to WeChat through its open SDK, and copies links or decoded QR text
 * to the clipboard, for subclass activities. The IWXAPI handle made in onCreate is used by every
 * send. mTargetScene is read by both send methods and set to 1 by the Pyq variants. When a link
 * comes with an image path, a background QrCodeAsyncTask decodes the image. Its result returns on
 * the main thread through handleQrCode, which either copies it or opens WebActivity with it.
 */
package com.rennolix.tjp.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.utils.QRCodeParseUtils;
import com.rennolix.tjp.utils.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseProjectShareFragmentActivity extends BaseProjectFragmentActivity{
    private IWXAPI api;
    /**
     * 0：微信好友   1：微信朋友圈   2：微信收藏
     */
    protected int mTargetScene = 0;


    /**
     * The WeChat handle is built from the wx_app_id string resource before the base onCreate runs;
     * the false argument turns off signature checking.
     */
    protected void onCreate(Bundle savedInstanceState) {
        this.api = WXAPIFactory.createWXAPI(this, getResources().getString(R.string.wx_app_id), false);
        super.onCreate(savedInstanceState);
    }
    /**
     * Starts the WeChat launcher screen by explicit component in a new task; if that app is not
     * installed, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    protected void toWeChat(){
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");//微信包名：com.tencent.mm,微信页面：com.tencent.mm.ui.LauncherUI
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        startActivity(intent);
    }

    /**
     * Sends a whole image, taking the local file path first and falling back to downloading the
     * URL; with both empty it only shows a toast. The download runs on the calling thread, a null
     * decode returns without sending, and a bad URL or broken stream ends in the IOException
     * catch.
     */
    protected void sendImageWeChat(String path,String url){
        if(!TextUtils.isEmpty(url) || !TextUtils.isEmpty(path)){
            Bitmap bitmap = null;
            try {
                if(!TextUtils.isEmpty(path)){
                    bitmap = BitmapFactory.decodeFile(path);
                }else if(!TextUtils.isEmpty(url)){
                    bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
                }
                if (bitmap == null) {
                    return;
                }
                WXImageObject imageObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imageObj;

                // Scales to a fixed 120x150 thumbnail before the source is recycled; a failed
                // decode has already returned above.
                Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
                bitmap.recycle();
                msg.thumbData = Utils.bmpToByteArray(bitmap2, true);  // 设置缩略图
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = mTargetScene;
                api.sendReq(req);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            showToast("图片链接错误");
        }
    }
    /**
     * Sets scene 1 and delegates; nothing here sets mTargetScene back, so later sends from this
     * activity keep scene 1 unless a caller changes it.
     */
    protected void sendImageWeChatPyq(String path,String url){
        mTargetScene = 1;
        sendImageWeChat(path,url);
    }
    protected void sendWeChatPyq(String title,String content,String webpageUrl,String path,String url){
        mTargetScene = 1;
        sendWeChat(title,content,webpageUrl,path,url);
    }

    /**
     * Shares a link card whose thumbnail comes from the first usable source: the local path
     * through Utils.extractThumbNail at 120x150, else the downloaded URL image scaled to 120x150,
     * else the app icon decoded as RGB_565. Only the URL branch stops on a failed decode.
     */
    protected void sendWeChat(String title,String content,String webpageUrl,String path,String url){
        try{
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = content;

            Bitmap bitmap = null;
            if(!TextUtils.isEmpty(path)){
                bitmap = Utils.extractThumbNail(path, 120, 150, true);
            }else if(!TextUtils.isEmpty(url)){
                Bitmap bitmap1 = BitmapFactory.decodeStream(new URL(url).openStream());
                if (bitmap1 == null) {
                    return;
                }
                bitmap = Bitmap.createScaledBitmap(bitmap1, 120, 150, true);
                bitmap1.recycle();
            }else{
                BitmapFactory.Options options=new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon, options);
            }
            msg.thumbData = Utils.bmpToByteArray(bitmap, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = mTargetScene;
            api.sendReq(req);
        }catch (IOException e){
            e.printStackTrace();
        }


    }

    /**
     * Tags a request with its type and the current millisecond count, e.g. "webpage" followed by
     * the digits of System.currentTimeMillis(); a null type gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    protected void copyLink(String link){
        if(BynUtils.copyRecommend(this,link))
            showToast("复制成功");
    }
    /**
     * A non-empty image path wins over the link: the QR code in that image is decoded in the
     * background and its text is copied instead, so the toast comes later and only if copying
     * succeeds.
     */
    protected void copyLink(String link,String path){
        if(!TextUtils.isEmpty(path)){
            parsePhoto(path, true);
        }else{
            if(BynUtils.copyRecommend(this,link))
                showToast("复制成功");
        }
    }
    /**
     * The path reaches the task through its constructor; the value passed to execute is not read
     * by doInBackground.
     */
    public void parsePhoto(String path, boolean isCopyLink) {
        QrCodeAsyncTask task = new QrCodeAsyncTask(this, path, isCopyLink);
        task.execute(path);
    }

    /**
     * With isCopyLink the decoded text is copied as is, even when decoding found nothing;
     * otherwise an empty result shows a toast and still opens the web page with an empty URL.
     */
    public void handleQrCode(String qrcode, boolean isCopyLink) {
        if (isCopyLink) {
            if(BynUtils.copyRecommend(this, qrcode)){
                showToast("复制成功");
            }
        } else {
            if (TextUtils.isEmpty(qrcode)) {
                showToast("该图片无法识别二维码");
                handleQrCodeResult("");
            } else {
                handleQrCodeResult(qrcode);
            }
        }
    }
    public void handleQrCodeResult(String url) {
        Map<String,Object> parmaMap = new HashMap<>();
        parmaMap.put("0",url);
        parmaMap.put("1","");
        jumpActivity(WebActivity.class,true,parmaMap);
    }
    /**
     * Static and holding the activity only weakly, so a pending decode does not keep a finished
     * activity alive; the result is dropped when the activity is gone.
     */
    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {
        private WeakReference<Activity> mWeakReference;
        private String path;
        private boolean isCopyLink;
        public QrCodeAsyncTask(Activity activity, String path, boolean isCopyLink) {
            mWeakReference = new WeakReference<>(activity);
            this.path = path;
            this.isCopyLink  = isCopyLink;
        }

        @Override
        protected String doInBackground(String... params) {
            String qrcode = QRCodeParseUtils.syncDecodeQRCode(path);
            return qrcode;
        }

        @Override
        protected void onPostExecute(String qrcode) {
            super.onPostExecute(qrcode);
            // The cast requires the constructor's activity to be a
            // BaseProjectShareFragmentActivity; any other Activity throws ClassCastException here.
            BaseProjectShareFragmentActivity activity = (BaseProjectShareFragmentActivity)mWeakReference.get();
            if (activity != null) {
                activity.handleQrCode(qrcode, isCopyLink);
            }
        }
    }
}
