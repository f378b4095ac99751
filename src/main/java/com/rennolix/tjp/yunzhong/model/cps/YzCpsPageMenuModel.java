/*
 * Describes one menu entry: an int type, an open-state flag, a title, a sort key, a url and four
 * colour strings split into selected and default top and bottom pairs. Getters and setters copy
 * values straight through without checks. Int fields start at 0 and strings at null when never
 * set.
 */
package com.rennolix.tjp.yunzhong.model.cps;

public class YzCpsPageMenuModel {
    private int type;
    private int open_state;
    private String title;
    /**
     * Only stored here; this class never compares or orders entries by it.
     */
    private int sort;
    private String url;
    /**
     * The four colour fields are free-form strings; no format is checked, so any value set is
     * passed through as is.
     */
    private String select_top_color;
    private String select_bottom_color;
    private String default_top_color;
    private String default_bottom_color;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpen_state() {
        return open_state;
    }

    public void setOpen_state(int open_state) {
        this.open_state = open_state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSelect_top_color() {
        return select_top_color;
    }

    public void setSelect_top_color(String select_top_color) {
        this.select_top_color = select_top_color;
    }

    public String getSelect_bottom_color() {
        return select_bottom_color;
    }

    public void setSelect_bottom_color(String select_bottom_color) {
        this.select_bottom_color = select_bottom_color;
    }

    public String getDefault_top_color() {
        return default_top_color;
    }

    public void setDefault_top_color(String default_top_color) {
        this.default_top_color = default_top_color;
    }

    public String getDefault_bottom_color() {
        return default_bottom_color;
    }

    public void setDefault_bottom_color(String default_bottom_color) {
        this.default_bottom_color = default_bottom_color;
    }

    /**
     * Each String is wrapped in single quotes, so a null prints as 'null' and an empty value as
     * ''.
     */
    @Override
    public String toString() {
        return "YzCpsPageMenuModel{" +
                "type=" + type +
                ", open_state=" + open_state +
                ", title='" + title + '\'' +
                ", sort=" + sort +
                ", url='" + url + '\'' +
                ", select_top_color='" + select_top_color + '\'' +
                ", select_bottom_color='" + select_bottom_color + '\'' +
                ", default_top_color='" + default_top_color + '\'' +
                ", default_bottom_color='" + default_bottom_color + '\'' +
                '}';
    }
}
