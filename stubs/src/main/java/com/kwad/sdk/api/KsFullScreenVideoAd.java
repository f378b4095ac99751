/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsFullScreenVideoAd (SDK not served, not rebuilt):
 * showing opens a full-screen dialog with a plain placeholder in place of the video; it reports a click on it, a
 * skip on its "跳过", and the page dismissed when the dialog goes. */
package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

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
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new PlaceholderAdView(activity, "跳过", new PlaceholderAdView.Callback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
                if (listener != null) listener.onAdClicked();
            }

            @Override
            public void onClose() {
                if (listener != null) listener.onSkippedVideo();
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (listener != null) listener.onPageDismiss();
        });
        dialog.show();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
