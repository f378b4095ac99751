/*
 * Loads one Kuaishou splash ad as a Fragment and shows it by placing that Fragment in the caller's
 * container. loadAd stores the entity and, once the SDK delivers the ad, the Fragment built with a
 * listener that forwards click, show, end, skip and show-error events. renderAd commits the
 * Fragment into the container's id, and destroy removes it from its manager. Rendering needs a
 * prior successful load and a container whose context is itself a FragmentActivity; otherwise
 * onRenderError is sent.
 */
package cn.jiguang.junion.kuaishou;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.provider.AdProvider;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

public class SplashAdAdapter extends AdProvider {
    /**
     * Fragment built from the loaded ad; renderAd inserts it and destroy removes it.
     */
    private Fragment fragment;
    /**
     * Kept for the render-error path, which uses a new JGAdEntity in its place when it is null.
     */
    private JGAdEntity entity;

    @Override
    public void loadAd(final AdListener listener, final AdBottom bottom, final JGAdEntity entity, JGAdConstants.AdName name, Context context) {
        if (listener == null) {
            AdLog.error("AD_KS:", "listener can not be null");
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
        // Set only after the SDK check passes, so a missing SDK leaves any earlier entity in
        // place.
        this.entity = entity;
        try {
            // A null or non-numeric psid throws, and the catch reports the sid configuration
            // error.
            long sid = Long.parseLong(bottom.getPsid());
            loadManager.loadSplashScreenAd(new KsScene.Builder(sid)
                    .adNum(1)
                    .build(), new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String s) {
                    listener.onError(entity.getAlli(), entity, 1004, "code:" + code + "  msg:" + s);
                }

                @Override
                public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
                    // This callback delivers a single ad rather than a list, and a null ad is
                    // reported as an error.
                    if (ksSplashScreenAd == null) {
                        listener.onError(entity.getAlli(), entity, 1004, "splash ad is null");
                        return;
                    }
                    // The listener is bound when the Fragment is created, so its events reach the
                    // AdListener once the Fragment is shown.
                    fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            listener.onClick(entity.getAlli(), false, entity);
                        }

                        @Override
                        public void onAdShowError(int code, String msg) {
                            // Failures while showing go to onRenderError rather than onError.
                            listener.onRenderError(entity.getAlli(), entity, 1004, "code:" + code + "  msg:" + msg);
                        }

                        @Override
                        public void onAdShowEnd() {
                            // The end of the splash display is reported as onTimeOver.
                            listener.onTimeOver(entity.getAlli(), false, entity);
                        }

                        @Override
                        public void onAdShowStart() {
                            listener.onShow(entity.getAlli(), false, entity);
                        }

                        @Override
                        public void onSkippedAd() {
                            listener.onSkip(entity.getAlli(), false, entity);
                        }
                    });
                    listener.onSuccess(entity.getAlli(), false, entity);
                }
            });
        } catch (Exception e) {
            listener.onError(entity.getAlli(), entity, 1004, "sid 配置错误");
        }
    }

    @Override
    public void renderAd(AdBottom bottom, final ViewGroup viewGroup, AdListener listener) {
        if (viewGroup == null) {
            return;
        }

        // The context is checked as it is, with no unwrapping, so a container whose context wraps
        // the activity ends up in the error branch.
        if (fragment != null && viewGroup.getContext() instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) viewGroup.getContext();
            // replace swaps out whatever fragment occupies the container's id, so the container
            // needs an id in the activity's layout. commitAllowingStateLoss lets the commit go
            // through even after the activity has saved its state.
            activity.getSupportFragmentManager().beginTransaction().replace(viewGroup.getId(), fragment).commitAllowingStateLoss();
        } else {
            // Reached when no Fragment is loaded or the context is not a FragmentActivity; it
            // reports 9999 instead of the 1004 used by loadAd.
            listener.onRenderError(bottom.getAlli(), entity == null ? new JGAdEntity() : entity, 9999, "activity must be FragmentActivity");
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
        if (fragment != null) {
            // The Fragment is removed only while it is still attached to a manager; either way the
            // reference is dropped.
            if (fragment.getFragmentManager() != null) {
                fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
            fragment = null;
        }
        entity = null;
    }
}
