/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsDrawAd (SDK not served, not rebuilt): a draw (full
 * page video) ad. Its view is a plain placeholder that reports the ad shown once on screen and a click on it; it
 * plays no video, so no video event is reported. */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.qq.e.comm.util.PlaceholderAdView;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = new PlaceholderAdView(context, null, new PlaceholderAdView.Callback() {
                @Override
                public void onShow() {
                    if (listener != null) listener.onAdShow();
                }

                @Override
                public void onClick() {
                    if (listener != null) listener.onAdClicked();
                }

                @Override
                public void onClose() {
                }
            });
        }
        return drawView;
    }
}
