/* Stand-in for the GDT (Tencent ads) SDK interface com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener
 * (SDK not served, not rebuilt): video events of an interstitial. The placeholder ad plays no video, so none is
 * reported. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoPageOpen();

    void onVideoPageClose();

    void onVideoReady(long videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onVideoError(AdError adError);
}
