/*
 * Wraps a GDT unified interstitial shown as a popup. load builds it, sets muted autoplay and
 * duration bounds, requests it with loadAD, and forwards both ad events and video events to the
 * AdListener. Ad events arrive through the constructor listener, while video start, pause,
 * completion and error arrive through the media listener. show displays the ad over the
 * container's Activity and destroy releases it.
 */
package cn.jiguang.junion.gdt.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAd extends AbstractGdtAd {

    private UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        // Reports a missing SDK through onError before any SDK type is constructed.
        try {
            Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // The cast assumes an Activity context, which GdtAdapter.load checks before calling this.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, appId, adBottom.getPsid(),
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        listener.onSuccess(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoCached() {

                    }

                    // The SDK error code and message go into the text, while the code given to
                    // onError here is 1002.
                    @Override
                    public void onNoAD(AdError adError) {
                        listener.onError(adBottom.getAlli(), entity, 1002,
                                "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
                    }

                    @Override
                    public void onADOpened() {

                    }

                    @Override
                    public void onADExposure() {
                        listener.onShow(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onADClicked() {
                        listener.onClick(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                        listener.onClose(adBottom.getAlli(), false, entity);
                    }
                });

        // Muted autoplay and the 10 and 60 duration bounds are the same settings GdtFullScreenAd
        // uses.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setMaxVideoDuration(60);
        interstitialAd.setMinVideoDuration(10);

        // loadAD is the popup request, whereas GdtFullScreenAd uses loadFullScreenAD on the same
        // SDK class.
        interstitialAd.loadAD();
        // The media listener is set after loadAD is called. Only start, pause, complete and error
        // are forwarded, and onVideoError drops the SDK's error detail.
        interstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoPageOpen() {

            }

            @Override
            public void onVideoPageClose() {

            }

            @Override
            public void onVideoReady(long l) {

            }

            @Override
            public void onVideoStart() {
                listener.onVideoStart(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onVideoPause() {
                listener.onVideoPause(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onVideoComplete() {
                listener.onVideoComplete(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onVideoError(AdError adError) {
                listener.onVideoError(adBottom.getAlli(), false, entity);
            }
        });
    }

    /**
     * After destroy the field is null, so show returns early until load runs again.
     */
    @Override
    public void destroy(AdBottom adBottom) {
        if (null != interstitialAd) {
            interstitialAd.destroy();
            interstitialAd = null;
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
        if (null == interstitialAd) return;

        // Unlike GdtFullScreenAd, this does not unwrap the context. If the container is null or
        // its context is not itself an Activity, show does nothing.
        if (viewGroup != null && viewGroup.getContext() instanceof Activity) {
            interstitialAd.show((Activity) viewGroup.getContext());
        }
    }
}
