/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsSplashScreenAd (SDK not served, not rebuilt): the
 * splash is a Fragment showing a plain placeholder with a "跳过" text; it reports show start once on screen, a
 * click on it, a skip on "跳过", and show end after 5 seconds. */
package com.kwad.sdk.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.qq.e.comm.util.PlaceholderAdView;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    KsSplashScreenAd() {
    }

    public Fragment getFragment(SplashScreenAdInteractionListener listener) {
        SplashFragment fragment = new SplashFragment();
        fragment.listener = listener;
        return fragment;
    }

    public static class SplashFragment extends Fragment {
        private static final long SHOW_TIME = 5000;

        private SplashScreenAdInteractionListener listener;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final Runnable showEnd = () -> {
            if (listener != null) listener.onAdShowEnd();
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new PlaceholderAdView(inflater.getContext(), "跳过", new PlaceholderAdView.Callback() {
                @Override
                public void onShow() {
                    if (listener != null) listener.onAdShowStart();
                    handler.postDelayed(showEnd, SHOW_TIME);
                }

                @Override
                public void onClick() {
                    if (listener != null) listener.onAdClicked();
                }

                @Override
                public void onClose() {
                    handler.removeCallbacks(showEnd);
                    if (listener != null) listener.onSkippedAd();
                }
            });
        }

        @Override
        public void onDestroyView() {
            handler.removeCallbacks(showEnd);
            super.onDestroyView();
        }
    }
}
