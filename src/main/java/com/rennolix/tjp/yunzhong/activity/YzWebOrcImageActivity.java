/*
 * Bottom-sheet image action menu that gets a YzShareModel under extra key "0" and offers QR
 * recognition, saving to the gallery, link copying, two WeChat shares and cancel. The QR and save
 * actions use the network image URL when there is one and fall back to the local path. Network
 * images go through the base class download. That download returns through fileDownloadCompleted
 * with the type given when it started: 0 to save and close, 1 to parse as a QR code. A QR result
 * that starts like a web address opens WebActivity; any other text is offered for copying in a
 * dialog.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.web.WebActivity;
import com.rennolix.tjp.base.BaseProjectShareFragmentActivity;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;

import java.util.HashMap;
import java.util.Map;

public class YzWebOrcImageActivity extends BaseProjectShareFragmentActivity implements View.OnClickListener{

    //UI Object
    private LinearLayout qrcodeBtn;
    private LinearLayout albumBtn;
    private LinearLayout linkBtn;
    private LinearLayout weChatBtn;
    private LinearLayout shareWeChatPyqBtn;
    private Button cancelBtn;

    //Data Object
    private YzShareModel yzShareModel;

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is read before super.onCreate, so it is already assigned when any setup hook
        // the base class runs during creation uses it.
        yzShareModel = (YzShareModel) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
        // A missing model is reported with a toast, and the activity is closed at once instead of
        // showing the menu.
        if (yzShareModel == null){
            showToast("分享数据错误");
            finishActivity();
        }

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_web_orc_image_activity);
    }

    @Override
    public void findViewById() {
        /*
         * 设置布局显示目标
         */
        Window window = getWindow();
        //消除边距
        View decorView = window.getDecorView();
        // Clearing the decor padding and setting width MATCH_PARENT, height WRAP_CONTENT and
        // gravity BOTTOM makes the window a full-width panel along the bottom edge.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置控件的位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        //设置触摸屏幕以外的区域退出
        setFinishOnTouchOutside(true);
        qrcodeBtn = findViewById(R.id.qrcodeBtn);
        albumBtn = findViewById(R.id.albumBtn);
        linkBtn = findViewById(R.id.linkBtn);
        weChatBtn = findViewById(R.id.weChatBtn);
        shareWeChatPyqBtn = findViewById(R.id.shareWeChatPyqBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
    }

    @Override
    public void setListener() {
        qrcodeBtn.setOnClickListener(this);
        albumBtn.setOnClickListener(this);
        linkBtn.setOnClickListener(this);
        weChatBtn.setOnClickListener(this);
        shareWeChatPyqBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //二维码识别
            case R.id.qrcodeBtn:
                //网络二维码
                if (!TextUtils.isEmpty(yzShareModel.getImgUrl())){
                    // Type 1 marks this download for QR parsing, so the saved file comes back
                    // through case 1 of fileDownloadCompleted. If both the URL and the path are
                    // empty, nothing happens and the menu stays open.
                    downloadGoodsImg(yzShareModel.getImgUrl(), 1);
                }else if (!TextUtils.isEmpty(yzShareModel.getPath())){
                    //本地二维码
                    parsePhoto(yzShareModel.getPath(), false);
                }
                break;
            //保存图片
            case R.id.albumBtn:
                //网络图片
                if (!TextUtils.isEmpty(yzShareModel.getImgUrl())){
                    // Type 0 marks a plain save; case 0 of fileDownloadCompleted hands the file to
                    // the base class and closes the menu.
                    downloadGoodsImg(yzShareModel.getImgUrl(), 0);
                }else if (!TextUtils.isEmpty(yzShareModel.getPath())){
                    //本地图片
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    String path = yzShareModel.getPath();
                    Uri build = Uri.parse("file://" + path);
                    intent.setData(build);
                    sendBroadcast(intent);
                    showToast("成功");
                    finishActivity();
                }
                break;
            //复制链接
            case R.id.linkBtn:
                // Both the image URL and the local path go to the two-argument copyLink, and the
                // menu closes straight after.
                copyLink(yzShareModel.getImgUrl(), yzShareModel.getPath());
                finishActivity();
                break;
            //微信好友
            case R.id.weChatBtn:
                // The share runs on a new worker thread, and finishActivity is called from that
                // thread once sendImageWeChat returns; the Moments button below follows the same
                // pattern.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendImageWeChat(yzShareModel.getPath(), yzShareModel.getImgUrl());
                        finishActivity();
                    }
                }).start();
                break;
            //微信朋友圈
            case R.id.shareWeChatPyqBtn:
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendImageWeChatPyq(yzShareModel.getPath(), yzShareModel.getImgUrl());
                        finishActivity();
                    }
                }).start();
                break;
            //取消
            case R.id.cancelBtn:
                finishActivity();
                break;
        }
    }

    //异步下载图片方法处理
    @Override
    public void fileDownloadCompleted(String savePath, int type) {
        // Types other than 0 and 1 fall through the switch and leave the activity open.
        switch (type) {
            //下载图片
            case 0:
                super.fileDownloadCompleted(savePath, type);
                finishActivity();
                break;
            //解析二维码
            case 1:
                // The downloaded file goes to the same parsePhoto call that the local-path branch
                // of the QR button uses.
                parsePhoto(savePath, false);
                break;
        }
    }

    //二维码识别返回的结果
    @Override
    public void handleQrCodeResult(String qrCode) {
        // An empty result closes the menu without any message.
        if (TextUtils.isEmpty(qrCode)){
            finishActivity();
            return;
        }
        if (qrCode.startsWith("https") || qrCode.startsWith("HTTPS") || qrCode.startsWith("http") || qrCode.startsWith("HTTP")) {
            Map<String, Object> params = new HashMap<>();
            // Keys "0" and "1" carry the URL and the page title to WebActivity.
            params.put("0", qrCode);
            params.put("1", "二维码识别");
            jumpActivity(WebActivity.class, true, params);
        }else {
            copyQrCode(qrCode);
        }
    }

    /**
     * Shows the decoded text with a cancel button and a copy button. Both buttons dismiss the
     * dialog, only the copy button passes the text to copyLink, and neither one closes the
     * activity here.
     */
    private void copyQrCode(final String content){
        showSweetDialog("提示", content, "取消", "复制", new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
            }
        }, new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dismissInitSweetAlertDialog();
                copyLink(content);
            }
        });
    }

}
