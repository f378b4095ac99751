/*
 * Plain holder for top-menu decoration settings: colours for the tabs, the category area and the
 * search box, a font size and colour, a search title, a preview colour object and a list of
 * category models. Each of the ten fields has one getter and one setter with no checks, and
 * toString prints every field.
 */
package com.rennolix.tjp.decoration.view.topmenu.data;

import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;

import java.util.List;

public class RemoteData {
    private PreviewColor preview_color;
    private String tab_color;
    private String tab_active_color;
    private List<BynCategoryModelV3> app_data;
    private String cate_color;
    private String cate_font_color;
    /**
     * An int, so an unset value reads as 0, while unset String, list and PreviewColor fields read
     * as null.
     */
    private int font_size;
    private String font_color;
    private String search_color;
    private String search_title;

    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    public String getTab_color() {
        return tab_color;
    }

    public void setTab_color(String tab_color) {
        this.tab_color = tab_color;
    }

    public String getTab_active_color() {
        return tab_active_color;
    }

    public void setTab_active_color(String tab_active_color) {
        this.tab_active_color = tab_active_color;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * object.
     */
    public List<BynCategoryModelV3> getApp_data() {
        return app_data;
    }

    /**
     * Stores the given reference as is; passing null makes getApp_data return null.
     */
    public void setApp_data(List<BynCategoryModelV3> app_data) {
        this.app_data = app_data;
    }

    public String getCate_color() {
        return cate_color;
    }

    public void setCate_color(String cate_color) {
        this.cate_color = cate_color;
    }

    public String getCate_font_color() {
        return cate_font_color;
    }

    public void setCate_font_color(String cate_font_color) {
        this.cate_font_color = cate_font_color;
    }

    public int getFont_size() {
        return font_size;
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getSearch_color() {
        return search_color;
    }

    public void setSearch_color(String search_color) {
        this.search_color = search_color;
    }

    public String getSearch_title() {
        return search_title;
    }

    public void setSearch_title(String search_title) {
        this.search_title = search_title;
    }

    /**
     * String fields are printed inside single quotes; preview_color and app_data use their own
     * toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color=" + preview_color +
                ", tab_color='" + tab_color + '\'' +
                ", tab_active_color='" + tab_active_color + '\'' +
                ", app_data=" + app_data +
                ", cate_color='" + cate_color + '\'' +
                ", cate_font_color='" + cate_font_color + '\'' +
                ", font_size=" + font_size +
                ", font_color='" + font_color + '\'' +
                ", search_color='" + search_color + '\'' +
                ", search_title='" + search_title + '\'' +
                '}';
    }
}
