/* Stand-in for the GDT (Tencent ads) SDK view com.qq.e.ads.nativ.NativeExpressADView (SDK not served, not
 * rebuilt): render() puts a plain placeholder in this view and reports render success; the placeholder reports
 * exposure once shown, a click on it, and close (which removes this view from its container). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.PlaceholderAdView;

/**
 * render() adds the placeholder on its first call only, and reports onRenderSuccess at once on
 * every call; this stub never reports onRenderFail, and the media listener is stored but never
 * notified.
 */
public class NativeExpressADView extends FrameLayout {

    private final ADSize adSize;
    private NativeExpressAD.NativeExpressADListener listener;
    private NativeExpressMediaListener mediaListener;
    private PlaceholderAdView placeholder;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.adSize = adSize;
        this.listener = listener;
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void render() {
        if (listener == null) return;
        if (placeholder == null) {
            placeholder = new PlaceholderAdView(getContext(), "×", new PlaceholderAdView.Callback() {
                @Override
                public void onShow() {
                    if (listener != null) listener.onADExposure(NativeExpressADView.this);
                }

                @Override
                public void onClick() {
                    if (listener != null) listener.onADClicked(NativeExpressADView.this);
                }

                @Override
                public void onClose() {
                    if (getParent() instanceof ViewGroup) {
                        ((ViewGroup) getParent()).removeView(NativeExpressADView.this);
                    }
                    if (listener != null) listener.onADClosed(NativeExpressADView.this);
                }
            });
            addView(placeholder, new LayoutParams(toPx(adSize.getWidth()), toPx(adSize.getHeight())));
        }
        listener.onRenderSuccess(this);
    }

    private int toPx(int dp) {
        if (dp == ADSize.FULL_WIDTH) return LayoutParams.MATCH_PARENT;
        if (dp == ADSize.AUTO_HEIGHT) return LayoutParams.WRAP_CONTENT;
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public void destroy() {
        listener = null;
        mediaListener = null;
        removeAllViews();
        placeholder = null;
    }
}
