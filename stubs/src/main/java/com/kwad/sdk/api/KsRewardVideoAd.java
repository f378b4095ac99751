/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsRewardVideoAd (SDK not served, not rebuilt): showing
 * opens a full-screen dialog with a plain placeholder in place of the video; it reports a click on it, and when
 * the dialog is closed the video as watched (end, reward) and the page dismissed. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.PlaceholderAdView;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private RewardAdInteractionListener listener;
    private Dialog dialog;

    KsRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (dialog != null) return;
        dialog = PlaceholderAdView.showDialog(activity, "×", true, () -> {
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
        }, d -> {
            // Any close grants the reward here; the SDK rewards only a watched video.
            dialog = null;
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onRewardVerify();
                listener.onPageDismiss();
            }
        });
    }
}
