/*
 * Holds the line settings that CPSLineView reads after converting its params: a nested background
 * setting, the line colour, and three ints for thickness, side padding and spacing. The ints
 * default to 0 when absent, and that 0 is what the view then sizes with.
 */
package com.rennolix.tjp.decoration.view.line.data;

public class RemoteData {

    /**
     * Typed as an object here, holding the colour flag, colour and image that the view reads
     * through getIsColor, getColor and getImage.
     */
    private PreviewColor preview_color;

    private String line_style;

    private String border_color;

    /**
     * The view uses this twice: as the line's own height and as part of the container's height.
     */
    private int border_weight;

    private int border_padding;

    private int search_height;

    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    public String getLine_style() {
        return line_style;
    }

    public void setLine_style(String line_style) {
        this.line_style = line_style;
    }

    public String getBorder_color() {
        return border_color;
    }

    public void setBorder_color(String border_color) {
        this.border_color = border_color;
    }

    public int getBorder_weight() {
        return border_weight;
    }

    public void setBorder_weight(int border_weight) {
        this.border_weight = border_weight;
    }

    public int getBorder_padding() {
        return border_padding;
    }

    public void setBorder_padding(int border_padding) {
        this.border_padding = border_padding;
    }

    public int getSearch_height() {
        return search_height;
    }

    public void setSearch_height(int search_height) {
        this.search_height = search_height;
    }

    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color=" + preview_color +
                ", line_style='" + line_style + '\'' +
                ", border_color='" + border_color + '\'' +
                ", border_weight=" + border_weight +
                ", border_padding=" + border_padding +
                ", search_height=" + search_height +
                '}';
    }
}
