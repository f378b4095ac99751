package cn.jiguang.junion.gdt.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Express ad for the vertical video feed (FEED_VERTICAL with alli 21). Unlike GdtNativeExpressAd
 * it is sized from the entity's expected size and its video plays with sound.
 */
public class GdtVerticalFeedAd extends AbstractGdtAd {

    private NativeExpressADView expressView;

    public GdtVerticalFeedAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        // Probes for the SDK class, so a missing SDK is reported through onError.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeExpressAD");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // The expected size is in dp; an unset width fills the container and an unset height fits
        // the ad.
        ADSize adSize = new ADSize(entity.getExpectWith() > 0 ? (int) entity.getExpectWith() : ADSize.FULL_WIDTH,
                entity.getExpectHeight() > 0 ? (int) entity.getExpectHeight() : ADSize.AUTO_HEIGHT);
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, appId, adBottom.getPsid(),
                new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                listener.onError(adBottom.getAlli(), entity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                listener.onRenderError(adBottom.getAlli(), entity, 1002,
                        "gdt render error!");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                if (null == list || list.isEmpty()) {
                    listener.onAdEmpty(adBottom.getAlli(), false, entity);
                    return;
                }

                // One ad is requested, so only the first view is kept.
                expressView = list.get(0);
                expressView.setMediaListener(new NativeExpressMediaListener() {
                    @Override
                    public void onVideoInit(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                    }

                    @Override
                    public void onVideoStart(NativeExpressADView nativeExpressADView) {
                        listener.onVideoStart(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoPause(NativeExpressADView nativeExpressADView) {
                        listener.onVideoPause(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
                        listener.onVideoComplete(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
                        listener.onVideoError(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                    }

                    @Override
                    public void onVideoCached(NativeExpressADView nativeExpressADView) {

                    }
                });

                listener.onSuccess(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                listener.onShow(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                listener.onClick(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                listener.onClose(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }
        });

        // The feed is a video page, so the video always plays and is not muted.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(false)
                .build());
        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(1);
        AdLog.debug("AD_GDT:", "gdt vertical feed loading。。。");
    }

    @Override
    public void destroy(AdBottom adBottom) {
        if (null != expressView) {
            expressView.destroy();
            expressView.setMediaListener(null);
            expressView = null;
            AdLog.debug("AD_GDT:", "gdt destroy");
        }
    }

    @Override
    public void pause(AdBottom adBottom) {

    }

    @Override
    public void resume(AdBottom adBottom) {

    }

    @Override
    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        if (null == viewGroup) return;

        if (null != expressView) {
            // Detach from any other parent first, because addView throws when the view already has
            // one.
            if (expressView.getParent() != null && expressView.getParent() != viewGroup) {
                ((ViewGroup) expressView.getParent()).removeViewInLayout(expressView);
            }

            viewGroup.setVisibility(View.VISIBLE);
            if (viewGroup.getChildCount() == 0) {
                viewGroup.addView(expressView);
            } else if (viewGroup.getChildAt(0) != expressView) {
                viewGroup.removeAllViewsInLayout();
                viewGroup.addView(expressView);
            }

            expressView.render();
        }
    }
}
