/* Stand-in for AgentWeb 4.x (com.just.agentweb, not served): wraps a real android.webkit.WebView, see AgentWeb. */
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    /** Deletes the WebView's disk cache of this app. */
    public static void clearDiskCache(Context context) {
        if (context == null) return;
        delete(new File(context.getCacheDir(), "WebView"));
        delete(new File(context.getCacheDir(), "org.chromium.android_webview"));
        delete(new File(context.getApplicationInfo().dataDir, "app_webview/Cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        if (file.exists() && !file.delete()) file.deleteOnExit();
    }
}
