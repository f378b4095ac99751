/*
 * Gives every screen a title bar and one SweetAlert dialog slot. Each title method first runs
 * initTitleView. That method finds the bar in the content view, or inserts base_title_view into it
 * once, and then hands the widgets it found to a TitleBar. While no bar can be bound, the setters
 * do nothing and the getters return null. The dialog methods only forward to one SweetDialogs
 * instance, which keeps at most one prompt or loading box on screen. onDestroy tears that instance
 * down before the parent class runs its own teardown.
 */
package com.rennolix.tjp.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnotec.app.customviewlibs.base.BaseParentsFragmentActivity;
import com.rennolix.tjp.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 应用内所有界面的基类：标题栏(titleLin 里的 leftBtn1/titleTextView/rightBtn1/rightBtn2/rightTextBtn1)
 * 和 SweetAlert 提示框、加载框的通用方法。
 */
public abstract class BaseFragmentActivity extends BaseParentsFragmentActivity {

    /**
     * Holds the bound title widgets; a non-null titleTextView here marks the bar as already set
     * up.
     */
    private final TitleBar titleBar = new TitleBar();
    /**
     * Owns the current dialog and the one-shot cancel flags, and is shared by every dialog method
     * of this screen.
     */
    private final SweetDialogs sweetDialogs = new SweetDialogs();

    @Override
    protected void onFindTitleView() {
        // The result is ignored here: if the content view is still empty at this point, later
        // title calls retry the lookup.
        initTitleView();
    }

