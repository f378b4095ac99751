/*
 * Holds two color strings whose getters substitute a fixed default when the stored value is null
 * or empty.
 */
package com.rennolix.tjp.yunzhong.model.target;

import android.text.TextUtils;

/**
 * Description :Theme Color Model
 */

public class ThemeColorModel {
    // 预览背景颜色
    private String preview_color;
    // 文字颜色
    private String font_color;

    public String getPreview_color() {
        // The default is written back into the field, so after setPreview_color("") the first get
        // returns "#FFFFFF" and the field keeps that value.
        if (TextUtils.isEmpty(preview_color)) {
            preview_color = "#FFFFFF";
        }
        return preview_color;
    }

    public void setPreview_color(String preview_color) {
        this.preview_color = preview_color;
    }

    public String getFont_color() {
        if (TextUtils.isEmpty(font_color)) {
            font_color = "#333333";
        }
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }
}
