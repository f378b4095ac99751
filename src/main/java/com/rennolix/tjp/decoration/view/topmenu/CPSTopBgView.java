/*
 * Holds two stacked images, topIcon and bottomIcon, inflated from a layout. setIconTint either
 * colours bottomIcon and shows topIcon, or hides topIcon and loads an image into bottomIcon with
 * Glide.
 */
package com.rennolix.tjp.decoration.view.topmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.base.CPSBaseView;

public class CPSTopBgView extends CPSBaseView {
    private ImageView topIcon;
    private ImageView bottomIcon;
    public CPSTopBgView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CPSTopBgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CPSTopBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CPSTopBgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.index_bg_view,this,true);
        topIcon=findViewById(R.id.topIcon);
        bottomIcon=findViewById(R.id.bottomIcon);
    }

    public void setIconTint(boolean isColor,String uri){
        if(isColor){
            // An empty colour returns at once, so neither icon changes.
            if(TextUtils.isEmpty(uri)){
                return;
            }
            // topIcon is shown before the colour is parsed, so a bad string such as "#12" leaves
            // it visible with bottomIcon's tint unchanged.
            topIcon.setVisibility(VISIBLE);
            try {
                // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB"; the result
                // becomes a single-state tint list for bottomIcon.
                bottomIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(uri)));
            } catch (IllegalArgumentException e) {
                return;
            }
        }else{
            topIcon.setVisibility(GONE);
            // In this branch uri goes to Glide as it is, with no empty check.
            Glide.with(getContext()).load(uri).into(bottomIcon);
        }
    }
}
