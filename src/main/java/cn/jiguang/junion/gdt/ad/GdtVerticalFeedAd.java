package cn.jiguang.junion.gdt.ad;

/**
 * Ad for the vertical video feed (alli 1005, or FEED_VERTICAL with alli 21); it loads and shows
 * as GdtNativeExpressAd.
 */
public class GdtVerticalFeedAd extends GdtNativeExpressAd {

    /**
     * Adds nothing; all loading and showing comes from GdtNativeExpressAd.
     */
    public GdtVerticalFeedAd(String appId) {
        super(appId);
    }
}
