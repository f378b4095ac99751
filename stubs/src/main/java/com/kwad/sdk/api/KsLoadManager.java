/* Stand-in for the Kuaishou ad SDK class com.kwad.sdk.api.KsLoadManager (SDK not served, not rebuilt): each load
 * reports the requested number of loaded ads (or the SDK's error for a placement id or count below 1). */
package com.kwad.sdk.api;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub each load answers at once, on the calling thread, with ads built locally and no
 * network request; the real SDK fetches ads from its server and reports the result later through
 * the listener.
 */
public class KsLoadManager {
    // 请求参数错误
    private static final int ERROR_PARAM = 40001;

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> adList);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    KsLoadManager() {
    }

    private static boolean illegal(KsScene scene) {
        return scene == null || scene.posId <= 0 || scene.adNum < 1;
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        if (illegal(scene)) {
            listener.onError(ERROR_PARAM, "posId or adNum is illegal");
            return;
        }
        List<KsDrawAd> list = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            list.add(new KsDrawAd());
        }
        listener.onDrawAdLoad(list);
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        if (illegal(scene)) {
            listener.onError(ERROR_PARAM, "posId or adNum is illegal");
            return;
        }
        List<KsFeedAd> list = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            list.add(new KsFeedAd());
        }
        listener.onFeedAdLoad(list);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (illegal(scene)) {
            listener.onError(ERROR_PARAM, "posId or adNum is illegal");
            return;
        }
        List<KsRewardVideoAd> list = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            list.add(new KsRewardVideoAd());
        }
        listener.onRewardVideoAdLoad(list);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (illegal(scene)) {
            listener.onError(ERROR_PARAM, "posId or adNum is illegal");
            return;
        }
        List<KsFullScreenVideoAd> list = new ArrayList<>();
        for (int i = 0; i < scene.adNum; i++) {
            list.add(new KsFullScreenVideoAd());
        }
        listener.onFullScreenVideoAdLoad(list);
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (illegal(scene)) {
            listener.onError(ERROR_PARAM, "posId or adNum is illegal");
            return;
        }
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }
}
