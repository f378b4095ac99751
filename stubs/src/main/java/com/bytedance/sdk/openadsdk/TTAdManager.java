/* Stand-in for the Pangle SDK class com.bytedance.sdk.openadsdk.TTAdManager (SDK not served, not rebuilt): makes
 * the loader for a context. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
