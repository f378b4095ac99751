/*
 * Loads one Kuaishou feed ad through loadConfigFeedAd and passes its click, show and dislike
 * events to the AdListener. loadAd keeps the first KsFeedAd returned in a field, and renderAd
 * later turns it into a view inside the caller's container. renderAd does nothing until a load has
 * succeeded. showView and hideView leave visibility untouched, and destroy only drops the stored
 * ad.
 */
package cn.jiguang.junion.kuaishou;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.provider.AdProvider;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class FeedAdAdapter extends AdProvider {
    /**
     * Set by a successful load, read by renderAd and nulled by destroy; each load replaces it.
     */
    private KsFeedAd feedAd;

    @Override
    public void loadAd(final AdListener listener, final AdBottom bottom, final JGAdEntity entity, JGAdConstants.AdName name, final Context context) {
        if (listener == null) {
            AdLog.error("AD_KS:", "listener can not be null");
            return;
        }
        // the Kuaishou SDK is optional at runtime
        try {
            // The check comes before KsAdSDK is used, so a missing SDK turns into an onError
            // callback instead of a failure further on.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(entity.getAlli(), entity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();

        try {
            // A null or non-numeric psid throws here; the catch below prints the trace and puts
            // the raw psid in the error message.
            long sid = Long.parseLong(bottom.getPsid());
            loadManager.loadConfigFeedAd(new KsScene.Builder(sid)
                    .adNum(1)
                    .build(), new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String s) {
                    listener.onError(entity.getAlli(), entity, 1004, "code:" + code + "  msg:" + s);
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {
                    // A null or empty list fires no callback at all.
                    if (list != null && !list.isEmpty()) {
                        feedAd = list.get(0);
                        feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(entity.getAlli(), false, entity);

                            }

                            @Override
                            public void onAdShow() {
                                listener.onShow(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onDislikeClicked() {
                                // A dislike is reported to the framework as a close.
                                listener.onClose(entity.getAlli(), false, entity);
                            }
                        });
                        listener.onSuccess(entity.getAlli(), false, entity);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(entity.getAlli(), entity, 1004, "sid 配置错误:" + bottom.getPsid());
        }
    }

    @Override
    public void renderAd(AdBottom bottom, ViewGroup viewGroup, AdListener listener) {
        if (viewGroup == null) {
            return;
        }
        if (feedAd != null) {
            // The view is fetched from the ad on each render and not kept in a field, so showView
            // and hideView have no view to act on.
            final View view = feedAd.getFeedView(viewGroup.getContext());
            if (view != null) {
                viewGroup.setVisibility(View.VISIBLE);
                // A view attached to another parent is detached first, because addView rejects a
                // child that still has a parent.
                if (view.getParent() != null && view.getParent() != viewGroup) {
                    ((ViewGroup) view.getParent()).removeViewInLayout(view);
                }
                // An empty container gets the view, and one whose first child is a different view
                // is cleared first. If the view is already the first child, nothing changes.
                if (viewGroup.getChildCount() == 0) {
                    viewGroup.addView(view);
                } else if (viewGroup.getChildAt(0) != view) {
                    viewGroup.removeAllViewsInLayout();
                    viewGroup.addView(view);
                }
            }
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
        // After this, renderAd does nothing until the next successful load.
        feedAd = null;
    }


}
