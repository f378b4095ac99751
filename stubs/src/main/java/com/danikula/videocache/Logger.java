/* Stand-in for AndroidVideoCache's Logger (DKPlayer fork, not served): turns the cache's log output on or off. */
package com.danikula.videocache;

import android.util.Log;

public final class Logger {
    private static final String TAG = "VideoCache";
    private static boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    static void debug(String message) {
        if (debug) Log.d(TAG, message);
    }

    static void error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
