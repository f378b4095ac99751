/*
 * Single-choice picker shown as a panel along the bottom of the screen. It takes a title, an
 * option list and a preset value from the launching Intent under extras "0", "1" and "2", and
 * lists the options in a four-column grid through RadioBoxAdapter. Taps arrive through callback,
 * which updates radioTemp and the adapter's selected tag. On confirm, verify either asks the user
 * to choose or returns radioTemp under extra "0" with RESULT_OK. Cancel and a touch outside close
 * it without calling setResult.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.adapter.RadioBoxAdapter;

import java.util.List;

public class YzRadioBoxActivity extends BaseProjectFragmentActivity {

    private String tp_name; // 弹窗标题
    private List<String> tp_text; // 弹窗内容列表
    private TextView titleTv;
    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private RadioBoxAdapter radioBoxAdapter;
    private String radioTemp; // 临时存放选中的值
    private Button cancelBtn;
    private Button sureBtn;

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
        // Extras are read before super.onCreate, so tp_name, the list and the preset are all set
        // before any setup that follows, including the title built in findViewById.
        tp_name = getIntent().getStringExtra("0");
        tp_text = getIntent().getStringArrayListExtra("1");
        // radioTemp starts as the value passed under "2" and is returned as is unless a tap
        // replaces it.
        radioTemp = getIntent().getStringExtra("2");
        super.onCreate(savedInstanceState);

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
        // Zero decor padding, together with MATCH_PARENT width, WRAP_CONTENT height and BOTTOM
        // gravity, makes the window a full-width panel that is sized to its content and pinned to
        // the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置对话框的大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        //设置点击外部弹窗消失
        setFinishOnTouchOutside(true);

        titleTv = (TextView) findViewById(R.id.titleTv);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        cancelBtn = (Button) findViewById(R.id.cancelBtn);
        sureBtn = (Button) findViewById(R.id.sureBtn);
        // Four columns filled row by row: for example, 10 options form rows of 4, 4 and 2.
        gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // For tp_name "X" the title reads 请选择X. verify's toast builds the same text.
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
        // The first call builds the adapter with the options, the preset value and callback. The
        // other branch only swaps in the list on an existing adapter and redraws.
        if (radioBoxAdapter == null){
            radioBoxAdapter = new RadioBoxAdapter(this, tp_text, radioTemp, callback);
            recyclerView.setAdapter(radioBoxAdapter);
        }else{
            radioBoxAdapter.setModels(tp_text);
            radioBoxAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Assigned at construction, before onCreate, so it is already set when initView hands it to
     * the adapter.
     */
    private RadioBoxAdapter.ConnectCallback callback = new RadioBoxAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String tp_text) {
            // Keeps the tapped text as the pending answer and moves the adapter's selected
            // position to the tapped item.
            radioTemp = tp_text;
            radioBoxAdapter.setTag(position);
        }
    };

    private void verify(){
        // A negative tag counts as no selection: the user gets a toast and the picker stays open.
        if (radioBoxAdapter.getTag() < 0){
            showToast("请选择"+tp_name);
        } else {
            Intent intent = new Intent();
            // The caller reads the chosen text from extra "0" of the result Intent.
            intent.putExtra("0", radioTemp);
            setResult(RESULT_OK, intent);
            finishActivity();
        }
    }
}
