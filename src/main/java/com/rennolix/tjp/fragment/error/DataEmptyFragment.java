/*
 * Shows an empty-data placeholder, an icon and a tip text taken from the fragment arguments, with
 * the icon acting as a reload button. The host creates it with a Bundle, sets a ReloadCallback and
 * adds it to a container. onFragmentCreate reads the arguments before setFragmentListener applies
 * them to the views.
 */
package com.rennolix.tjp.fragment.error;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;

/**
 * 数据为空
 *
 */
public class DataEmptyFragment extends BaseProjectFragment {

    private LinearLayout mainView;
    private ImageView icon;
    private TextView tips;

    /* 图标id */
    private int iconId = 0;
    /* 提示 */
    private String tipsStr;

    /**
     * Implemented by the host so that a tap on the icon can ask it to load again.
     */
    public interface ReloadCallback {
        void reload();
    }

    /* 重新加载接口 */
    private ReloadCallback reloadCallback;

    /**
     * Requires non-null arguments: key "0" is a drawable resource id (0 when absent) and key "1"
     * is the tip, which may be null.
     */
    @Override
    public void onFragmentCreate() {

        // 获取图片ID
        iconId = getArguments().getInt("0");
        // 获取提示语
        tipsStr = getArguments().getString("1");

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
    public int setFragmentContentView() {
        return R.layout.data_empty_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        mainView = (LinearLayout) view.findViewById(R.id.mainView);
        icon = (ImageView) view.findViewById(R.id.icon);
        tips = (TextView) view.findViewById(R.id.tips);
    }

    @Override
    public void setFragmentListener() {

        // Non-positive ids and empty tips keep whatever the layout shows by default.
        if (iconId > 0)
            icon.setImageResource(iconId);
        if (!TextUtils.isEmpty(tipsStr))
            tips.setText(tipsStr);

        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before setReloadCallback has been called does nothing.
                if (reloadCallback != null)
                    reloadCallback.reload();
            }
        });

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object obj) {

    }

    public void setReloadCallback(ReloadCallback reloadCallback) {
        this.reloadCallback = reloadCallback;
    }
}
