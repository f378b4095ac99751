/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.nativ.NativeExpressAD (SDK not served, not rebuilt):
 * loadAD(count) reports that many loaded express ad views (or the SDK's error for a missing app or placement id
 * or a count below 1). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds count placeholder views and calls onADLoaded at once on the caller's thread, with no
 * network request, unlike the SDK; the video option and play policy are stored but never read
 * here.
 */
public class NativeExpressAD {

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }

    private final Context context;
    private final ADSize adSize;
    private final String appId;
    private final String posId;
    private final NativeExpressADListener listener;
    private VideoOption videoOption;
    private int videoPlayPolicy;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setVideoPlayPolicy(int videoPlayPolicy) {
        this.videoPlayPolicy = videoPlayPolicy;
    }

    public void loadAD(int count) {
        if (listener == null) return;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId) || count < 1 || adSize == null) {
            listener.onNoAD(new AdError(AdError.PARAM_ERROR, "appId, posId, size or count is illegal"));
            return;
        }
        List<NativeExpressADView> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(new NativeExpressADView(context, adSize, listener));
        }
        listener.onADLoaded(list);
    }
}
