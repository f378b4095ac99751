/*
 * Shows the copied text in a centred, full-width dialog window and offers a keyword search on it.
 * initView clears the stored clipboard text and reloads the keyword from the current intent, both
 * at first setup and when a new intent reaches the running screen. Search hands mode 1 and the
 * keyword to GoodsListBySearchActivity; cancel just finishes.
 */
package com.rennolix.tjp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Dialog-style screen for copied text that matched no goods exactly (extra "0" = the text): shows
 * it and offers a keyword search, the counterpart of AiSearchActivity.
 */
public class AiSearchOtherActivity extends BaseProjectFragmentActivity {
    private TextView keywordTv;
    private Button searchBtn;
    private ImageButton cancelBtn;
    private String keyword;

    @Override
    public void setContentView() {
        setContentView(R.layout.ai_search_other_activity);
    }

    @Override
    public void findViewById() {
        //设置窗口样式
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        //去掉touch窗体外的事件
        this.setFinishOnTouchOutside(false);
        keywordTv = findViewById(R.id.keywordTv);
        searchBtn = findViewById(R.id.searchBtn);
        cancelBtn = findViewById(R.id.cancelBtn);
        // Runs after the views are found, since it writes into keywordTv.
        initView();
    }

    @Override
    public void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyword was trimmed in initView, so whitespace-only text also counts as
                // empty.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请先输入关键词");
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // 1 = 关键词搜索
                map.put("0", 1);
                map.put("1", keyword);
                jumpActivity(GoodsListBySearchActivity.class, true, map);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in initView would still return the first intent and show
        // the old text.
        setIntent(intent);
        initView();
    }

    private void initView() {
        // The same copied text must not bring this screen up again.
        spImp.setClipboardInfo("");
        keyword = getIntent().getStringExtra("0");
        // A missing extra becomes empty text instead of null.
        keyword = keyword == null ? "" : keyword.trim();
        keywordTv.setText(keyword);
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }
}
