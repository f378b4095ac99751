/*
 * Shows a bottom-anchored multi-select picker. onCreate reads a name from intent extra "0", the
 * option list from "1" and a comma-joined earlier selection from "2", then builds a
 * CheckBoxAdapter over the options. Item taps pass through callback to the adapter's setTagMap, so
 * the adapter alone holds which boxes are ticked. The confirm button returns the adapter's tag
 * string as result extra "0" with RESULT_OK. The cancel button finishes without calling setResult.
 */
package com.rennolix.tjp.yunzhong.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.yunzhong.adapter.CheckBoxAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YzCheckBoxActivity extends BaseProjectFragmentActivity {

    private RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private TextView titleTv;
    private Button cancelBtn, sureBtn;
    private String tp_name, checkBoxTemp;
    private CheckBoxAdapter checkBoxAdapter;
    /**
     * checkBoxTemps starts as an empty list, so the adapter still gets a non-null preselection
     * when extra "2" is missing or empty.
     */
    private List<String> tp_text, checkBoxTemps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because findViewById builds the title from
        // tp_name.
        tp_name = getIntent().getStringExtra("0");
        tp_text = getIntent().getStringArrayListExtra("1");
        checkBoxTemp = getIntent().getStringExtra("2");
        if (!TextUtils.isEmpty(checkBoxTemp)) {
            // Splitting "a,b" gives the preselection ["a", "b"]. The resulting list is backed by
            // the split array.
            checkBoxTemps = Arrays.asList(checkBoxTemp.split(","));
        }
        super.onCreate(savedInstanceState);
        // initView runs only after super.onCreate because it needs the recyclerView assigned in
        // findViewById.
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
        // The decor padding is cleared and the window is set to full width, content height and
        // bottom gravity, so the picker sits as a sheet along the bottom edge.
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

        // Options are laid out four to a row, so eight options fill two rows.
        gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);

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
        // The adapter is created once. A repeated call only swaps in tp_text and redraws, and
        // keeps the existing selection state.
        if (checkBoxAdapter == null) {
            checkBoxAdapter = new CheckBoxAdapter(this, tp_text, checkBoxTemps, callback);
            recyclerView.setAdapter(checkBoxAdapter);
        } else {
            checkBoxAdapter.setModels(tp_text);
            checkBoxAdapter.notifyDataSetChanged();
        }
    }

    private void verify() {
        // An empty tag string means nothing is ticked, so a prompt is shown and the dialog stays
        // open.
        if (TextUtils.isEmpty(checkBoxAdapter.getTagString())) {
            showToast("请选择" + tp_name);
            return;
        }
        checkBoxTemp = checkBoxAdapter.getTagString();
        Intent intent = new Intent();
        intent.putExtra("0", checkBoxTemp);
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * The tapped position is forwarded to setTagMap. The tag argument is not used here.
     */
    private CheckBoxAdapter.ConnectCallback callback = new CheckBoxAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, String tag) {
            checkBoxAdapter.setTagMap(position);
        }
    };

    /**
     * These three overrides return false, which turns off the base class's full-screen, title-view
     * and intent-animation behaviour for this dialog.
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
