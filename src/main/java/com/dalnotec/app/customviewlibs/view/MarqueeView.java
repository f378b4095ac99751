/*
 * Single-line view that scrolls its text leftwards by a fixed dp step per frame, redrawing itself
 * from onDraw while visible and attached. Once the text has fully left the view, it jumps back to
 * the right edge. The text style setters measure the text width again, because the wrap check
 * relies on it.
 */
package com.dalnotec.app.customviewlibs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 公告跑马灯：单行文字从右向左循环滚动。
 */
public class MarqueeView extends View {

    /**
     * 每帧滚动的距离(dp)
     */
    private static final float SPEED_DP = 1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String content = "";
    /**
     * x of the text's left edge in px; it drops by speed on each drawn frame.
     */
    private float offsetX;
    private float textWidth;
    private final float speed;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        speed = SPEED_DP * getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#333333"));
        setTextSize(14);
    }

    public void setContent(String content) {
        this.content = content == null ? "" : content;
        textWidth = paint.measureText(this.content);
        // Restarts from the right edge; before the first layout getWidth() is 0, so the text then
        // starts at the left edge.
        offsetX = getWidth();
        requestLayout();
        invalidate();
    }

    /**
     * @param color 颜色值，如 "#333333"；为空或格式不对时不变
     */
    public void setTextColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            paint.setColor(Color.parseColor(color));
            invalidate();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param size 文字大小(sp)
     */
    public void setTextSize(int size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        textWidth = paint.measureText(content);
        requestLayout();
        invalidate();
    }

    /**
     * @param style Typeface.NORMAL / BOLD / ITALIC / BOLD_ITALIC
     */
    public void setTypeface(int style) {
        paint.setTypeface(Typeface.defaultFromStyle(style));
        textWidth = paint.measureText(content);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is the font's ascent-to-descent span plus padding; width always takes the spec
        // size, whatever the mode.
        int height = (int) Math.ceil(fm.descent - fm.ascent) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Centres the text vertically; ascent is negative, so height 60, ascent -30 and descent 8
        // give baseline 41 and a glyph span of 11 to 49.
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2;
        canvas.drawText(content, offsetX, baseline, paint);
        offsetX -= speed;
        // Wraps only after the right end passes x = 0: with textWidth 300, offsetX must fall below
        // -300.
        if (offsetX < -textWidth) {
            offsetX = getWidth();
        }
        // Schedules the next frame; once the view is hidden or detached, the loop stops until
        // something invalidates the view again.
        if (getVisibility() == VISIBLE && isAttachedToWindow()) {
            postInvalidateOnAnimation();
        }
    }
}
