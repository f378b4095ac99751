/* Stand-in for the GDT (Tencent ads) SDK view com.qq.e.ads.banner2.UnifiedBannerView (SDK not served, not
 * rebuilt): loadAD reports a received banner (or the SDK's error for a missing app or placement id) and puts a
 * plain placeholder in this view; it reports exposure once shown, a click on it, and close (which removes it). */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAdView;

public class UnifiedBannerView extends FrameLayout {

    private final String appId;
    private final String posId;
    private UnifiedBannerADListener listener;
    // 轮播间隔(秒)，占位广告不轮播
    private int refresh;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public void loadAD() {
        if (listener == null) return;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(AdError.PARAM_ERROR, "appId or posId is empty"));
            return;
        }
        removeAllViews();
        addView(new PlaceholderAdView(getContext(), "×", new PlaceholderAdView.Callback() {
            @Override
            public void onShow() {
                if (listener != null) listener.onADExposure();
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onADClicked();
            }

            @Override
            public void onClose() {
                if (getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(UnifiedBannerView.this);
                }
                if (listener != null) listener.onADClosed();
            }
        }), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Reported inside loadAD, unlike the SDK, which loads over the network and reports later.
        listener.onADReceive();
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
