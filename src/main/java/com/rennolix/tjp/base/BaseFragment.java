package com.rennolix.tjp.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnotec.app.customviewlibs.base.BaseParentsFragment;
import com.rennolix.tjp.R;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * 应用内所有 Fragment 的基类：标题栏和 SweetAlert 提示框、加载框的通用方法（同 BaseFragmentActivity），
 * 以及向已添加的 Fragment 推送数据的 post()/post(Object)。
 */
public abstract class BaseFragment extends BaseParentsFragment {

    private ImageView leftBtn1;
    private ImageView rightBtn1;
    private ImageView rightBtn2;
    private TextView rightTextBtn1;
    private TextView titleTextView;

    /**
     * 当前显示的提示框或加载框
     */
    private SweetAlertDialog sweetAlertDialog;
    private boolean isLoadingDialog;
    /**
     * 下一个提示框是否显示取消按钮、能否返回键关闭，显示后恢复默认
     */
    private boolean sweetDialogCancelButton = true;
    private boolean sweetDialogCancelable = true;
    private final Handler sweetHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onFindTitleView() {
        initTitleView();
    }

    /**
     * 找到标题栏控件；布局里没有标题栏时，把 base_title_view 放进布局的 titleLin，
     * 没有 titleLin 时放在内容最上方。
     */
    private boolean initTitleView() {
        if (titleTextView != null) {
            return true;
        }
        View root = getRoot_view();
        if (root == null || getContext() == null) {
            return false;
        }
        if (root.findViewById(R.id.titleTextView) == null) {
            View titleBar = LayoutInflater.from(getContext()).inflate(R.layout.base_title_view, new LinearLayout(getContext()), false);
            View titleLin = root.findViewById(R.id.titleLin);
            if (titleLin instanceof ViewGroup) {
                ((ViewGroup) titleLin).addView(titleBar, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBar.getLayoutParams().height));
            } else {
                titleBar.setBackgroundColor(Color.WHITE);
                LinearLayout wrapper = new LinearLayout(getContext());
                wrapper.setOrientation(LinearLayout.VERTICAL);
                wrapper.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, titleBar.getLayoutParams().height));
                ViewGroup parent = (ViewGroup) root.getParent();
                if (parent != null) {
                    int index = parent.indexOfChild(root);
                    ViewGroup.LayoutParams lp = root.getLayoutParams();
                    parent.removeView(root);
                    wrapper.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                    parent.addView(wrapper, index, lp);
                } else {
                    wrapper.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                    setRoot_view(wrapper);
                }
                root = wrapper;
            }
        }
        leftBtn1 = root.findViewById(R.id.leftBtn1);
        rightBtn1 = root.findViewById(R.id.rightBtn1);
        rightBtn2 = root.findViewById(R.id.rightBtn2);
        rightTextBtn1 = root.findViewById(R.id.rightTextBtn1);
        titleTextView = root.findViewById(R.id.titleTextView);
        return titleTextView != null;
    }

    /**
     * 设置标题
     */
    public void setTitleView(String title) {
        if (initTitleView()) {
            titleTextView.setText(TextUtils.isEmpty(title) ? "" : title);
        }
    }

    public void setTitleColor(int color) {
        if (initTitleView()) {
            titleTextView.setTextColor(color);
        }
    }

    public TextView getTitleTextView() {
        initTitleView();
        return titleTextView;
    }

    public ImageView getLeftBtn1() {
        initTitleView();
        return leftBtn1;
    }

    public ImageView getRightBtn1() {
        initTitleView();
        return rightBtn1;
    }

    public void setLeft1Btn(int drawableRes) {
        if (initTitleView()) {
            leftBtn1.setImageResource(drawableRes);
            leftBtn1.setVisibility(View.VISIBLE);
        }
    }

    public void setLeft1Btn(int drawableRes, View.OnClickListener listener) {
        if (initTitleView()) {
            setLeft1Btn(drawableRes);
            leftBtn1.setOnClickListener(listener);
        }
    }

    public void setLeft1BtnDrawable(Drawable drawable, View.OnClickListener listener) {
        if (initTitleView()) {
            setBtnDrawable(leftBtn1, drawable, listener);
        }
    }

    public void setRight1Btn(int drawableRes) {
        if (initTitleView()) {
            rightBtn1.setImageResource(drawableRes);
            rightBtn1.setVisibility(View.VISIBLE);
        }
    }

    public void setRight1Btn(int drawableRes, View.OnClickListener listener) {
        if (initTitleView()) {
            setRight1Btn(drawableRes);
            rightBtn1.setOnClickListener(listener);
        }
    }

    /**
     * 右侧文字按钮
     */
    public void setRight1Btn(String text, View.OnClickListener listener) {
        if (initTitleView()) {
            rightTextBtn1.setText(text);
            rightTextBtn1.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            rightTextBtn1.setOnClickListener(listener);
        }
    }

    public void setRight1BtnDrawable(Drawable drawable, View.OnClickListener listener) {
        if (initTitleView()) {
            setBtnDrawable(rightBtn1, drawable, listener);
        }
    }

    public void setRight2BtnDrawable(Drawable drawable, View.OnClickListener listener) {
        if (initTitleView()) {
            setBtnDrawable(rightBtn2, drawable, listener);
        }
    }

    private void setBtnDrawable(ImageView btn, Drawable drawable, View.OnClickListener listener) {
        btn.setImageDrawable(drawable);
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(listener);
    }

    /**
     * dp 转 px
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 下一个提示框是否显示取消按钮
     */
    public void setSweetDialogCancelButton(boolean cancelButton) {
        this.sweetDialogCancelButton = cancelButton;
    }

    /**
     * 下一个提示框能否用返回键关闭
     */
    public void setSweetDialogCancelable(boolean cancelable) {
        this.sweetDialogCancelable = cancelable;
    }

    public void showSweetDialog(String title, String content, String cancelText, String confirmText,
                                SweetAlertDialog.OnSweetClickListener cancelListener,
                                SweetAlertDialog.OnSweetClickListener confirmListener) {
        showSweetDialog(SweetAlertDialog.NORMAL_TYPE, 0, title, content, cancelText, confirmText, cancelListener, confirmListener, null);
    }

    /**
     * @param seconds 大于0时，提示框在该秒数后自动关闭（关闭时回调 dismissCallback）
     */
    public void showSweetDialog(int seconds, String title, String content, String cancelText, String confirmText,
                                SweetAlertDialog.OnSweetClickListener cancelListener,
                                SweetAlertDialog.OnSweetClickListener confirmListener,
                                SweetAlertDialog.DismissCallback dismissCallback) {
        showSweetDialog(SweetAlertDialog.NORMAL_TYPE, seconds, title, content, cancelText, confirmText, cancelListener, confirmListener, dismissCallback);
    }

    public void showSweetDialogByTypeWarning(String title, String content, String cancelText, String confirmText,
                                             SweetAlertDialog.OnSweetClickListener cancelListener,
                                             SweetAlertDialog.OnSweetClickListener confirmListener) {
        showSweetDialog(SweetAlertDialog.WARNING_TYPE, 0, title, content, cancelText, confirmText, cancelListener, confirmListener, null);
    }

    public void showSweetDialogByTypeWarning(int seconds, String title, String content, String cancelText, String confirmText,
                                             SweetAlertDialog.OnSweetClickListener cancelListener,
                                             SweetAlertDialog.OnSweetClickListener confirmListener,
                                             SweetAlertDialog.DismissCallback dismissCallback) {
        showSweetDialog(SweetAlertDialog.WARNING_TYPE, seconds, title, content, cancelText, confirmText, cancelListener, confirmListener, dismissCallback);
    }

    private void showSweetDialog(int type, int seconds, String title, String content, String cancelText, String confirmText,
                                 SweetAlertDialog.OnSweetClickListener cancelListener,
                                 SweetAlertDialog.OnSweetClickListener confirmListener,
                                 SweetAlertDialog.DismissCallback dismissCallback) {
        boolean cancelButton = sweetDialogCancelButton;
        boolean cancelable = sweetDialogCancelable;
        sweetDialogCancelButton = true;
        sweetDialogCancelable = true;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissInitSweetAlertDialog();
        final SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), type);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setCancelText(cancelText);
        dialog.setConfirmText(confirmText);
        dialog.showCancelButton(cancelButton);
        dialog.setCancelable(cancelable);
        dialog.setCancelClickListener(cancelListener);
        dialog.setConfirmClickListener(confirmListener);
        dialog.setDismissCallback(dismissCallback);
        sweetAlertDialog = dialog;
        isLoadingDialog = false;
        dialog.show();
        if (seconds > 0) {
            sweetHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                }
            }, seconds * 1000L);
        }
    }

    /**
     * 显示加载框
     */
    public void showSweetDialogLoading(String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        dismissInitSweetAlertDialog();
        SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(msg);
        dialog.setCancelable(false);
        sweetAlertDialog = dialog;
        isLoadingDialog = true;
        dialog.show();
    }

    /**
     * 关闭加载框（当前显示的是提示框时不关闭）
     */
    public void dismissSweetAlertLoadingDialog() {
        if (isLoadingDialog) {
            dismissInitSweetAlertDialog();
        }
    }

    /**
     * 关闭当前的提示框或加载框
     */
    public void dismissInitSweetAlertDialog() {
        dismissInitSweetAlertDialog(false);
    }

    /**
     * @param withAnimation 是否以动画方式关闭
     */
    public void dismissInitSweetAlertDialog(boolean withAnimation) {
        SweetAlertDialog dialog = sweetAlertDialog;
        sweetAlertDialog = null;
        isLoadingDialog = false;
        if (dialog != null && dialog.isShowing()) {
            if (withAnimation) {
                dialog.dismissWithAnimation();
            } else {
                dialog.dismiss();
            }
        }
    }

    /**
     * 向已添加的 Fragment 推送刷新（无数据）
     */
    public abstract void post();

    /**
     * 向已添加的 Fragment 推送新数据
     */
    public abstract void post(Object object);

    @Override
    public void onDestroy() {
        sweetHandler.removeCallbacksAndMessages(null);
        dismissInitSweetAlertDialog();
        super.onDestroy();
    }
}
