/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.interstitial2.UnifiedInterstitialAD (SDK not served,
 * not rebuilt): loading reports a received ad (or the SDK's error for a missing app or placement id); showing opens
 * a dialog with a plain placeholder that reports exposure, a click, and close when the dialog goes. The full-screen
 * form shows the same placeholder filling the screen. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAdView;

public class UnifiedInterstitialAD {

    private final Activity activity;
    private final String appId;
    private final String posId;
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    // 视频时长限制(秒)
    private int maxVideoDuration;
    private int minVideoDuration;
    private boolean loaded;
    private Dialog dialog;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Stored only, as are the duration limits, unlike the SDK, which applies them to video ads.
     */
    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void setMaxVideoDuration(int maxVideoDuration) {
        this.maxVideoDuration = maxVideoDuration;
    }

    public void setMinVideoDuration(int minVideoDuration) {
        this.minVideoDuration = minVideoDuration;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        if (listener == null) return;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onNoAD(new AdError(AdError.PARAM_ERROR, "appId or posId is empty"));
            return;
        }
        loaded = true;
        listener.onADReceive();
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show(Activity activity) {
        showDialog(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        showDialog(activity, true);
    }

    private void showDialog(Activity activity, boolean fullScreen) {
        if (!loaded || listener == null || dialog != null) return;
        dialog = PlaceholderAdView.showDialog(activity, "×", fullScreen, () -> {
            if (listener != null) listener.onADExposure();
        }, () -> {
            if (listener != null) listener.onADClicked();
        }, () -> {
        }, d -> {
            dialog = null;
            if (listener != null) listener.onADClosed();
        });
        listener.onADOpened();
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
