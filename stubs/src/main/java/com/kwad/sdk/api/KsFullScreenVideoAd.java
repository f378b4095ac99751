/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsFullScreenVideoAd (SDK not served, not rebuilt):
 * showing opens a full-screen dialog with a plain placeholder in place of the video; it reports a click on it, a
 * skip on its "跳过", and the page dismissed when the dialog goes. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;

import com.qq.e.comm.util.PlaceholderAdView;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;
    private Dialog dialog;

    KsFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (dialog != null) return;
        dialog = PlaceholderAdView.showDialog(activity, "跳过", true, () -> {
        }, () -> {
            if (listener != null) listener.onAdClicked();
        }, () -> {
            if (listener != null) listener.onSkippedVideo();
        }, d -> {
            dialog = null;
            if (listener != null) listener.onPageDismiss();
        });
    }
}
