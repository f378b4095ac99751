package cn.jiguang.junion.gdt.ad;

import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;

/**
 * Express ad for the vertical video feed (FEED_VERTICAL with alli 21). Unlike GdtNativeExpressAd
 * it is sized from the entity's expected size and its video plays with sound.
 */
public class GdtVerticalFeedAd extends GdtNativeExpressAd {

    public GdtVerticalFeedAd(String appId) {
        super(appId);
    }

    /**
     * The expected size is in dp; an unset width fills the container and an unset height fits the
     * ad.
     */
    @Override
    protected ADSize adSize(JGAdEntity entity) {
        return new ADSize(entity.getExpectWith() > 0 ? (int) entity.getExpectWith() : ADSize.FULL_WIDTH,
                entity.getExpectHeight() > 0 ? (int) entity.getExpectHeight() : ADSize.AUTO_HEIGHT);
    }

    /**
     * The feed is a video page, so the video always plays and is not muted.
     */
    @Override
    protected VideoOption videoOption() {
        return new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(false)
                .build();
    }
}
