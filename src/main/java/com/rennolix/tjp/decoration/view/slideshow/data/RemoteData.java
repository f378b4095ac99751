/*
 * Holds the slideshow's remote settings: the image border value, the background and page-indicator
 * colors, four paddings, and the list of SlideshowData items to show. Each field has a plain
 * getter and setter. Only getBg_color adds logic: it falls back to white when no color was
 * supplied.
 */
package com.rennolix.tjp.decoration.view.slideshow.data;

import android.text.TextUtils;

import java.util.List;

/**
 * Description: 远程数据源
 */
public class RemoteData {

    /**
     * 图片边框弧度
     */
    private int picture_border;
    /**
     * 底层背景颜色
     */
    private String bg_color;
    /**
     * 页码默认颜色
     */
    private String slides_default_color;
    /**
     * 页码选中颜色
     */
    private String slides_active_color;

    // 上下左右内边距
    private int padding_top;
    private int padding_bottom;
    private int padding_left;
    private int padding_right;

    /**
     * 轮播图数据列表
     */
    private List<SlideshowData> list;

    /**
     * picture_border and the four paddings are ints with no range check, so an unset value reads
     * as 0.
     */
    public int getPicture_border() {
        return picture_border;
    }

    public void setPicture_border(int picture_border) {
        this.picture_border = picture_border;
    }

    /**
     * Returns "#FFFFFF" when bg_color is null or empty, because TextUtils.isEmpty covers both
     * cases, so this getter never returns an empty color string. The two indicator-color getters
     * have no such fallback and can return null.
     */
    public String getBg_color() {
        if (TextUtils.isEmpty(bg_color)) {
            return "#FFFFFF";
        } else {
            return bg_color;
        }
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getSlides_default_color() {
        return slides_default_color;
    }

    public void setSlides_default_color(String slides_default_color) {
        this.slides_default_color = slides_default_color;
    }

    public String getSlides_active_color() {
        return slides_active_color;
    }

    public void setSlides_active_color(String slides_active_color) {
        this.slides_active_color = slides_active_color;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    /**
     * Returns the stored list as is, which is null unless setList was called, so callers must
     * check it before iterating.
     */
    public List<SlideshowData> getList() {
        return list;
    }

    public void setList(List<SlideshowData> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints the raw bg_color field rather than getBg_color, so an unset color shows as null
        // here even though the getter reports #FFFFFF.
        return "RemoteData{" +
                "picture_border=" + picture_border +
                ", bg_color='" + bg_color + '\'' +
                ", slides_default_color='" + slides_default_color + '\'' +
                ", slides_active_color='" + slides_active_color + '\'' +
                ", padding_top=" + padding_top +
                ", padding_bottom=" + padding_bottom +
                ", padding_left=" + padding_left +
                ", padding_right=" + padding_right +
                ", list=" + list +
                '}';
    }
}
