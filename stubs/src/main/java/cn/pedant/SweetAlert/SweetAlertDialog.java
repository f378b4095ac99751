/* Stand-in for sweet-alert-dialog (the fork with DismissCallback, not served): a dialog built in code with a type
 * icon (or a spinner for PROGRESS_TYPE), title, content text and cancel/confirm buttons. */
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    public static final int NORMAL_TYPE = 0;
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;
    public static final int PROGRESS_TYPE = 5;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    /** Told when the dialog goes away: true when it was closed with the back key. */
    public interface DismissCallback {
        void dismissCallback(boolean differentiateCallBackByBack);
    }

    private final float density;
    private final TextView iconView;
    private final ProgressBar progressBar;
    private final TextView titleView;
    private final TextView contentView;
    private final Button cancelButton;
    private final Button confirmButton;
    private int alertType;
    private boolean showCancel;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;
    private DismissCallback dismissCallback;
    private boolean closedByBack;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(20), dp(20), dp(20), dp(16));
        root.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        iconView = new TextView(context);
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        iconView.setTextColor(Color.WHITE);
        root.addView(iconView, new LinearLayout.LayoutParams(dp(56), dp(56)));

        progressBar = new ProgressBar(context);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(56), dp(56)));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        titleView.setTextColor(0xFF575757);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(12);
        root.addView(titleView, titleLp);

        contentView = new TextView(context);
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentView.setTextColor(0xFF797979);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        contentLp.topMargin = dp(8);
        root.addView(contentView, contentLp);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams buttonsLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsLp.topMargin = dp(16);
        root.addView(buttons, buttonsLp);

        cancelButton = makeButton(context, 0xFFD0D0D0, "取消");
        confirmButton = makeButton(context, 0xFFE53935, "确定");
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);

        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setOnCancelListener(d -> closedByBack = true);
        setOnDismissListener(d -> {
            if (dismissCallback != null) dismissCallback.dismissCallback(closedByBack);
            closedByBack = false;
        });
        showCancelButton(false);
        setTitleText(null);
        setContentText(null);
        changeAlertType(alertType);
    }

    private int dp(float value) {
        return (int) (value * density + 0.5f);
    }

    private Button makeButton(Context context, int color, String text) {
        Button button = new Button(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(dp(4));
        button.setBackground(bg);
        button.setTextColor(Color.WHITE);
        button.setText(text);
        button.setOnClickListener(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(100), dp(40));
        lp.leftMargin = lp.rightMargin = dp(6);
        button.setLayoutParams(lp);
        return button;
    }

    /** Switches the icon; a progress dialog has no buttons. */
    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        // PROGRESS_TYPE shows a plain ProgressBar here, not the library's own progress wheel.
        progressBar.setVisibility(alertType == PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        int color;
        String mark;
        switch (alertType) {
            case ERROR_TYPE:
                color = 0xFFF27474;
                mark = "✕";
                break;
            case SUCCESS_TYPE:
                color = 0xFFA5DC86;
                mark = "✓";
                break;
            case WARNING_TYPE:
                color = 0xFFF8BB86;
                mark = "!";
                break;
            default:
                color = 0;
                mark = null;
        }
        // This draws a text mark in a coloured circle, not the library's animated icon views.
        // CUSTOM_IMAGE_TYPE shows no icon at all, and there is no setter for a custom image,
        // unlike the library, which shows the image set for that type.
        if (mark == null) {
            iconView.setVisibility(View.GONE);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            iconView.setBackground(circle);
            iconView.setText(mark);
            iconView.setVisibility(View.VISIBLE);
        }
        confirmButton.setVisibility(alertType == PROGRESS_TYPE ? View.GONE : View.VISIBLE);
        cancelButton.setVisibility(alertType != PROGRESS_TYPE && showCancel ? View.VISIBLE : View.GONE);
    }

    public SweetAlertDialog setTitleText(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        showCancel = isShow;
        cancelButton.setVisibility(isShow && alertType != PROGRESS_TYPE ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Setting a cancel text also shows the cancel button. */
    public SweetAlertDialog setCancelText(String text) {
        cancelButton.setText(text);
        if (!TextUtils.isEmpty(text)) showCancelButton(true);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
        return this;
    }

    /**
     * This closes the dialog at once with no animation, unlike the library, which plays its exit
     * animation before it dismisses.
     */
    public void dismissWithAnimation() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (cancelClickListener != null) cancelClickListener.onClick(this);
            else dismissWithAnimation();
        } else if (v == confirmButton) {
            if (confirmClickListener != null) confirmClickListener.onClick(this);
            else dismissWithAnimation();
        }
    }
}
