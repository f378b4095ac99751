/*
 * Bottom-sheet share screen that takes a YzShareModel from the intent, downloads its image, and
 * then either hands it to WeChat or just closes. Each share button calls assemblyMaterial, which
 * starts the download; the result comes back through fileDownloadCompleted, which acts on toTag,
 * the target chosen at click time. A permission result with request code 256 retries the download
 * after imgFilePath when the permission is granted.
 */
package com.rennolix.tjp.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectShareFragmentActivity;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;

public class ShareActivity extends BaseProjectShareFragmentActivity {

    /**
     * Targets stored in toTag; toTag starts at 0, which equals TO_WECHAT.
     */
    public static final int TO_WECHAT = 0;
    public static final int TO_SHARE_LOCAL = 1;

    private String imgUrl;
    private LinearLayout weChatBtn, shareWeChatPyqBtn, shareLocalBtn;
    private YzShareModel yzShareModel;
    public int toTag;
    private Button cancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is read from extra "0" before super.onCreate, so imgUrl is already set when
        // the base class's onCreate runs.
        yzShareModel = (YzShareModel) getIntent().getSerializableExtra("0");
        imgUrl = yzShareModel.getImgUrl();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.share_activity);
    }

    @Override
    public void findViewById() {
        /* 设置窗口属性：底部弹出、宽度铺满 */
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);//设置与 dialog 左右上下的内边距
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // A touch outside the window finishes the activity.
        setFinishOnTouchOutside(true);

        weChatBtn = findViewById(R.id.weChatBtn);
        shareWeChatPyqBtn = findViewById(R.id.shareWeChatPyqBtn);
        shareLocalBtn = findViewById(R.id.shareLocalBtn);

        String wxAppId = getResources().getString(R.string.wx_app_id);
        // Both WeChat buttons are INVISIBLE when wx_app_id is empty, so the layout keeps their
        // space.
        if (TextUtils.isEmpty(wxAppId)) {
            shareWeChatPyqBtn.setVisibility(View.INVISIBLE);
            weChatBtn.setVisibility(View.INVISIBLE);
        } else {
            shareWeChatPyqBtn.setVisibility(View.VISIBLE);
            weChatBtn.setVisibility(View.VISIBLE);
        }

        cancelBtn = findViewById(R.id.cancelBtn);
    }

    @Override
    public void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        weChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assemblyMaterial()) {
                    toTag = TO_WECHAT;
                }
            }
        });
        shareWeChatPyqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assemblyMaterial()) {
                    toTag = TO_WECHAT;
                }
            }
        });
        shareLocalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The local share sets the target before starting the download; the WeChat buttons
                // set it only after assemblyMaterial returns true.
                toTag = ShareActivity.TO_SHARE_LOCAL;
                assemblyMaterial();
            }
        });
    }


    /**
     * Returns false with a toast when there is no image URL; otherwise it starts downloading with
     * id 0 and returns true without waiting for the download.
     */
    private boolean assemblyMaterial() {
        if (TextUtils.isEmpty(imgUrl)) {
            showToast("数据错误");
            return false;
        }
        int downloadId = 0;
        downloadGoodsImg(imgUrl, downloadId);
        return true;
    }


    @Override
    public void fileDownloadCompleted(String fileUrl, int downloadId) {
        // TO_WECHAT shares and then finishes; TO_SHARE_LOCAL only finishes. Any other tag value
        // does nothing.
        switch (toTag) {
            case TO_WECHAT:
                toWeChat();
                finishActivity();
                break;
            case TO_SHARE_LOCAL:
                finishActivity();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // On code 256, a grant of the first permission sets up the image path through imgFilePath
        // and retries the download; a denial shows a toast. Other codes go to the base handler.
        switch (requestCode) {
            case 256:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    imgFilePath();
                    assemblyMaterial();
                } else {
                    showToast("未全部授权，部分功能可能无法使用！");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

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

}
