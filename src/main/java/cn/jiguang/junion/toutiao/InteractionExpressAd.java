/*
 * Loads a Bytedance interaction express ad, which the SDK presents over an Activity instead of
 * inside a caller's container. loadAd requires an Activity context, requests one ad 300 wide with
 * height 0, keeps the first result in expressAd and wires its listeners, but does not render it.
 * showAd calls render(), and the render-success callback calls showInteractionExpressAd. Callers
 * therefore load, wait for onSuccess, then call showAd; destroyAd releases the ad. Unlike the feed
 * providers, events here are tagged with adBottom's alli value and SDK codes pass through
 * unchanged.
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
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionExpressAd extends AdProvider {

    /**
     * Latest loaded ad; null before a non-empty load and after destroyAd, and read by both showAd
     * and the render-success callback.
     */
    private TTNativeExpressAd expressAd;

    @Override
    public void loadAd(AdListener listener, AdBottom adBottom, final JGAdEntity entity, JGAdConstants.AdName type, final Context context) {
        try {
            Class.forName("com.bytedance.sdk.openadsdk.TTNativeExpressAd");
        } catch (ClassNotFoundException e1) {
            AdLog.error("AD_BYTE:", "has no toutiao sdk");
            return;
        }
        // The ad is later shown by casting this context to Activity, so any other context is
        // rejected with code -1000 before a request is made.
        if (!(context instanceof Activity)) {
            listener.onError(adBottom.getAlli(), entity, -1000, "激励视频context 必须是activity");
            return;
        }
        if (listener == null) {
            AdLog.error("AD_BYTE:", "InteractionExpressRequest listener can not be null");
            return;
        }
        // One ad for the placement id, express width 300 and height 0, image size 640 by 320.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adBottom.getPsid())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .setImageAcceptedSize(640, 320);
        TTAdSdk.getAdManager().createAdNative(context).loadInteractionExpressAd(builder.build(), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                // The SDK's own code and message are forwarded unchanged.
                listener.onError(adBottom.getAlli(), entity, code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // No fill is reported as empty and nothing is stored, so a later showAd does
                // nothing.
                if (list.isEmpty()) {
                    listener.onAdEmpty(adBottom.getAlli(), false, entity);
                    return;
                }
                expressAd = list.get(0);
                // Forwards playback start, pause, resume, complete and error to the listener; the
                // other video events are ignored.
                expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int code, int extra) {
                        listener.onVideoError(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        listener.onVideoStart(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdPaused() {
                        listener.onVideoPause(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        listener.onVideoResume(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onVideoAdComplete() {
                        listener.onVideoComplete(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onClickRetry() {
                    }

                    @Override
                    public void onProgressUpdate(long totalPlayDuration, long currentPlayPosition) {
                    }
                });
                //在渲染成功回调时展示广告
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

                    // For this ad type, dismissal is the close signal and is forwarded as onClose.
                    @Override
                    public void onAdDismiss() {
                        listener.onClose(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        listener.onClick(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        listener.onShow(adBottom.getAlli(), false, entity);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Render errors keep the SDK's code and message.
                        listener.onRenderError(adBottom.getAlli(), entity, code, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Rendering requested by showAd ends here, and the ad is displayed over
                        // the Activity given at load time. The null check skips display if
                        // destroyAd ran while rendering.
                        if (expressAd != null) {
                            expressAd.showInteractionExpressAd((Activity) context);
                        }
                    }
                });

                // Success means loaded with listeners attached; nothing is rendered or visible
                // until showAd.
                listener.onSuccess(adBottom.getAlli(), false, entity);
            }
        });
    }

    @Override
    public void showAd(AdBottom adBottom, ViewGroup container, AdListener listener) {
        // The container is not used. Each call before destroyAd calls render(), and display
        // follows in onRenderSuccess; before a load or after destroyAd it is a no-op.
        if (expressAd != null) {
            expressAd.render();
        }
    }

    /**
     * Display is handled by the SDK over the Activity, so nothing is paused or resumed here.
     */
    @Override
    public void pauseAd(AdBottom adBottom) {
        //do nothing
    }

    @Override
    public void resumeAd(AdBottom adBottom) {
        //do nothing
    }

    @Override
    public void destroyAd(AdBottom adBottom) {
        // Releases the ad and clears the field so later showAd calls do nothing.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
