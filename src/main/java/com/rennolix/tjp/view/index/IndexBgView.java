/*
 * A two-image background whose top and bottom drawables come from XML attributes and whose look
 * follows the top-colour setting in YzThemeUtils. With the setting on and a colour present, the
 * top image is shown and the bottom image is tinted with that colour. With it off, the top image
 * is hidden and the bottom image is replaced by a fixed drawable. Every constructor applies
 * attributes before the tint, so the theme step has the last word on the bottom image.
 */
package com.rennolix.tjp.view.index;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.utils.theme.YzThemeUtils;

public class IndexBgView extends ConstraintLayout {

    private ImageView topIcon;
    private ImageView bottomIcon;
    private Context context;

    public IndexBgView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
        initIconTint();
    }

    public IndexBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
        setViewAttributeSet(attrs);
        initIconTint();
    }

    public IndexBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        setViewAttributeSet(attrs);
        initIconTint();
    }

    public IndexBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
        setViewAttributeSet(attrs);
        initIconTint();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.index_bg_view, this, true);
        topIcon = findViewById(R.id.topIcon);
        bottomIcon = findViewById(R.id.bottomIcon);
    }

    private void setViewAttributeSet(@Nullable AttributeSet attrs) {
        // When an attribute is absent, getResourceId returns the default drawable passed with it,
        // so each image normally gets a drawable here.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.IndexBgView);

        // styleable index 1: top image, index 0: bottom image
        int topIconId = mTypedArray.getResourceId(1, R.drawable.index_bg_top);
        int bottomIconId = mTypedArray.getResourceId(0, R.drawable.index_bg_bottom);

        if (topIconId > 0) {
            topIcon.setImageResource(topIconId);
        }

        if (bottomIconId > 0) {
            bottomIcon.setImageResource(bottomIconId);
        }
    }

    private void initIconTint(){
        setIconTint(YzThemeUtils.getInstance(context).getTopColorOpenState()==1,YzThemeUtils.getInstance(context).getTopColor());
    }

    /**
     * Public so the host can reapply the theme later. With isOpen true and an empty colour, it
     * returns early and leaves both images untouched. Color.parseColor accepts forms such as
     * "#RRGGBB" and throws IllegalArgumentException on text it cannot parse.
     */
    public void setIconTint(boolean isOpen,String topColor){
        if(isOpen){
            if (TextUtils.isEmpty(topColor)){
                return;
            }
            topIcon.setVisibility(View.VISIBLE);
            bottomIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(topColor)));
        }else {
            topIcon.setVisibility(View.GONE);
            // A tint list set by an earlier open call stays on the ImageView and also applies to
            // this drawable.
            bottomIcon.setImageResource(R.drawable.bg_index1);
        }
    }
}
