/*
 * Top-level payload for the simple graph view, made by Jackson convertValue from the object given
 * to initSimpleGraph. The four paddings and picture_border are dp values that the view converts to
 * pixels. A key missing from the payload leaves its int at 0.
 */
package com.rennolix.tjp.decoration.view.simplegraph.data;

import java.util.List;

public class RemoteData {
    private int padding_top;
    private int padding_bottom;
    private int padding_left;
    private int padding_right;
    private String bg_color;
    private int picture_border;
    /**
     * May arrive null or empty, in which case the view leaves the adapter as it was.
     */
    private List<PictureInfo> list;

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

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public int getPicture_border() {
        return picture_border;
    }

    public void setPicture_border(int picture_border) {
        this.picture_border = picture_border;
    }

    public List<PictureInfo> getList() {
        return list;
    }

    public void setList(List<PictureInfo> list) {
        this.list = list;
    }
}
