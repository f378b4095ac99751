/*
 * Plain bean for a recommend block's display settings (sort style, several colors, title text and
 * a count) together with its nested AppData of goods. Each field has a matching getter and setter,
 * and toString prints every field, including app_data through AppData's own toString.
 */
package com.rennolix.tjp.decoration.view.recommend.data;

public class RemoteData {

    /**
     * Accessor names keep the underscores, so Jackson's default bean naming exposes these
     * properties as sort_style, preview_color and so on, exactly like the field names.
     */
    private String sort_style;
    private String preview_color;
    private String title_color;
    private String title_text;
    private String icon_color;
    /**
     * Read and written through getGet_number and setGet_number; the leading "get" belongs to the
     * field name, so bean-based tools see the property as get_number.
     */
    private int get_number;
    private AppData app_data;

    public String getSort_style() {
        return sort_style;
    }

    public void setSort_style(String sort_style) {
        this.sort_style = sort_style;
    }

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

    public String getTitle_text() {
        return title_text;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public String getIcon_color() {
        return icon_color;
    }

    public void setIcon_color(String icon_color) {
        this.icon_color = icon_color;
    }

    public int getGet_number() {
        return get_number;
    }

    public void setGet_number(int get_number) {
        this.get_number = get_number;
    }

    public AppData getApp_data() {
        return app_data;
    }

    public void setApp_data(AppData app_data) {
        this.app_data = app_data;
    }

    @Override
    public String toString() {
        return "RemoteData{" +
                "sort_style='" + sort_style + '\'' +
                ", preview_color='" + preview_color + '\'' +
                ", title_color='" + title_color + '\'' +
                ", title_text='" + title_text + '\'' +
                ", icon_color='" + icon_color + '\'' +
                ", get_number=" + get_number +
                ", app_data=" + app_data +
                '}';
    }
}
