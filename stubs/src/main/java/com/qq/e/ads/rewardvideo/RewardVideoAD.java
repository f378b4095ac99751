/* Stand-in for the GDT (Tencent ads) SDK class com.qq.e.ads.rewardvideo.RewardVideoAD (SDK not served, not
 * rebuilt): loadAD reports a loaded and cached ad (or the SDK's error for a missing app or placement id); showAD
 * opens a dialog with a plain placeholder in place of the video, reports show and exposure, a click on it, and
 * when the dialog is closed the video as watched (complete, reward) and close. */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.PlaceholderAdView;

public class RewardVideoAD {

    private final Context context;
    private final String appId;
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) return;
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
            listener.onError(new AdError(AdError.PARAM_ERROR, "appId or posId is empty"));
            return;
        }
        loaded = true;
        shown = false;
        listener.onADLoad();
        listener.onVideoCached();
    }

    // 一次加载只能展示一次
    public void showAD(Activity activity) {
        if (!loaded || shown || listener == null) return;
        shown = true;
        PlaceholderAdView.showDialog(activity, "×", true, listener::onADExpose, listener::onADClick, () -> {
        }, d -> {
            // Any close counts as watched and earns the reward, unlike the SDK, which rewards only
            // after enough of the video has played.
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
        listener.onADShow();
    }
}
