/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.splash.SplashAD (SDK not served, not rebuilt):
 * fetchAdOnly reports a loaded splash (or the SDK's error for a missing app or placement id); showAd puts a plain
 * placeholder with a "跳过" text into the container, reports present and exposure, a click on it, a tick every
 * second, and dismissed when skipped or after 5 seconds. */
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAdView;

public class SplashAD {

    private static final long SHOW_TIME = 5000;
    // 广告有效期
    private static final long EXPIRE_TIME = 30 * 60 * 1000;

    private final Context context;
    private final String appId;
    private final String posId;
    private final SplashADListener listener;
    // 拉取广告超时(ms)
    private final int fetchDelay;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private PlaceholderAdView adView;
    private long leftTime;

    public SplashAD(Context context, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
        // Stored only: no fetch timeout is applied here, unlike the SDK, where fetchDelay bounds
        // how long the fetch may take.
        this.fetchDelay = fetchDelay;
    }

    public void fetchAdOnly() {
        if (listener == null) return;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(AdError.PARAM_ERROR, "appId or posId is empty"));
            return;
        }
        loaded = true;
        // Reported inside fetchAdOnly, unlike the SDK, which fetches over the network and reports
        // later.
        listener.onADLoaded(SystemClock.elapsedRealtime() + EXPIRE_TIME);
    }

    public void showAd(ViewGroup container) {
        if (!loaded || listener == null || container == null || adView != null) return;
        adView = new PlaceholderAdView(context, "跳过", new PlaceholderAdView.Callback() {
            @Override
            public void onShow() {
                listener.onADExposure();
            }

            @Override
            public void onClick() {
                listener.onADClicked();
            }

            @Override
            public void onClose() {
                dismiss();
            }
        });
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADPresent();
        leftTime = SHOW_TIME;
        tick.run();
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (adView == null) return;
            listener.onADTick(leftTime);
            if (leftTime <= 0) {
                dismiss();
                return;
            }
            leftTime -= 1000;
            handler.postDelayed(this, 1000);
        }
    };

    private void dismiss() {
        if (adView == null) return;
        handler.removeCallbacks(tick);
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        listener.onADDismissed();
    }
}
