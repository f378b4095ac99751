/*
 * Search-bar decoration payload that CPSSearchView converts its input into. Several getters
 * substitute defaults so the view always has something to apply. The colour getters fall back to
 * white or the grey #B2B2B2, the title falls back to an empty string, and the font size has a
 * floor of 12. All other getters return their fields as stored, which may be null.
 */
package com.rennolix.tjp.decoration.view.search.data;

import android.text.TextUtils;

import java.util.List;

public class RemoteData {
    private PreviewColor preview_color;
    private String logo_image;
    private String search_type;
    private String scan_color;
    private String cate_color;
    private String cate_font_color;
    /**
     * A missing key leaves this at 0, and getFont_size lifts that to 12.
     */
    private int font_size;
    private String font_color;
    private String search_color;
    private String search_title;
    private List<String> button_list;

    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getScan_color() {
        return scan_color;
    }

    public void setScan_color(String scan_color) {
        this.scan_color = scan_color;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both fall back to white.
     */
    public String getCate_color() {
        return TextUtils.isEmpty(cate_color) ? "#FFFFFF" : cate_color;
    }

    public void setCate_color(String cate_color) {
        this.cate_color = cate_color;
    }

    public String getCate_font_color() {
        return TextUtils.isEmpty(cate_font_color) ? "#FFFFFF" : cate_font_color;
    }

    public void setCate_font_color(String cate_font_color) {
        this.cate_font_color = cate_font_color;
    }

    /**
     * Works as a floor, not only a default: 10 becomes 12, while 16 stays 16.
     */
    public int getFont_size() {
        return Math.max(this.font_size, 12);
    }

    public void setFont_size(int font_size) {
        this.font_size = font_size;
    }

    /**
     * CPSSearchView uses this value both for the title text and for the tint of the search icon
     * beside it.
     */
    public String getFont_color() {
        return TextUtils.isEmpty(this.font_color) ? "#B2B2B2" : this.font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getSearch_color() {
        return TextUtils.isEmpty(this.search_color) ? "#FFFFFF" : this.search_color;
    }

    public void setSearch_color(String search_color) {
        this.search_color = search_color;
    }

    public String getSearch_title() {
        // A null or empty title yields an empty string, so no placeholder text is shown.
        return TextUtils.isEmpty(this.search_title) ? "" : this.search_title;
    }

    public void setSearch_title(String search_title) {
        this.search_title = search_title;
    }

    /**
     * Returned as stored and possibly null. CPSSearchView checks for null and empty before
     * iterating.
     */
    public List<String> getButton_list() {
        return button_list;
    }

    public void setButton_list(List<String> button_list) {
        this.button_list = button_list;
    }

    public String getLogo_image() {
        return logo_image;
    }

    public void setLogo_image(String logo_image) {
        this.logo_image = logo_image;
    }

    /**
     * Prints the raw fields, not the defaulted getter values, so a missing colour appears here as
     * null rather than as white.
     */
    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color=" + preview_color +
                ", logo_image='" + logo_image + '\'' +
                ", search_type='" + search_type + '\'' +
                ", scan_color='" + scan_color + '\'' +
                ", cate_color='" + cate_color + '\'' +
                ", cate_font_color='" + cate_font_color + '\'' +
                ", font_size=" + font_size +
                ", font_color='" + font_color + '\'' +
                ", search_color='" + search_color + '\'' +
                ", search_title='" + search_title + '\'' +
                ", button_list=" + button_list +
                '}';
    }
}
