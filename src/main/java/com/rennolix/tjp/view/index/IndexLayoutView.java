/*
 * A themed container that inflates a layout with two icons and, when built, styles its background
 * from the top-color settings held by YzThemeUtils. If that color is switched on and not empty,
 * the top icon is shown and the background is tinted with it. If it is switched off, both icons
 * are hidden and a fixed drawable background is used. setIconTint can be called later to apply a
 * different state.
 */
package com.rennolix.tjp.view.index;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.utils.theme.YzThemeUtils;

public class IndexLayoutView extends ConstraintLayout {
    private Context context;
    private ImageView topIcon, bottomIcon;

    public IndexLayoutView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
        initIconTint();
    }

    public IndexLayoutView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        initIconTint();
    }

    public IndexLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        initIconTint();
    }

    public IndexLayoutView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
        initIconTint();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_layout_view, this, true);
        topIcon = findViewById(R.id.topIcon);
        bottomIcon = findViewById(R.id.bottomIcon);
    }

    private void initIconTint() {
        // Only a stored open state of exactly 1 counts as on; any other value takes the fallback
        // branch.
        boolean isTopColor = YzThemeUtils.getInstance(context).getTopColorOpenState() == 1;
        String topColor = YzThemeUtils.getInstance(context).getTopColor();
        setIconTint(isTopColor, topColor);
    }

    /**
     * Color.parseColor expects a string such as "#FF0000" and throws IllegalArgumentException for
     * text it cannot parse. With isTopColor true and an empty color, the method returns without
     * changing icons or background. The tint branch leaves bottomIcon's visibility as it was.
     */
    public void setIconTint(boolean isTopColor, String color) {
        if (isTopColor) {
            if (TextUtils.isEmpty(color)) return;
            topIcon.setVisibility(VISIBLE);
            setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        } else {
            topIcon.setVisibility(GONE);
            bottomIcon.setVisibility(GONE);
            setBackgroundResource(R.drawable.bg_index1_right);
        }
    }
}
