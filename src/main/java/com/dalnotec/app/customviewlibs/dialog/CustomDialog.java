/*
 * Base dialog with no title bar that stays open when the area outside it is touched.
 */
package com.dalnotec.app.customviewlibs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * 通用对话框：无标题、点击外部不关闭，内容由使用者 setContentView 设置。
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Must run before any content is added, which is why it sits in the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }
}
