/*
 * A static helper that detaches a view from its current parent so it can be added to another; the
 * class cannot be instantiated.
 */
package com.rennolix.tjp.tiktok.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * 功能:短视频播放用到的小工具
 */
public final class Utils {

    private Utils() {
    }

    /**
     * 将View从父控件中移除，以便加入另一个父控件
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        // A null parent, or a parent that is not a ViewGroup, leaves the view untouched.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
