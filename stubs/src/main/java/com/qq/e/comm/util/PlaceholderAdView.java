/* Part of the GDT (Tencent ads) SDK stand-in, also used by the Kuaishou and Pangle stand-ins (SDKs not served, not
 * rebuilt; no counterpart in the SDKs): the plain view every stand-in ad shows instead of a creative, a "广告" text
 * and a close text. It reports exposure the first time it is attached to a window, a click on the text and a click
 * on the close text. showDialog shows one in a dialog, as the interstitial and video ads do. */
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PlaceholderAdView extends FrameLayout {

    public interface Callback {
        void onShow();

        void onClick();

        void onClose();
    }

    private final Callback callback;
    private boolean shown;

    public PlaceholderAdView(Context context, String closeText, Callback callback) {
        super(context);
        this.callback = callback;
        int dp = (int) context.getResources().getDisplayMetrics().density;

        TextView adView = new TextView(context);
        adView.setText("广告");
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(0xFF999999);
        adView.setBackgroundColor(0xFFEEEEEE);
        adView.setMinHeight(80 * dp);
        adView.setOnClickListener(v -> callback.onClick());
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        TextView closeView = new TextView(context);
        closeView.setText(closeText);
        closeView.setTextColor(0xFF666666);
        closeView.setPadding(8 * dp, 4 * dp, 8 * dp, 4 * dp);
        closeView.setOnClickListener(v -> callback.onClose());
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            callback.onShow();
        }
    }

    /**
     * Shows a placeholder in a dialog, filling the screen where asked; its close text runs onClose and closes
     * the dialog.
     */
    public static Dialog showDialog(Activity activity, String closeText, boolean fullScreen, Runnable onShow,
                                    Runnable onClick, Runnable onClose, DialogInterface.OnDismissListener onDismiss) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new PlaceholderAdView(activity, closeText, new Callback() {
            @Override
            public void onShow() {
                onShow.run();
            }

            @Override
            public void onClick() {
                onClick.run();
            }

            @Override
            public void onClose() {
                onClose.run();
                dialog.dismiss();
            }
        }));
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        if (fullScreen && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }
}
