/*
 * Shows a bottom-anchored single-choice list. onCreate reads a name, the options and the current
 * value from intent extras "0", "1" and "2", and passes the current value to a ComboBoxAdapter.
 * Each tap goes through callback, which records the tapped text in comboBoxTemp and the tapped
 * position in the adapter. Confirm returns comboBoxTemp as result extra "0" only when the adapter
 * reports a non-negative position.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.adapter.ComboBoxAdapter;

import java.util.List;

public class YzComboBoxActivity extends BaseProjectFragmentActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TextView titleTv;
    private Button cancelBtn, sureBtn;
    /**
     * comboBoxTemp starts as the value passed in extra "2" and is replaced by each tapped item's
     * text. It is the value that verify returns.
     */
    private String tp_name, comboBoxTemp;
    private ComboBoxAdapter comboBoxAdapter;
    private List<String> tp_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because findViewById uses tp_name for the
        // title.
        tp_name = getIntent().getStringExtra("0");
        tp_text = getIntent().getStringArrayListExtra("1");
        comboBoxTemp = getIntent().getStringExtra("2");
        super.onCreate(savedInstanceState);
        // initView needs the recyclerView from findViewById, so it runs after super.onCreate.
        initView();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.yz_combobox_activity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void findViewById() {
        Window window = getWindow();
        // The window is stretched to full width and content height and pinned to the bottom. A
        // touch outside it closes the dialog.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setFinishOnTouchOutside(true);

        titleTv = findViewById(R.id.titleTv);
        recyclerView = findViewById(R.id.recyclerView);
        cancelBtn = findViewById(R.id.cancelBtn);
        sureBtn = findViewById(R.id.sureBtn);

        // Options are laid out as a single vertical column.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        titleTv.setText("请选择"+tp_name);
    }

    @Override
    public void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
    }

    private void initView() {
        // The adapter is built once. Later calls reuse it with new models and keep its selected
        // position.
        if (comboBoxAdapter == null) {
            comboBoxAdapter = new ComboBoxAdapter(this, tp_text, comboBoxTemp, callback);
            recyclerView.setAdapter(comboBoxAdapter);
        } else {
            comboBoxAdapter.setModels(tp_text);
            comboBoxAdapter.notifyDataSetChanged();
        }
    }

    private void verify() {
        // A negative position from getTag means no item has been tapped, so a prompt is shown and
        // no result is sent.
        if (comboBoxAdapter.getTag() < 0) {
            showToast("请选择" + tp_name);
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("0", comboBoxTemp);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Tapping item 2 with text "B" sets comboBoxTemp to "B" and calls setTag(2), so verify can
     * pass and returns "B".
     */
    private ComboBoxAdapter.ConnectCallback callback = new ComboBoxAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String tag) {
            comboBoxTemp = tag;
            comboBoxAdapter.setTag(position);
        }
    };

    /**
     * Returns false for the base switches named full screen, title view and intent animation.
     */
    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

}
