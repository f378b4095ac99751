/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsFeedAd (SDK not served, not rebuilt): a feed ad. Its
 * view is a plain placeholder that reports the ad shown once on screen, a click on it, and dislike on its "×"
 * (which removes it). */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.PlaceholderAdView;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }

    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = new PlaceholderAdView(context, "×", new PlaceholderAdView.Callback() {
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
                    if (feedView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) feedView.getParent()).removeView(feedView);
                    }
                    if (listener != null) listener.onDislikeClicked();
                }
            });
        }
        return feedView;
    }
}
