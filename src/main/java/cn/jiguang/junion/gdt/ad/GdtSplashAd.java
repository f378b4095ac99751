package cn.jiguang.junion.gdt.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Splash backed by a SplashAD. load only fetches the ad; show puts it into the container.
 */
public class GdtSplashAd extends AbstractGdtAd {

    private SplashAD splashAD;
    // Milliseconds left at the last tick. A dismissal with time still left was a skip.
    private long leftMillis;

    public GdtSplashAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        // With no listener there is no way to report a result, so loading stops after a log line.
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        // Probes for the SDK class, so a missing SDK is reported through onError.
        try {
            Class.forName("com.qq.e.ads.splash.SplashAD");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // Reset on every load so a tick left over from an earlier ad cannot make this dismissal
        // look like a skip.
        leftMillis = 0;
        // GdtAdapter.load has already rejected non-Activity contexts. The fetch times out after 3 s.
        splashAD = new SplashAD(context, appId, adBottom.getPsid(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Like the Kuaishou splash: a skip is onSkip, the end of the display onTimeOver.
                if (leftMillis > 1000) {
                    // The threshold is strictly more than 1000 ms. A dismissal with 2500 ms left
                    // gives onSkip. One with 1000 or 800 ms left, or before any tick (still 0),
                    // gives onTimeOver.
                    listener.onSkip(adBottom.getAlli(), false, entity);
                } else {
                    listener.onTimeOver(adBottom.getAlli(), false, entity);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed fetch is reported with code 1002, the same code as a missing SDK.
                listener.onError(adBottom.getAlli(), entity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                listener.onClick(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                // This is the only place leftMillis changes, so the skip decision depends on the
                // countdown ticks.
                leftMillis = millisUntilFinished;
            }

            @Override
            public void onADExposure() {
                listener.onShow(adBottom.getAlli(), false, entity);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                listener.onSuccess(adBottom.getAlli(), false, entity);
            }
        }, 3000);
        // Fetch only; the ad is shown by show, into the container given there.
        splashAD.fetchAdOnly();
    }

    @Override
    public void destroy(AdBottom adBottom) {
        // Nulled so that a later show does nothing.
        splashAD = null;
    }

    @Override
    public void pause(AdBottom adBottom) {

    }

    @Override
    public void resume(AdBottom adBottom) {

    }

    @Override
    public void show(AdBottom adBottom, ViewGroup viewGroup, AdListener listener) {
        // A null container skips showing with no callback. The fetched ad is kept for a later
        // show.
        if (null == viewGroup) return;

        if (null != splashAD) {
            // The container is made visible first, so a container that was hidden while the ad
            // loaded still shows it.
            viewGroup.setVisibility(View.VISIBLE);
            splashAD.showAd(viewGroup);
        }
    }
}
