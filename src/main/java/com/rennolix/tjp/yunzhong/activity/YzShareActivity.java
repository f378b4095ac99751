/*
 * Share menu shown as a panel along the bottom of the screen, for a YzShareModel passed under
 * extra "0". It offers three actions, sendWeChat, sendWeChatPyq and copyLink, all provided by
 * BaseProjectShareFragmentActivity. This class only gathers the model's title, description, link,
 * path and image URL and hands them to those helpers. Every action finishes the screen, and so
 * does cancel. A missing model is reported with a toast, and the screen is finished in onCreate.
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

public class YzShareActivity extends BaseProjectShareFragmentActivity {

    private LinearLayout weChatBtn;
    private LinearLayout shareWeChatPyqBtn;
    private LinearLayout linkBtn;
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
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The model is read before super.onCreate, so it is set for any setup that follows. A null
        // value is dealt with once the base onCreate returns.
        yzShareModel = (YzShareModel) getIntent().getSerializableExtra("0");
        super.onCreate(savedInstanceState);

        // Every share action reads yzShareModel, so a null model ends the screen right after the
        // toast.
        if (yzShareModel == null) {
            showToast("分享数据错误");
            finishActivity();
        }
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_share_activity);
    }

    @Override
    public void findViewById() {
        Window window = getWindow();
        // Zero padding with full width, content height and bottom gravity turns the window into a
        // bottom panel.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置对话框的大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        //设置点击外部弹窗消失
        setFinishOnTouchOutside(true);

        weChatBtn = (LinearLayout) findViewById(R.id.weChatBtn);
        shareWeChatPyqBtn = (LinearLayout) findViewById(R.id.shareWeChatPyqBtn);
        linkBtn = (LinearLayout) findViewById(R.id.linkBtn);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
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
                // The send runs on a newly started thread, and finishActivity is called from that
                // same thread once sendWeChat returns.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The argument order is title, description, link, path, image URL,
                        // matching the helper's parameters.
                        sendWeChat(yzShareModel.getTitle(),
                                yzShareModel.getDesc(),
                                yzShareModel.getLink(),
                                yzShareModel.getPath(),
                                yzShareModel.getImgUrl());
                        finishActivity();
                    }
                }).start();
            }
        });

        shareWeChatPyqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the chat button: sendWeChatPyq gets the same five fields in the
                // same order on a new thread, then the screen finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        sendWeChatPyq(yzShareModel.getTitle(),
                                yzShareModel.getDesc(),
                                yzShareModel.getLink(),
                                yzShareModel.getPath(),
                                yzShareModel.getImgUrl());
                        finishActivity();
                    }
                }).start();
            }
        });

        linkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied text is the title, one space, then the link: title T and link L give "T
                // L". This runs on the UI thread, and the screen finishes straight after.
                copyLink(yzShareModel.getTitle() + " "+yzShareModel.getLink());
                finishActivity();
            }
        });
    }

    @Override
    public boolean initClipboard() {
        return false;
    }
}
