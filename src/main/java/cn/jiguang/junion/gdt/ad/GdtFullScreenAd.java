/*
 * Wraps a GDT unified interstitial used in full-screen mode. load builds it for the slot, sets
 * muted autoplay and video duration bounds, and requests a full-screen ad. It forwards receive,
 * no-ad, exposure, click and close events to the AdListener. show presents the loaded ad over the
 * Activity behind the given container, and destroy releases it.
 */
package cn.jiguang.junion.gdt.ad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtFullScreenAd extends AbstractGdtAd {

    private UnifiedInterstitialAD interstitialAd;

    public GdtFullScreenAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        // A missing SDK class is turned into an onError callback before any SDK type is
        // constructed.
        try {
            Class.forName("com.qq.e.ads.interstitial2.UnifiedInterstitialAD");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // The Activity cast depends on GdtAdapter.load having checked the context type first.
        interstitialAd = new UnifiedInterstitialAD((Activity) context, appId, adBottom.getPsid(),
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        listener.onSuccess(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoCached() {

                    }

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

        // Video options and duration bounds are set before loadFullScreenAD issues the request.
        interstitialAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build());
        interstitialAd.setMaxVideoDuration(60);
        interstitialAd.setMinVideoDuration(10);

        // This is the full-screen request, unlike GdtInterstitialAd, which calls loadAD on the
        // same SDK type.
        interstitialAd.loadFullScreenAD();
    }

    /**
     * Clearing the field makes a later show do nothing until load runs again.
     */
    @Override
    public void destroy(AdBottom adBottom) {
        if (null != interstitialAd) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * pause and resume do nothing for this format.
     */
    @Override
    public void pause(AdBottom adBottom) {

    }

    @Override
    public void resume(AdBottom adBottom) {

    }

    @Override
    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        // The container is used only for its context. It must be non-null and its context wrap an
        // Activity, or this line throws.
        if (null != interstitialAd) {
            Context ctx = viewGroup.getContext();
            // Unwraps ContextWrapper layers until an Activity is found, so a wrapped context still
            // reaches its Activity. If the chain ends without one, ctx is left at the last base
            // context.
            while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            interstitialAd.showFullScreenAD((Activity) ctx);
        }
    }
}
