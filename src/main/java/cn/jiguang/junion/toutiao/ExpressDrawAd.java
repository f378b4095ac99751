/*
 * Wraps the Bytedance open ad SDK's express draw feed ad behind the AdProvider contract. loadAd
 * first checks that the SDK class is present, then requests one ad sized from the entity's
 * expected width and height. It keeps the first returned ad in expressAd, routes its video,
 * interaction and dislike events to the AdListener, starts rendering and reports success. showAd
 * later moves that ad's view into the caller's container, and destroyAd releases the ad and clears
 * the field, so showAd has nothing to show until a load callback has run. pauseAd and resumeAd do
 * nothing.
 */
package cn.jiguang.junion.toutiao;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.jiguang.junion.common.util.AdLog;
import cn.jiguang.junion.jgad.AdListener;
import cn.jiguang.junion.jgad.constant.JGAdConstants;
import cn.jiguang.junion.jgad.entity.AdBottom;
import cn.jiguang.junion.jgad.entity.JGAdEntity;
import cn.jiguang.junion.provider.AdProvider;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class ExpressDrawAd extends AdProvider {

    /**
     * Ad from the latest non-empty load; set inside the load callback, read by showAd, and set
     * back to null by destroyAd.
     */
    private TTNativeExpressAd expressAd;

    /**
     * Destroys the SDK ad, then detaches its video, dislike and interaction listeners so later
     * events no longer reach the AdListener. Clearing the field turns showAd into a no-op until
     * the next load; with no ad held nothing happens.
     */
    @Override
    public void destroyAd(AdBottom adNum) {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd.setVideoAdListener(null);
            expressAd.setDislikeCallback(null, null);
            // The cast picks which setExpressInteractionListener overload receives the null.
            expressAd.setExpressInteractionListener((TTNativeExpressAd.AdInteractionListener) null);
            expressAd = null;
            AdLog.debug("AD_BYTE:", "byte destroy");
        }
    }

    /**
     * Asynchronous: returns at once and reports every outcome through listener callbacks; adBottom
     * and entity are dereferenced without null checks.
     */
    @Override
    public void loadAd(final AdListener listener, AdBottom adBottom, final JGAdEntity entity, JGAdConstants.AdName type, final Context context) {
        // Probing for the SDK class by name lets the provider log and return when the SDK is not
        // in the app, before any SDK call is reached.
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e1) {
            AdLog.error("AD_BYTE:", "has no toutiao sdk");
            return;
        }
        // Without a listener no result could be reported, so no request is made.
        if (listener == null) {
            AdLog.error("AD_BYTE:", "listener can not be null");
            return;
        }
        // Asks for exactly one ad for adBottom's placement id; the express view size is taken from
        // the entity as is, with no fallback when it is zero.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(adBottom.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(entity.getExpectWith(), entity.getExpectHeight())
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadExpressDrawFeedAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            /**
             * 错误回调
             */
            @Override
            public void onError(int code, String message) {
                // Load errors always carry code 1003, with the SDK's code and message folded into
                // the text; for example SDK code 20 and message m become "code:20  msg:m".
                listener.onError(entity.getAlli(), entity, 1003, "code:" + code + "  msg:" + message);
            }

            /**
             * 返回广告
             */
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty list is reported as no fill rather than an error, and nothing is
                // stored, so showAd stays a no-op.
                if (ads.isEmpty()) {
                    listener.onAdEmpty(entity.getAlli(), false, entity);
                    return;
                }
                //获取到广告资源
                expressAd = ads.get(0);
                expressAd.setCanInterruptVideoPlay(true);
                // Video events map one to one onto the listener's video callbacks; load, retry
                // click and progress events are dropped.
                expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int code, int errorCode) {
                        listener.onVideoError(entity.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        listener.onVideoStart(entity.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdPaused() {
                        listener.onVideoPause(entity.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        listener.onVideoResume(entity.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdComplete() {
                        listener.onVideoComplete(entity.getAlli(), false, entity);
                    }

                    @Override
                    public void onClickRetry() {
                    }

                    @Override
                    public void onProgressUpdate(long totalPlayDuration, long currentPlayPosition) {
                    }
                });
                //设置广告互动监听回调
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onClick(entity.getAlli(), false, entity);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onShow(entity.getAlli(), false, entity);
                    }

                    // Render failures use the same 1003 code and text format as load errors;
                    // render success is not forwarded.
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        listener.onRenderError(entity.getAlli(), entity, 1003, "code:" + code + "  msg:" + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                // The dislike dialog needs an Activity. With any other Context no dislike callback
                // is set, and onClose is then never called for this ad.
                if (context instanceof Activity) {
                    //设置dislike弹窗
                    expressAd.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {

                        @Override
                        public void onSelected(int position, String value) {
                            // Only choosing a dislike option closes the ad; cancel and refuse are
                            // ignored.
                            listener.onClose(entity.getAlli(), false, entity);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onRefuse() {
                        }
                    });
                }

                //调用render方法后，模板广告开始渲染，等待回调
                expressAd.render();

                // onSuccess fires right after render() is called, not when rendering finishes, so
                // a render failure can still arrive later through onRenderError.
                listener.onSuccess(entity.getAlli(), false, entity);
            }
        });
    }

    /**
     * Does nothing unless a load has stored an ad that has a view; adView may be null, in which
     * case the view is only detached.
     */
    @Override
    public void showAd(AdBottom adNum, ViewGroup adView, AdListener listener) {
        if (expressAd != null && expressAd.getExpressAdView() != null) {
            final View it = expressAd.getExpressAdView();
            // A View can have only one parent and addView throws otherwise, so the ad view is
            // first taken out of any other container; removeViewInLayout does this without asking
            // the old parent to lay out again.
            if (it.getParent() != null && it.getParent() != adView) {
                ((ViewGroup) it.getParent()).removeViewInLayout(it);
            }

            if (adView != null) {
                adView.setVisibility(View.VISIBLE);
                // Repeated calls are harmless. An empty container gets the view. A container whose
                // first child is something else is emptied and then gets the view. A container
                // already holding the view first is left alone.
                if (adView.getChildCount() == 0) {
                    adView.addView(it);
                } else if (adView.getChildAt(0) != it) {
                    adView.removeAllViewsInLayout();
                    adView.addView(it);
                }
            }
        }
    }

    /**
     * The provider keeps no playback state, so there is nothing to pause or resume.
     */
    @Override
    public void pauseAd(AdBottom adNum) {
        // do nothing
    }

    @Override
    public void resumeAd(AdBottom adNum) {
        // do nothing
    }
}
