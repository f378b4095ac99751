/*
 * Shows either an ordinary single image or a two-layer LayerDrawable. The two layers are kept in
 * fields so setIconTint can color them separately. The single-resource setter clears those fields,
 * which turns setIconTint into a no-op until the two-layer setter is used again.
 */
package com.rennolix.tjp.view.menu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 底部菜单图标：可显示单张图标，或上下两层叠加的图标，两层可分别着色
 * （选中与默认各有一对颜色）。
 */
public class MenuIconView extends AppCompatImageView {
    private Drawable topDrawable;
    private Drawable bottomDrawable;

    public MenuIconView(Context context) {
        super(context);
    }

    public MenuIconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuIconView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        // Clearing the layers keeps setIconTint from tinting drawables that are no longer
        // displayed.
        topDrawable = null;
        bottomDrawable = null;
        super.setImageResource(resId);
    }

    /**
     * 两层图标：bottomRes 在下，topRes 在上。
     */
    public void setImageResource(int topRes, int bottomRes) {
        Drawable top = ContextCompat.getDrawable(getContext(), topRes);
        Drawable bottom = ContextCompat.getDrawable(getContext(), bottomRes);
        // If either resource fails to load, the previous image and layers stay in place.
        if (top == null || bottom == null) {
            return;
        }
        // mutate() gives these drawables their own state, so tinting does not alter other users of
        // the same resource. wrap() makes them tintable through DrawableCompat.
        topDrawable = DrawableCompat.wrap(top.mutate());
        bottomDrawable = DrawableCompat.wrap(bottom.mutate());
        // LayerDrawable draws the array in order, so index 0 (bottom) is painted first and the top
        // layer covers it.
        setImageDrawable(new LayerDrawable(new Drawable[]{bottomDrawable, topDrawable}));
    }

    /**
     * 按是否选中给两层图标着色；颜色为空或无法解析时该层保持原色。
     */
    public void setIconTint(boolean isSelect, String selectTopColor, String selectBottomColor, String defaultTopColor, String defaultBottomColor) {
        // An empty or unparsable color leaves that layer's current tint, possibly one from an
        // earlier call. For example, select with top "#FF0000" and bottom "" recolors only the top
        // layer.
        tint(topDrawable, isSelect ? selectTopColor : defaultTopColor);
        tint(bottomDrawable, isSelect ? selectBottomColor : defaultBottomColor);
        // Forces a redraw so the new tints appear.
        invalidate();
    }

    private void tint(Drawable drawable, String color) {
        if (drawable == null || TextUtils.isEmpty(color)) {
            return;
        }
        try {
            DrawableCompat.setTint(drawable, Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // Color.parseColor rejects unknown formats with IllegalArgumentException. The failure
            // is only logged.
            e.printStackTrace();
        }
    }
}
