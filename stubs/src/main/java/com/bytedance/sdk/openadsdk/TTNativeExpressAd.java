/* Stand-in for the Pangle SDK class com.bytedance.sdk.openadsdk.TTNativeExpressAd (SDK not served, not rebuilt):
 * an express ad whose view is a plain placeholder. render() reports render success; the view reports the ad shown
 * once on screen, a click on it, and on its "×" removes itself and reports the dislike choice. The interaction
 * form opens the view in a dialog and reports dismiss when the dialog goes. It plays no video, so no video event
 * is reported. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.qq.e.comm.util.PlaceholderAdView;

public class TTNativeExpressAd {
    // 落地页类型
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onClickRetry();

        void onProgressUpdate(long current, long duration);
    }

    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean canInterruptVideoPlay;
    private PlaceholderAdView adView;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setCanInterruptVideoPlay(boolean canInterruptVideoPlay) {
        this.canInterruptVideoPlay = canInterruptVideoPlay;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    /**
     * The activity argument is ignored. Tapping "×" reports onSelected(0, "不感兴趣") straight away,
     * where the real SDK shows its dislike dialog in that activity and reports the user's choice.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    public View getExpressAdView() {
        if (adView == null) {
            adView = new PlaceholderAdView(context, "×", new PlaceholderAdView.Callback() {
                @Override
                public void onShow() {
                    if (interactionListener != null) interactionListener.onAdShow(adView, INTERACTION_TYPE_LANDING_PAGE);
                }

                @Override
                public void onClick() {
                    if (interactionListener != null) interactionListener.onAdClicked(adView, INTERACTION_TYPE_LANDING_PAGE);
                }

                @Override
                public void onClose() {
                    if (dialog != null) {
                        dialog.dismiss();
                        return;
                    }
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    if (dislikeCallback != null) dislikeCallback.onSelected(0, "不感兴趣");
                }
            });
            float density = context.getResources().getDisplayMetrics().density;
            adView.setLayoutParams(new ViewGroup.LayoutParams(
                    adSlot.expressWidth > 0 ? (int) (adSlot.expressWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                    adSlot.expressHeight > 0 ? (int) (adSlot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return adView;
    }

    /**
     * This always reports success at once on the caller's thread, with the slot's requested size
     * (a requested height of 0 is reported as 0). The real SDK renders asynchronously, reports the
     * rendered size, and can report onRenderFail instead.
     */
    public void render() {
        View view = getExpressAdView();
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight);
        }
    }

    public void showInteractionExpressAd(Activity activity) {
        if (dialog != null) return;
        View view = getExpressAdView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            dialog = null;
            if (interactionListener instanceof AdInteractionListener) {
                ((AdInteractionListener) interactionListener).onAdDismiss();
            }
        });
        dialog.show();
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
    }
}
