/*
 * Shows a bottom-anchored, half-screen-height picker of area codes parsed from a JSON string
 * resource, and preselects the entry whose name matches the name passed in the launching intent.
 * Tapping a row makes it the only selected entry. Typing in the search box filters the list by
 * name or code once typing pauses for 600 ms. Confirming posts the chosen model as a sticky event
 * and finishes, or shows a toast if nothing is chosen. The chosen model is kept in areaCodeModel,
 * which the preselection loop, the item click listener and the OK handler all share.
 */
package com.rennolix.tjp.activity.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.login.AreaCodeAdapter;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.utils.EventUtil;
import com.rennolix.tjp.yunzhong.model.login.AreaCodeModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 区号选择
 */
public class AreaCodeDialogActivity extends BaseProjectFragmentActivity {

    /**
     * Intent extra key under which the caller passes the name of the area to preselect.
     */
    public final static String DIALOG_AREA_CODE = "areaCodeDialog";

    /**
     * The anonymous TypeToken subclass captures the generic List<AreaCodeModel> type, so Gson can
     * turn the JSON array into a typed list.
     */
    private final Type typeArea = new TypeToken<List<AreaCodeModel>>() {
    }.getType();

    /**
     * Current selection. It stays null until a preselection match or a tap, and OK refuses to
     * continue while it is null.
     */
    private AreaCodeModel areaCodeModel;

    /**
     * Reused search-result buffer that is cleared and refilled on each non-empty query and then
     * handed to the adapter as its data.
     */
    private final List<AreaCodeModel> searchList = new ArrayList<>();
    private String codeName;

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

    @Override
    public void setContentView() {
        setContentView(R.layout.dialog_area_activity);
    }

    @Override
    public void setListener() {

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void findViewById() {
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Half the display height, e.g. 2000 px gives 1000 px. Together with full width and bottom
        // gravity below, the window sits at the bottom of the screen.
        lp.height = (int) (d.getHeight() * 0.5);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        setFinishOnTouchOutside(true);

        TextView cancel = (TextView) findViewById(R.id.cancel);
        TextView OK = (TextView) findViewById(R.id.OK);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler);
        EditText etSearch = (EditText) findViewById(R.id.etSearch);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            codeName = bundle.getString(DIALOG_AREA_CODE);
        }

        final List<AreaCodeModel> areaCodeModelList = gson.fromJson(getResources().getString(R.string.areaCode), typeArea);
        int defaultIndex = -1;
        // The loop has no break, so every entry with a matching name is marked selected, and the
        // last match sets defaultIndex and areaCodeModel.
        if (!TextUtils.isEmpty(codeName)) {
            for (AreaCodeModel areaCode : areaCodeModelList) {
                if (areaCode.getName().equals(codeName)) {
                    areaCode.setSelect(true);
                    defaultIndex = areaCodeModelList.indexOf(areaCode);
                    areaCodeModel = areaCode;
                }
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        if (defaultIndex != -1) {
            // Scrolls so the preselected row sits at the top of the list with zero offset.
            layoutManager.scrollToPositionWithOffset(defaultIndex, 0);
        }
        AreaCodeAdapter mAdapter = new AreaCodeAdapter(areaCodeModelList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // getData returns whatever list the adapter shows now, which may be the filtered
                // searchList, so position indexes the visible rows rather than the full list.
                List<AreaCodeModel> areaCodeModelList = mAdapter.getData();
                areaCodeModel = areaCodeModelList.get(position);
                for (AreaCodeModel areaCode : areaCodeModelList) {
                    // Selection flags live on the shared model objects, so a tap made in a
                    // filtered view still shows after the full list comes back.
                    areaCode.setSelect(areaCode.getName().equals(areaCodeModel.getName()));
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void run() {
                // Runs on the main thread through the handler. A query that is empty or only
                // whitespace restores the full list.
                String search = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    mAdapter.setNewData(areaCodeModelList);
                } else {
                    if (!searchList.isEmpty()) {
                        searchList.clear();
                    }
                    for (AreaCodeModel areaCode : areaCodeModelList) {
                        // The non-short-circuit | evaluates both calls. Matching is a
                        // case-sensitive substring test on either the name or the code.
                        if (areaCode.getName().contains(search) | areaCode.getCode().contains(search)) {
                            searchList.add(areaCode);
                        }
                    }
                    mAdapter.setNewData(searchList);
                }
                mAdapter.notifyDataSetChanged();
            }
        };

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: each text change cancels the pending search and schedules a new one,
                // so filtering runs once, 600 ms after the last keystroke.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 600);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancel.setOnClickListener(view -> finishActivity());

        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (areaCodeModel == null) {
                    showToast("请选择~");
                    return;
                }
                // Posted as a sticky event, so a subscriber that registers after this activity
                // finishes still receives the selection.
                EventUtil.postStickyEvent(areaCodeModel);
                finishActivity();
            }
        });
    }
}
