/*
 * Loads one Kuaishou draw ad and passes its events to the framework's AdListener. loadAd asks for
 * a single ad, using the id parsed from bottom.getPsid(). It keeps the first KsDrawAd returned and
 * forwards the SDK's click, show and video events. renderAd later turns that stored ad into a view
 * inside the caller's container, and showView, hideView and destroy act on the last view it
 * rendered. The order is load, then render after onSuccess; before that, renderAd does nothing.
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
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

public class DrawAdAdapter extends AdProvider {
    /**
     * Last view returned by getDrawView in renderAd, and the target of showView, hideView and
     * destroy; null until a render produces a view.
     */
    private View drawView;
    /**
     * First ad from the latest successful load; each load replaces it and destroy clears it.
     */
    private KsDrawAd drawAd;

    @Override
    public void loadAd(final AdListener listener, final AdBottom bottom, final JGAdEntity entity, JGAdConstants.AdName name, Context context) {
        // Without a listener no result can be reported, so the call only logs and returns.
        if(listener==null){
            AdLog.error("AD_KS:","listener can not be null");
            return;
        }
        // the Kuaishou SDK is optional at runtime
        try {
            // The check runs before KsAdSDK.getLoadManager is reached, so a missing SDK becomes an
            // onError callback with the same 1004 code used for every failure in this method.
            Class.forName("com.kwad.sdk.api.KsAdSDK");
        } catch (ClassNotFoundException e) {
            listener.onError(entity.getAlli(), entity, 1004, "has no ks sdk");
            return;
        }
        KsLoadManager loadManager = KsAdSDK.getLoadManager();
        try {
            // A null or non-numeric psid throws NumberFormatException here, and the outer catch
            // reports it as the sid configuration error; for example "12345" parses to 12345L,
            // while "abc" fails.
            long sid = Long.parseLong(bottom.getPsid());
            // adNum(1) asks for a single ad; only index 0 of the result is used below.
            loadManager.loadDrawAd(new KsScene.Builder(sid)
                    .adNum(1)
                    .build(), new KsLoadManager.DrawAdListener() {
                @Override
                public void onError(int code, String s) {
                    listener.onError(entity.getAlli(), entity, 1004, "code:" + code + "  msg:" + s);
                }

                @Override
                public void onDrawAdLoad(@Nullable List<KsDrawAd> list) {
                    // A null or empty list fires no callback, so the listener hears neither
                    // success nor error in that case.
                    if (list != null && !list.isEmpty()) {
                        drawAd = list.get(0);
                        // The interaction listener is attached before onSuccess, so events fired
                        // once the caller renders the ad already reach the AdListener.
                        drawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked() {
                                listener.onClick(entity.getAlli(), false, entity);

                            }

                            @Override
                            public void onAdShow() {
                                listener.onShow(entity.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayStart() {
                                // Video events pass bottom.getAlli(), while click and show pass
                                // entity.getAlli().
                                listener.onVideoStart(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayPause() {
                                listener.onVideoPause(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayResume() {
                                listener.onVideoResume(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayEnd() {
                                listener.onVideoComplete(bottom.getAlli(), false, entity);
                            }

                            @Override
                            public void onVideoPlayError() {
                                listener.onVideoError(bottom.getAlli(), false, entity);
                            }
                        });
                        listener.onSuccess(entity.getAlli(), false, entity);
                    }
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
        if (drawAd != null) {
            View view = drawAd.getDrawView(viewGroup.getContext());
            drawView = view;
            if (view != null) {
                viewGroup.setVisibility(View.VISIBLE);
                // A view still attached to another container is detached first, since addView
                // rejects a child that already has a parent.
                if (view.getParent() != null && view.getParent() != viewGroup) {
                    ((ViewGroup) view.getParent()).removeViewInLayout(view);
                }
                // An empty container gets the view. A container whose first child is some other
                // view is cleared and then gets it. If the view is already the first child,
                // nothing changes, as in a second renderAd into the same container.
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
        if(drawView!=null){
            drawView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideView(AdBottom bottom) {
        if(drawView!=null){
            drawView.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy(AdBottom bottom) {
        // The view is detached before the references are dropped, so its container no longer shows
        // it.
        if (drawView != null && drawView.getParent() != null) {
            ((ViewGroup) drawView.getParent()).removeView(drawView);
        }
        AdLog.debug("jg_AD_KS:", "ks destroy");
        if (drawAd != null) {
            // Clearing the interaction listener stops further SDK events from reaching the
            // captured AdListener.
            drawAd.setAdInteractionListener(null);
        }
        // With both fields null, renderAd, showView and hideView do nothing until the next
        // successful load.
        drawAd = null;
        drawView = null;
    }
}
