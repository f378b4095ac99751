/*
 * Base ConstraintLayout for the decoration views. It holds the CPSCallback that subclasses report
 * to and a firstBg colour string that starts as white. It also offers helpers that subclasses call
 * while binding data to set visibility, gravity, text colour and size, tints, backgrounds and
 * typefaces, and to convert dp and sp to pixels. Every colour helper goes through
 * Color.parseColor, so it accepts forms like "#FFFFFF" and throws IllegalArgumentException on a
 * string it cannot parse.
 */
package com.rennolix.tjp.decoration.view.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnotec.app.customviewlibs.view.MarqueeView;
import com.rennolix.tjp.decoration.callback.CPSCallback;

import java.util.List;

public class CPSBaseView extends ConstraintLayout {

    //整个布局的回调
    protected CPSCallback cpsCallback;

    //整個叠加view的背景颜色，默认为白颜色为#FFFFFF
    protected String firstBg = "#FFFFFF";

    /**
     * The constructors only forward to ConstraintLayout; subclasses inflate their own layouts
     * after calling super.
     */
    public CPSBaseView(@NonNull Context context) {
        super(context);
    }

    public CPSBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public CPSBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CPSBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 设置控件的显示与隐藏
     *
     * @param view
     * @param isVisible 是否显示
     * @return
     */
    protected TextView setBaseVisibility(TextView view, boolean isVisible) {
        // GONE also removes the view from layout, so neighbours close the gap; it returns the same
        // view so calls can be chained.
        view.setVisibility(isVisible ? VISIBLE : GONE);
        return view;
    }

    /**
     * 设置控件字体位置：center居中，left左，right右
     *
     * @param view
     * @param gravity
     * @return
     */
    @SuppressLint("RtlHardcoded")
    protected TextView setBaseTextGravity(TextView view, String gravity) {
        // A switch on a String throws a NullPointerException for a null gravity, and any other
        // value leaves the current gravity unchanged.
        switch (gravity) {
            case "center":
                view.setGravity(Gravity.CENTER);
                break;
            case "left":
                view.setGravity(Gravity.LEFT);
                break;
            case "right":
                view.setGravity(Gravity.RIGHT);
                break;
        }
        return view;
    }

    /**
     * 设置字体颜色
     *
     * @param view
     * @param color
     */
    protected void setBaseTextColor(TextView view, String color) {
        view.setTextColor(Color.parseColor(color));
    }

    /**
     * 设置字体大小
     *
     * @param view
     * @param fontSize
     */
    protected void setBaseTextSize(TextView view, int fontSize) {
        // TextView.setTextSize(float) reads the number in sp, so 14 gives 14sp and follows the
        // user's font scale.
        view.setTextSize(fontSize);
    }

    /**
     * 设置基础图标的颜色
     *
     * @param view
     * @param color
     */
    protected void setBaseImageTintList(ImageView view, String color) {
        view.setImageTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    /**
     * 设置背景颜色
     *
     * @param view
     * @param color
     */
    protected void setBaseBackgroundColor(ConstraintLayout view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置背景颜色
     *
     * @param view
     * @param color
     */
    protected void setBaseBackgroundColor(TextView view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置背景颜色
     *
     * @param view
     * @param color
     */
    protected void setBaseBackgroundColor(RecyclerView view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置背景颜色
     *
     * @param view
     * @param color
     */
    protected void setBaseBackgroundColor(LinearLayout view, String color) {
        view.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * 设置背景着色
     *
     * @param view
     * @param color
     */
    protected void setBaseBackgroundTintList(ConstraintLayout view, String color) {
        // Tints the view's existing background drawable instead of replacing it, unlike
        // setBaseBackgroundColor above.
        view.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
    }

    /**
     * 设置字体粗体、斜体
     *
     * @param view
     * @param list
     */
    protected void setBaseTypeface(TextView view, List<String> list) {
        // Any two-element list gives bold italic whatever it holds, so ["2","1"] and ["1","1"]
        // both give bold italic. Other sizes loop over the list, and each match replaces the
        // previous typeface, so ["1","2","x"] ends as italic only. Unknown entries change nothing,
        // and a null or empty list resets to normal. A null element throws a NullPointerException
        // on equals.
        if (list != null && !list.isEmpty()) {
            if (list.size() == 2) {
                view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals("1")) {
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    if (list.get(i).equals("2")) {
                        view.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
                    }
                }
            }
        } else {
            view.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 设置字体粗体、斜体
     *
     * @param view
     * @param list
     */
    protected void setBaseTypeface(MarqueeView view, List<String> list) {
        // Same rules as the TextView version, but it passes the Typeface style constant straight
        // to MarqueeView instead of a Typeface object.
        if (list != null && !list.isEmpty()) {
            if (list.size() == 2) {
                view.setTypeface(Typeface.BOLD_ITALIC);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals("1")) {
                        view.setTypeface(Typeface.BOLD);
                    }
                    if (list.get(i).equals("2")) {
                        view.setTypeface(Typeface.ITALIC);
                    }
                }
            }
        } else {
            view.setTypeface(Typeface.NORMAL);
        }
    }

    /**
     * dp转成px
     *
     * @param context
     * @param dpValue
     * @return
     */
    protected int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive input: 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp转成px
     *
     * @param context
     * @param spValue
     * @return
     */
    protected static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so 14sp at a scale of 3.0 gives
        // 42.5, which becomes 42 px. This method is static while dip2px is not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public CPSCallback getCpsCallback() {
        return cpsCallback;
    }

    /**
     * Subclasses that report through the callback, such as CSPBannerAdvView.initData, need this
     * set first.
     */
    public void setCpsCallback(CPSCallback cpsCallback) {
        this.cpsCallback = cpsCallback;
    }

    public String getFirstBg() {
        return firstBg;
    }

    /**
     * CPSBlankView overwrites this value when its payload selects a solid colour.
     */
    public void setFirstBg(String firstBg) {
        this.firstBg = firstBg;
    }
}
