/*
 * Reads the default display's pixel width and height through the given Activity's window manager,
 * filling a new DisplayMetrics on each call.
 */
package com.dalnotec.app.customviewlibs.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸工具。
 */
public final class BaseParentsUtil {

    private BaseParentsUtil() {
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getDisplayMetricsWidth(Activity activity) {
        return getDisplayMetrics(activity).widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getDisplayMetricsHeight(Activity activity) {
        return getDisplayMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // The display is queried again on every call, so the results follow rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
