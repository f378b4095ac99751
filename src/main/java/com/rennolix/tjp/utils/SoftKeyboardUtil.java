/*
 * Static helpers for the soft keyboard, both built on InputMethodManager. Hiding needs a window
 * token from the activity. Showing first makes the EditText focusable and focused so the request
 * has a target.
 */
package com.rennolix.tjp.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘显示与隐藏
 */
public final class SoftKeyboardUtil {

    private SoftKeyboardUtil() {
    }

    /**
     * A null activity returns without effect. Any view attached to the window gives the same
     * window token, so the decor view stands in when nothing holds focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(Context context, EditText editText) {
        // editText must be non-null. showSoftInput acts only on the focused view, so focus is
        // requested before the call. SHOW_IMPLICIT lets the system decline to show the keyboard.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
