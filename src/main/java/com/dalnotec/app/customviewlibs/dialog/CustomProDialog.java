/*
 * Loading dialog showing a spinning ProgressBar on a transparent window, with no title bar and not
 * closed by outside touches.
 */
package com.dalnotec.app.customviewlibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中对话框：透明背景上一个转圈的进度条，不能点外部关闭。
 */
public class CustomProDialog extends Dialog {

    public CustomProDialog(Context context) {
        super(context);
        // Must come before setContentView on the next line; requesting a window feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }
}
