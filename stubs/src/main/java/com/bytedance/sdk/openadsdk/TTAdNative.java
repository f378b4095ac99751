/* Stand-in for the Pangle SDK class com.bytedance.sdk.openadsdk.TTAdNative (SDK not served, not rebuilt): each
 * load reports the requested number of loaded express ads (or the SDK's error for an empty code id or a count
 * below 1). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    // 代码位id错误
    private static final int ERROR_CODE_ID = 40006;

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load(adSlot, listener);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        load(adSlot, listener);
    }

    /**
     * Answers before load returns; the Pangle SDK answers later, after its network request.
     */
    private void load(AdSlot adSlot, NativeExpressAdListener listener) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.codeId) || adSlot.adCount < 1) {
            listener.onError(ERROR_CODE_ID, "code id or ad count is illegal");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, adSlot));
        }
        listener.onNativeExpressAdLoad(ads);
    }
}
