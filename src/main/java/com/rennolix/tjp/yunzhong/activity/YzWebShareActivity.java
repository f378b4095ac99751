/*
 * Bottom-sheet share menu for a web page, fed by a YzShareModel under extra key "0". Its buttons
 * share the title, description, link and image to WeChat friends or Moments on worker threads,
 * copy the title and link, ask the caller to reload, or cancel. The refresh button is the only one
 * that sets RESULT_OK, so the caller can tell a reload request from the other ways this menu
 * closes.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectShareFragmentActivity;
import com.rennolix.tjp.yunzhong.model.share.YzShareModel;

public class YzWebShareActivity extends BaseProjectShareFragmentActivity {

    //UI Object
    private LinearLayout weChatBtn;
    private LinearLayout shareWeChatPyqBtn;
    private LinearLayout linkBtn;
    private LinearLayout refreshBtn;
    private Button cancelBtn;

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
    public boolean initClipboard() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        // Unlike the image action menu, this one keeps the base class intent animation on.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the model is set before any hook the base class runs
        // during creation.
        yzShareModel = (YzShareModel) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);
        // Without a model, the menu shows an error toast and closes instead of opening.
        if (yzShareModel == null){
            showToast("分享数据错误");
            finishActivity();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_web_share_activity);
    }

    @Override
    public void findViewById() {
        /*
         * 设置布局显示目标
         */
        Window window = getWindow();
        //消除边距
        View decorView = window.getDecorView();
        // The window is stretched to full width, sized to its content and pinned to the bottom, so
        // it shows as a bottom sheet.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        //设置控件的位置
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        //设置触摸屏幕以外的区域退出
        setFinishOnTouchOutside(true);
        weChatBtn = findViewById(R.id.weChatBtn);
        shareWeChatPyqBtn = findViewById(R.id.shareWeChatPyqBtn);
        linkBtn = findViewById(R.id.linkBtn);
        refreshBtn = findViewById(R.id.refreshBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
    }

    @Override
    public void setListener() {
        // Cancel closes without setting a result.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        weChatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // sendWeChat gets the title, description, link, local path and image URL
                        // in that order. It runs off the main thread, and the menu is finished
                        // from that worker thread after it returns.
                        sendWeChat(yzShareModel.getTitle(), yzShareModel.getDesc(), yzShareModel.getLink(), yzShareModel.getPath(), yzShareModel.getImgUrl());
                        finishActivity();
                    }
                }).start();
            }
        });
        shareWeChatPyqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Same flow as the friend share, but through sendWeChatPyq.
                        sendWeChatPyq(yzShareModel.getTitle(), yzShareModel.getDesc(), yzShareModel.getLink(), yzShareModel.getPath(), yzShareModel.getImgUrl());
                        finishActivity();
                    }
                }).start();
            }
        });
        linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyLink(yzShareModel.getTitle() + " " + yzShareModel.getLink());
                finishActivity();
            }
        });
        refreshBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // RESULT_OK is the only result this menu sets, so the caller can treat it as a
                // request to reload the page.
                setResult(RESULT_OK);
                finishActivity();
            }
        });
    }

}
