/*
 * Wraps a GDT native express ad, which the factory uses for feeds, banners and player slots. load
 * creates a NativeExpressAD and requests ads. When the SDK returns its views, the first one is
 * kept, given a media listener and reported as a success. show attaches that view to the caller's
 * container and renders it, so render failures arrive later through onRenderFail. destroy releases
 * the view and its media listener.
 */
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

public class GdtNativeExpressAd extends AbstractGdtAd {

    /**
     * Set only in onADLoaded, so it stays null until the SDK delivers an ad, and show and destroy
     * do nothing while it is null.
     */
    private NativeExpressADView expressView;

    public GdtNativeExpressAd(String appId) {
        super(appId);
    }

    @Override
    public void load(AdListener listener, AdBottom adBottom, JGAdEntity entity, JGAdConstants.AdName adName, Context context) {
        if (null == listener) {
            AdLog.error("AD_GDT:", "listener can not be null");
            return;
        }

        // Checks for the SDK class first so that a missing GDT library is reported through
        // onError.
        try {
            Class.forName("com.qq.e.ads.nativ.NativeExpressAD");
        } catch (ClassNotFoundException e) {
            listener.onError(adBottom.getAlli(), entity, 1002, "has no gdt sdk");
            return;
        }

        // Unlike the other wrappers, this SDK type takes a plain Context, so no Activity cast
        // happens here.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, new ADSize(-1
                , -2), appId, adBottom.getPsid(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError adError) {
                listener.onError(adBottom.getAlli(), entity, 1002,
                        "code:" + adError.getErrorCode() + "  msg:" + adError.getErrorMsg());
            }

            // Render success is not forwarded, because success is already reported on load, before
            // show triggers rendering.
            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

            }

            // Fires only after show calls render, so a load that already reported success can
            // still end in onRenderError.
            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                listener.onRenderError(adBottom.getAlli(), entity, 1002,
                        "gdt render error!");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list is reported as empty rather than as an error, and no view
                // is stored.
                if (null == list || list.isEmpty()) {
                    listener.onAdEmpty(adBottom.getAlli(), false, entity);
                    return;
                }

                // Only the first view in the list is kept.
                expressView = list.get(0);
                // Only start, pause, complete and error are passed on. The other video callbacks
                // are ignored, and the SDK error detail is dropped.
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

                // Success is reported only after expressView and its media listener are set, so a
                // show made from onSuccess finds the view ready.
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

        // Video settings are applied before loadAD so they are in place for this request.
        nativeExpressAD.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());

        nativeExpressAD.setVideoPlayPolicy(1);
        nativeExpressAD.loadAD(1);
        AdLog.debug("AD_GDT:", "gdt express loading。。。");
    }

    @Override
    public void destroy(AdBottom adBottom) {
        // The view is destroyed before its media listener is removed, and the field is nulled so a
        // repeat destroy or show does nothing.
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
            // The view is detached from any other parent first, because a view can belong to only
            // one ViewGroup.
            if (expressView.getParent() != null && expressView.getParent() != viewGroup) {
                ((ViewGroup)expressView.getParent()).removeViewInLayout(expressView);
            }

            viewGroup.setVisibility(View.VISIBLE);
            // Example: an empty container gets the view. If another view is at index 0, the
            // container is cleared and the view added. If the view is already at index 0, nothing
            // is re-added.
            if (viewGroup.getChildCount() == 0) {
                viewGroup.addView(expressView);
            } else {
                if (viewGroup.getChildAt(0) != expressView) {
                    viewGroup.removeAllViewsInLayout();
                    viewGroup.addView(expressView);
                }
            }

            // render runs on every show, including when the view was already in place.
            expressView.render();
        }
    }
}
