/*
 * Keeps at most one SweetAlert box per screen. show and showLoading first close whatever is
 * showing, then record the new box and whether it is a loading box. The two cancel flags are
 * one-shot settings that the next show uses up. Timed prompts are closed through a main-thread
 * Handler, and destroy clears its pending tasks.
 */
package com.rennolix.tjp.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * SweetAlert 提示框和加载框，BaseFragment 和 BaseFragmentActivity 共用：同一时间只显示一个，
 * 新的显示前关闭当前的。
 */
final class SweetDialogs {
    /**
     * 当前显示的提示框或加载框
     */
    private SweetAlertDialog dialog;
    /**
     * True only while the recorded box is a loading box; dismissLoading relies on it.
     */
    private boolean loading;
    /**
     * 下一个提示框是否显示取消按钮、能否返回键关闭，显示后恢复默认
     */
    boolean cancelButton = true;
    boolean cancelable = true;
    /**
     * Bound to the main looper, so the auto-close runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param seconds 大于0时，提示框在该秒数后自动关闭（关闭时回调 dismissCallback）
     */
    void show(Activity activity, int type, int seconds, String title, String content, String cancelText, String confirmText,
              SweetAlertDialog.OnSweetClickListener cancelListener,
              SweetAlertDialog.OnSweetClickListener confirmListener,
              SweetAlertDialog.DismissCallback dismissCallback) {
        boolean showCancelButton = cancelButton;
        boolean isCancelable = cancelable;
        // The flags are reset before the finishing check, so a prompt that is skipped still uses
        // them up.
        cancelButton = true;
        cancelable = true;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss(false);
        final SweetAlertDialog shown = new SweetAlertDialog(activity, type);
        shown.setTitleText(title);
        shown.setContentText(content);
        shown.setCancelText(cancelText);
        shown.setConfirmText(confirmText);
        shown.showCancelButton(showCancelButton);
        shown.setCancelable(isCancelable);
        shown.setCancelClickListener(cancelListener);
        shown.setConfirmClickListener(confirmListener);
        shown.setDismissCallback(dismissCallback);
        dialog = shown;
        loading = false;
        shown.show();
        if (seconds > 0) {
            // Multiplying by 1000L keeps the delay in long arithmetic: 3 seconds becomes 3000 ms.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The task keeps its own reference, so a prompt that was already replaced or
                    // closed is left alone; pending tasks are not removed when a new box appears.
                    if (shown.isShowing()) {
                        shown.dismissWithAnimation();
                    }
                }
            }, seconds * 1000L);
        }
    }

    void showLoading(Activity activity, String msg) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss(false);
        SweetAlertDialog shown = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        shown.setTitleText(msg);
        shown.setCancelable(false);
        dialog = shown;
        loading = true;
        shown.show();
    }

    /**
     * 关闭加载框（当前显示的是提示框时不关闭）
     */
    void dismissLoading() {
        if (loading) {
            dismiss(false);
        }
    }

    /**
     * @param withAnimation 是否以动画方式关闭
     */
    void dismiss(boolean withAnimation) {
        SweetAlertDialog shown = dialog;
        // The fields are cleared before closing, so the state is reset even when the box was never
        // shown or was already closed.
        dialog = null;
        loading = false;
        if (shown != null && shown.isShowing()) {
            if (withAnimation) {
                shown.dismissWithAnimation();
            } else {
                shown.dismiss();
            }
        }
    }

    /**
     * 界面销毁时：取消自动关闭，关闭当前的框
     */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        dismiss(false);
    }
}
