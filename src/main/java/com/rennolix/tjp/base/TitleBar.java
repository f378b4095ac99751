/*
 * Holds the title-bar widgets found by bind and applies text, images and listeners to them.
 * Callers must get true from bind before using the setters, which assume that the widgets they
 * touch exist.
 */
package com.rennolix.tjp.base;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennolix.tjp.R;

/**
 * 标题栏 base_title_view 的控件(leftBtn1/titleTextView/rightBtn1/rightBtn2/rightTextBtn1)，
 * BaseFragment 和 BaseFragmentActivity 共用。
 */
final class TitleBar {
    ImageView leftBtn1;
    ImageView rightBtn1;
    ImageView rightBtn2;
    TextView rightTextBtn1;
    TextView titleTextView;

    /**
     * 找到 root 下的标题栏控件；没有标题栏时返回 false
     */
    boolean bind(View root) {
        // Each lookup may return null if the root lacks that id; only titleTextView decides the
        // result.
        leftBtn1 = root.findViewById(R.id.leftBtn1);
        rightBtn1 = root.findViewById(R.id.rightBtn1);
        rightBtn2 = root.findViewById(R.id.rightBtn2);
        rightTextBtn1 = root.findViewById(R.id.rightTextBtn1);
        titleTextView = root.findViewById(R.id.titleTextView);
        return titleTextView != null;
    }

    void setTitle(String title) {
        titleTextView.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    void setImage(ImageView btn, int drawableRes) {
        btn.setImageResource(drawableRes);
        // This class only ever makes image buttons visible; nothing here hides one again.
        btn.setVisibility(View.VISIBLE);
    }

    void setImage(ImageView btn, int drawableRes, View.OnClickListener listener) {
        setImage(btn, drawableRes);
        // A null listener replaces any listener set earlier.
        btn.setOnClickListener(listener);
    }

    void setDrawable(ImageView btn, Drawable drawable, View.OnClickListener listener) {
        btn.setImageDrawable(drawable);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(listener);
    }

    /**
     * 右侧文字按钮
     */
    void setRightText(String text, View.OnClickListener listener) {
        rightTextBtn1.setText(text);
        // Text, visibility and listener are all replaced on each call, so passing empty text hides
        // the button.
        rightTextBtn1.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        rightTextBtn1.setOnClickListener(listener);
    }
}
