/*
 * Chooses which GDT ad wrapper to build for an ad slot. createAd first matches the slot's alli
 * value against seven fixed codes, each tied to one wrapper class. Any other value falls back to
 * createAdByName, which picks by the requested ad name and, for vertical feeds, by alli again.
 * Every wrapper is built with the slot's app id, and the single shared factory is reached through
 * getInstance.
 */
package cn.jiguang.junion.gdt;

import cn.jiguang.junion.gdt.ad.GdtBannerAd;
import cn.jiguang.junion.gdt.ad.GdtFullScreenAd;
import cn.jiguang.junion.gdt.ad.GdtInterstitialAd;
import cn.jiguang.junion.gdt.ad.GdtNativeExpressAd;
import cn.jiguang.junion.gdt.ad.GdtRewardVideoAd;
import cn.jiguang.junion.gdt.ad.GdtSplashAd;
import cn.jiguang.junion.gdt.ad.GdtVerticalFeedAd;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.provider.AdProvider;

public class GdtAdFactory {

    private GdtAdFactory() {
    }

    public static GdtAdFactory getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The alli code takes priority over the ad name. For example, alli 1004 yields a native
     * express ad even when name is SPLASH. A null result can come only from the fallback.
     */
    public AdProvider createAd(AdBottom bottom, JGAdConstants.AdName name){
        AdProvider adProvider;
        String appId = bottom.getAppid();
        switch (bottom.getAlli()) {
            case 1000:
                adProvider = new GdtSplashAd(appId);
                break;
            case 1001:
                adProvider = new GdtBannerAd(appId);
                break;
            case 1002:
                adProvider = new GdtInterstitialAd(appId);
                break;
            case 1003:
                adProvider = new GdtFullScreenAd(appId);
                break;
            case 1004:
                adProvider = new GdtNativeExpressAd(appId);
                break;
            case 1005:
                adProvider = new GdtVerticalFeedAd(appId);
                break;
            case 1006:
                adProvider = new GdtRewardVideoAd(appId);
                break;
            default:
                adProvider = createAdByName(bottom, name);
                break;
        }

        return adProvider;
    }

    /**
     * Any name without a case here, and FEED_VERTICAL with an alli other than 29, 22 or 21,
     * reaches the final return null. GdtAdapter reports that as a type error.
     */
    private AdProvider createAdByName(AdBottom bottom, JGAdConstants.AdName name) {
        switch (name) {
            case SPLASH:
                return new GdtSplashAd(bottom.getAppid());
            case PRE_PLAYER:
            case POST_PLAYER:
            case PAUSE_PLAYER:
            case BANNER:
            case FEED:
                return new GdtNativeExpressAd(bottom.getAppid());
            // Example: alli 21 gives a vertical feed ad and alli 22 or 29 gives a native express
            // ad. Alli 30 breaks out to the null return.
            case FEED_VERTICAL:
                if (bottom.getAlli() == 29
                        || bottom.getAlli() == 22) {
                    return new GdtNativeExpressAd(bottom.getAppid());
                } else if (bottom.getAlli() == 21) {
                    return new GdtVerticalFeedAd(bottom.getAppid());
                }
                break;
            case EXPRESS_BANNER:
                return new GdtBannerAd(bottom.getAppid());
            case FULL_SCREEN:
                return new GdtFullScreenAd(bottom.getAppid());
            case VERTICAL_INTERSTITIAL:
            case H5_INTERSTITIAL:
            case FEED_INTERSTITIAL:
            case PLAYER_INTERSTITIAL:
                    return new GdtInterstitialAd(bottom.getAppid());
            case REWARD_VIDEO:
                return new GdtRewardVideoAd(bottom.getAppid());
        }

        return null;
    }

    /**
     * Holder is initialized only on the first getInstance call, and class initialization runs
     * once, so every call returns the same factory.
     */
    private static class Holder {
        private static final GdtAdFactory INSTANCE = new GdtAdFactory();
    }
}
