/*
 * Page indicator view that lays out size dots in a row, using a fixed dp radius and gap. It sizes
 * itself from the dot count plus padding and draws the dots centred, with the dot at position in
 * the active paint. The colour setters repaint at once; setSize also measures again, because the
 * width depends on the count.
 */
package com.dalnotec.app.customviewlibs.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播图、分页的页码圆点：共 size 个点，当前页 position 用选中颜色。
 */
public class GalleryNavigator extends View {

    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint defaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int size;
    private int position;
    /**
     * Radius 3 dp and gap 6 dp are converted once here; at density 2 that is 6 px and 12 px.
     */
    private final float radius;
    private final float spacing;

    public GalleryNavigator(Context context) {
        this(context, null);
    }

    public GalleryNavigator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 6 * density;
        activePaint.setColor(Color.WHITE);
        // The default unselected colour is white at alpha 128, about half transparent.
        defaultPaint.setColor(Color.argb(128, 255, 255, 255));
    }

    /**
     * @param activeColor  选中点颜色
     * @param defaultColor 未选中点颜色
     */
    public void setPaints(int activeColor, int defaultColor) {
        activePaint.setColor(activeColor);
        defaultPaint.setColor(defaultColor);
        invalidate();
    }

    /**
     * @param activeColor  选中点颜色，如 "#FFFFFF"；为空或格式不对时保留原颜色
     * @param defaultColor 未选中点颜色
     */
    public void setPaints(String activeColor, String defaultColor) {
        // Each string falls back to its paint's current colour, so a bad value leaves that colour
        // unchanged while the other may still change.
        setPaints(parseColor(activeColor, activePaint.getColor()), parseColor(defaultColor, defaultPaint.getColor()));
    }

    private int parseColor(String color, int def) {
        if (TextUtils.isEmpty(color)) {
            return def;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /**
     * 点的个数(页数)
     */
    public void setSize(int size) {
        this.size = size;
        requestLayout();
        invalidate();
    }

    /**
     * 当前页
     */
    public void setPosition(int position) {
        this.position = position;
        // Only a repaint: the dot count, and so the size, is unchanged.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, size 3 gives 3×12 + 2×12 = 60 px plus padding; size 0 gives 0, because max
        // keeps the gap count from going negative.
        int width = (int) (size * radius * 2 + Math.max(0, size - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (size <= 0) {
            return;
        }
        float total = size * radius * 2 + (size - 1) * spacing;
        // Centres the row in the full width, ignoring padding here, and starts x at the first
        // dot's centre.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < size; i++) {
            // A position outside 0..size-1 leaves every dot in the default colour.
            canvas.drawCircle(x, y, radius, i == position ? activePaint : defaultPaint);
            x += radius * 2 + spacing;
        }
    }
}