    /**
     * 找到标题栏控件；布局里没有标题栏时，把 base_title_view 放进布局的 titleLin，
     * 没有 titleLin 时放在内容最上方。
     */
    private boolean initTitleView() {
        // This early return keeps the insertion below from running a second time once a bar is
        // bound.
        if (titleBar.titleTextView != null) {
            return true;
        }
        ViewGroup content = findViewById(android.R.id.content);
        // No child means setContentView has not run yet, so there is nothing to attach the bar to
        // and callers must skip their work.
        if (content == null || content.getChildCount() == 0) {
            return false;
        }
        // A layout that already contains its own titleTextView is bound as it is, without
        // inflating anything.
        if (content.findViewById(R.id.titleTextView) == null) {
            // The bar is inflated without a parent, so it is given explicit LayoutParams wherever
            // it is added below.
            View bar = LayoutInflater.from(this).inflate(R.layout.base_title_view, null);
            View titleLin = content.findViewById(R.id.titleLin);
            // A titleLin that is not a ViewGroup falls through to the wrapping branch, the same as
            // a missing one.
            if (titleLin instanceof ViewGroup) {
                ((ViewGroup) titleLin).addView(bar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                // Only the wrapped case sets a background; when the bar goes inside titleLin, no
                // background is set here.
                bar.setBackgroundColor(Color.WHITE);
                View child = content.getChildAt(0);
                // Only the first child of content is wrapped. It must leave content before it can
                // join the wrapper, because a view may have only one parent.
                content.removeView(child);
                LinearLayout wrapper = new LinearLayout(this);
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Height 0 with weight 1 lets the page fill all the space left under the bar.
                wrapper.addView(child, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                content.addView(wrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Returns true only if titleTextView is found; the buttons may still be null if the layout
        // lacks them.
        return titleBar.bind(content);
    }

    /**
     * 设置标题
     */
    public void setTitleView(String title) {
        // A null or empty title is set as an empty string.
        if (initTitleView()) {
            titleBar.setTitle(title);
        }
    }

    public void setTitleColor(int color) {
        if (initTitleView()) {
            titleBar.titleTextView.setTextColor(color);
        }
    }

    /**
     * Returns null when no bar could be bound, for example before setContentView.
     */
    public TextView getTitleTextView() {
        initTitleView();
        return titleBar.titleTextView;
    }

    public ImageView getLeftBtn1() {
        initTitleView();
        return titleBar.leftBtn1;
    }

    public ImageView getRightBtn1() {
        initTitleView();
        return titleBar.rightBtn1;
    }

    /**
     * Shows the left image button with the given resource; a click listener set earlier stays in
     * place.
     */
    public void setLeft1Btn(int drawableRes) {
        if (initTitleView()) {
            titleBar.setImage(titleBar.leftBtn1, drawableRes);
        }
    }

    public void setLeft1Btn(int drawableRes, View.OnClickListener listener) {
        if (initTitleView()) {
            titleBar.setImage(titleBar.leftBtn1, drawableRes, listener);
        }
    }

    public void setLeft1BtnDrawable(Drawable drawable, View.OnClickListener listener) {
        if (initTitleView()) {
            titleBar.setDrawable(titleBar.leftBtn1, drawable, listener);
        }
    }

    public void setRight1Btn(int drawableRes) {
        if (initTitleView()) {
            titleBar.setImage(titleBar.rightBtn1, drawableRes);
        }
    }

    public void setRight1Btn(int drawableRes, View.OnClickListener listener) {
        if (initTitleView()) {
            titleBar.setImage(titleBar.rightBtn1, drawableRes, listener);
        }
    }

    /**
     * 右侧文字按钮
     */
    public void setRight1Btn(String text, View.OnClickListener listener) {
        // Null or empty text hides the text button instead of showing it blank.
        if (initTitleView()) {
            titleBar.setRightText(text, listener);
        }
    }

    public void setRight1BtnDrawable(Drawable drawable, View.OnClickListener listener) {
        if (initTitleView()) {
            titleBar.setDrawable(titleBar.rightBtn1, drawable, listener);
        }
    }

    public void setRight2BtnDrawable(Drawable drawable, View.OnClickListener listener) {
        if (initTitleView()) {
            titleBar.setDrawable(titleBar.rightBtn2, drawable, listener);
        }
    }

    /**
     * dp 转 px
     */
    public int dip2px(Context context, float dpValue) {
        // Rounds half up for positive values: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, which
        // is cast to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 下一个提示框是否显示取消按钮
     */
    public void setSweetDialogCancelButton(boolean cancelButton) {
        // The next prompt shown reads this value and resets it to true; loading boxes ignore it.
        sweetDialogs.cancelButton = cancelButton;
    }

    /**
     * 下一个提示框能否用返回键关闭
     */
    public void setSweetDialogCancelable(boolean cancelable) {
        sweetDialogs.cancelable = cancelable;
    }

    public void showSweetDialog(String title, String content, String cancelText, String confirmText,
                                SweetAlertDialog.OnSweetClickListener cancelListener,
                                SweetAlertDialog.OnSweetClickListener confirmListener) {
        // Zero seconds means no timer, so the prompt stays until the user taps or closes it, and
        // no dismiss callback is set.
        sweetDialogs.show(this, SweetAlertDialog.NORMAL_TYPE, 0, title, content, cancelText, confirmText, cancelListener, confirmListener, null);
    }

    /**
     * @param seconds 大于0时，提示框在该秒数后自动关闭（关闭时回调 dismissCallback）
     */
    public void showSweetDialog(int seconds, String title, String content, String cancelText, String confirmText,
                                SweetAlertDialog.OnSweetClickListener cancelListener,
                                SweetAlertDialog.OnSweetClickListener confirmListener,
                                SweetAlertDialog.DismissCallback dismissCallback) {
        // Seconds of 0 or less behave like the overload without a timer.
        sweetDialogs.show(this, SweetAlertDialog.NORMAL_TYPE, seconds, title, content, cancelText, confirmText, cancelListener, confirmListener, dismissCallback);
    }

    public void showSweetDialogByTypeWarning(String title, String content, String cancelText, String confirmText,
                                             SweetAlertDialog.OnSweetClickListener cancelListener,
                                             SweetAlertDialog.OnSweetClickListener confirmListener) {
        // Same as the plain prompt, but with the warning icon and no timer.
        sweetDialogs.show(this, SweetAlertDialog.WARNING_TYPE, 0, title, content, cancelText, confirmText, cancelListener, confirmListener, null);
    }

    public void showSweetDialogByTypeWarning(int seconds, String title, String content, String cancelText, String confirmText,
                                             SweetAlertDialog.OnSweetClickListener cancelListener,
                                             SweetAlertDialog.OnSweetClickListener confirmListener,
                                             SweetAlertDialog.DismissCallback dismissCallback) {
        sweetDialogs.show(this, SweetAlertDialog.WARNING_TYPE, seconds, title, content, cancelText, confirmText, cancelListener, confirmListener, dismissCallback);
    }

    /**
     * 显示加载框
     */
    public void showSweetDialogLoading(String msg) {
        // Replaces any prompt that is showing; the loading box cannot be closed with the back key.
        sweetDialogs.showLoading(this, msg);
    }

    /**
     * 关闭加载框（当前显示的是提示框时不关闭）
     */
    public void dismissSweetAlertLoadingDialog() {
        // Does nothing when nothing is showing, or when the last box shown was a prompt, so calls
        // made after a request finishes leave prompts alone.
        sweetDialogs.dismissLoading();
    }

    /**
     * 关闭当前的提示框或加载框
     */
    public void dismissInitSweetAlertDialog() {
        // Closes at once without animation, whatever kind of box is showing.
        sweetDialogs.dismiss(false);
    }

    /**
     * @param withAnimation 是否以动画方式关闭
     */
    public void dismissInitSweetAlertDialog(boolean withAnimation) {
        sweetDialogs.dismiss(withAnimation);
    }

    @Override
    protected void onDestroy() {
        // Pending auto-close timers are cancelled first so they cannot fire against a destroyed
        // screen, and the dialog is closed before the window goes away.
        sweetDialogs.destroy();
        super.onDestroy();
    }
}
