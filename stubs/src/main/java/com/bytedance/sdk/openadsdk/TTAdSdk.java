/* Stand-in for the Pangle SDK class com.bytedance.sdk.openadsdk.TTAdSdk (SDK not served, not rebuilt): entry point
 * that hands out the ad manager. */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
