/*
 * Loads one Kuaishou full-screen video ad and plays it when the framework asks for a render.
 * loadAd requires an Activity context and keeps the first KsFullScreenVideoAd returned. Its
 * interaction listener forwards click, dismiss, skip and video events, and loadAd reports either
 * success or an empty result. renderAd then finds the Activity behind the container and starts
 * portrait playback; the container is used only for its Context and nothing is added to it. The
 * entity stored by loadAd is shared with renderAd, which refuses to act without it, and destroy
 * clears both fields.
 */
package cn.jiguang.junion.kuaishou;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.provider.AdProvider;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class FullScreenVideoAdAdapter extends AdProvider {
    /**
     * Kept from loadAd so renderAd can pass it to onShow; renderAd returns early while it is null.
     */
    private JGAdEntity entity;
    private KsFullScreenVideoAd fullScreenAd;

    @Override
    public void loadAd(final AdListener listener, final AdBottom bottom, final JGAdEntity entity, JGAdConstants.AdName name, Context context) {
        // Stored before the listener check, so even a call that returns early leaves this entity
        // in place for renderAd.
        this.entity = entity;
        if (listener == null) {
            AdLog.error("AD_KS:", "listener can not be null");
            return;
        }

        // A context that is not an Activity, such as the Application, is rejected before any SDK
        // call.
        if (!(context instanceof Activity)) {
            listener.onError(entity.getAlli(), entity, 1004, "请传入context -> Activity");
            return;
        }
        // the Kuaishou SDK is optional at runtime
        try {
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(entity.getAlli(), entity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        try {
            // A null or non-numeric psid throws here, and the catch reports the sid configuration
            // error.
            long sid = Long.parseLong(bottom.getPsid());
            loadManager.loadFullScreenVideoAd(new KsScene.Builder(sid)
                    .adNum(1)
                    .build(), new KsLoadManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String s) {
                    // Load errors report bottom.getAlli(), while the other failures in this method
                    // use entity.getAlli().
                    listener.onError(bottom.getAlli(), entity, 1004, "code:" + code + "  msg:" + s);
                }

                @Override
                public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                    // A null or empty list is reported through onAdEmpty rather than left silent.
                    if (adList != null && adList.size() > 0) {
                        fullScreenAd = adList.get(0);
                        fullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onPageDismiss() {
                                // Dismissing the playback page is reported as a close.
                                listener.onClose(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                listener.onVideoError(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                listener.onVideoComplete(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                listener.onVideoStart(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onSkippedVideo() {
                                listener.onSkip(bottom.getAlli(), false, entity);
                            }
                        });
                        listener.onSuccess(entity.getAlli(), false, entity);
                    } else {
                        listener.onAdEmpty(bottom.getAlli(), false, entity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(entity.getAlli(), entity, 1004, "sid 配置错误");
        }
    }

    @Override
    public void renderAd(AdBottom bottom, ViewGroup viewGroup, AdListener listener) {
        if (entity == null || listener == null || viewGroup == null) {
            return;
        }
        if (fullScreenAd != null) {
            // showLandscape(false) requests portrait playback.
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // This cast throws ClassCastException unless the container's context wraps an Activity.
            // The Activity check in loadAd covers only the load context.
            Context ctx = viewGroup.getContext();
            // Unwraps ContextWrapper layers until an Activity appears; a ContextThemeWrapper whose
            // base is the Activity resolves in one step. The loop also stops at the first context
            // that is not a wrapper.
            while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            Activity activity = (Activity) ctx;
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
            // onShow is sent as soon as the show call returns, not from an SDK show event. It goes
            // through the listener passed to renderAd, not the one given to loadAd.
            listener.onShow(bottom.getAlli(), false, entity);
        }
    }

    @Override
    public void showView(AdBottom bottom) {

    }

    @Override
    public void hideView(AdBottom bottom) {

    }

    @Override
    public void destroy(AdBottom bottom) {
        // After this, renderAd returns at its entity check until loadAd runs again.
        entity = null;
        fullScreenAd = null;
    }
}
