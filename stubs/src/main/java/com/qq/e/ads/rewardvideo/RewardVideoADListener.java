/* Stand-in for the GDT (Tencent ads) SDK interface com.qq.e.ads.rewardvideo.RewardVideoADListener (SDK not
 * served, not rebuilt): reward video events. */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onReward();

    void onADClick();

    void onVideoComplete();

    void onADClose();

    void onError(AdError adError);
}
