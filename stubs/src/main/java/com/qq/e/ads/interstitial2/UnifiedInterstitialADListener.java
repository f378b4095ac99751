/* Stand-in for the GDT (Tencent ads) SDK interface com.qq.e.ads.interstitial2.UnifiedInterstitialADListener (SDK
 * not served, not rebuilt): interstitial events. */
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
    void onADReceive();

    void onVideoCached();

    void onNoAD(AdError adError);

    void onADOpened();

    void onADExposure();

    void onADClicked();

    void onADLeftApplication();

    void onADClosed();
}
