/*
 * Plain data holder for a sales decoration payload. It keeps five colour strings exactly as given
 * and a list of AppData entries. Its getters and setters follow the snake_case payload keys, so a
 * bean-based mapper such as Jackson matches each key to its field without renaming.
 */
package com.rennolix.tjp.decoration.view.sales.data;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.List;

public class RemoteData {
    private String preview_color;
    private String title_color;
    private String font_color;
    private String font_bg_color;
    private String font_default_color;
    /**
     * When Jackson reads this field, a single AppData object given in place of an array is
     * accepted and wrapped into a one-element list.
     */
    @JsonFormat(with = { JsonFormat.Feature.ACCEPT_SINGLE_VALUE_AS_ARRAY })
    private List<AppData> app_data;
    public String getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(String preview_color) {
        this.preview_color = preview_color;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getFont_bg_color() {
        return font_bg_color;
    }

    public void setFont_bg_color(String font_bg_color) {
        this.font_bg_color = font_bg_color;
    }

    public String getFont_default_color() {
        return font_default_color;
    }

    public void setFont_default_color(String font_default_color) {
        this.font_default_color = font_default_color;
    }

    public List<AppData> getApp_data() {
        return app_data;
    }

    public void setApp_data(List<AppData> app_data) {
        this.app_data = app_data;
    }
}
