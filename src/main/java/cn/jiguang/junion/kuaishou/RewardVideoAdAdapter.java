/*
 * Loads one Kuaishou reward video ad and plays it in the Activity behind the render container.
 * loadAd requires an Activity context and keeps the first KsRewardVideoAd returned. Its listener
 * forwards click, dismiss, video and reward events, and loadAd reports either success or an empty
 * result. renderAd then sends onShow and starts portrait playback. The entity saved by loadAd is
 * shared with renderAd, which does nothing without it, and destroy clears both fields.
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
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

public class RewardVideoAdAdapter extends AdProvider {
    /**
     * First ad from the latest successful load; null before that and after destroy.
     */
    private KsRewardVideoAd rewardAd;
    private JGAdEntity entity;

    @Override
    public void loadAd(final AdListener listener, final AdBottom bottom, final JGAdEntity entity, JGAdConstants.AdName name, Context context) {
        // Saved before any check, so the entity is set even when loadAd returns early.
        this.entity = entity;
        if (listener == null) {
            AdLog.error("AD_KS:", "listener can not be null");
            return;
        }
        // A load context that is not an Activity is refused with onError before the SDK is
        // touched.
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
            // If psid fails to parse, null included, the catch reports the sid configuration
            // error.
            long sid = Long.parseLong(bottom.getPsid());
            loadManager.loadRewardVideoAd(new KsScene.Builder(sid)
                    .adNum(1)
                    .build(), new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String s) {
                    listener.onError(bottom.getAlli(), entity, 1004, "code:" + code + "  msg:" + s);
                }

                @Override
                public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                    // A null or empty list is reported through onAdEmpty.
                    if (adList != null && adList.size() > 0) {
                        rewardAd = adList.get(0);
                        rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onPageDismiss() {
                                listener.onClose(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayError(int i, int i1) {
                                listener.onVideoError(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                listener.onVideoComplete(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                listener.onVideoStart(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onRewardVerify() {
                                // The SDK's reward-verified event reaches the framework as
                                // onTimeOver.
                                listener.onTimeOver(entity.getAlli(), false, entity);
                            }
                        });
                        // Success carries bottom.getAlli() here, while click and most video events
                        // carry entity.getAlli().
                        listener.onSuccess(bottom.getAlli(), false, entity);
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
        // All four values must be present; entity is set only once loadAd has run, so a render
        // before any load does nothing.
        if (entity == null || bottom == null || listener == null || viewGroup == null) {
            return;
        }
        if (rewardAd != null) {
            // onShow fires before the show call, so it is reported even if the Activity lookup or
            // playback then throws.
            listener.onShow(bottom.getAlli(), false, entity);
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The container's context must wrap an Activity, or this cast throws ClassCastException.
            Context ctx = viewGroup.getContext();
            // Walks ContextWrapper base contexts until an Activity is found; a themed wrapper
            // around the Activity needs one step.
            while (!(ctx instanceof Activity) && ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            Activity activity = (Activity) ctx;
            rewardAd.showRewardVideoAd(activity, videoPlayConfig);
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
        // After this, renderAd returns at its first check until another load.
        entity = null;
        rewardAd = null;
    }
}
