/*
 * Top-level configuration for the goods list view, filled from a generic object by Jackson's
 * convertValue and read once per CPSGoodsListView.initGoods call. choose_good_style selects goods
 * mode ("1" to "3"), which uses app_data and sort_style, or brand mode ("4"), which uses
 * brand_list. preview_color sets the background in goods mode.
 */
package com.rennolix.tjp.decoration.view.goods.cps.data;

import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;

import java.util.List;

public class RemoteData {

    /**
     * Passed both to setBaseBackgroundColor and to the grid divider decoration, and stored in the
     * view's firstBg field.
     */
    private String preview_color;
    /**
     * "1" selects the vertical list with the list adapter, and any other non-null value selects
     * the two-column grid; a null value makes initGoods throw and catch before any layout is
     * applied.
     */
    private String sort_style;
    private int get_number;
    /**
     * Compared with equals on the string, so the value must be exactly "1", "2", "3" or "4" to
     * change the displayed content.
     */
    private String choose_good_style;
    private String choose_style;
    private String get_style;
    /**
     * Read only in goods mode, where a null value leaves the current goods list in place.
     */
    private AppData app_data;
    /**
     * Read only in brand mode, where a null list is replaced by an empty one so the coupon list is
     * cleared.
     */
    private List<BynCouponModelV3> brand_list;

    public String getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(String preview_color) {
        this.preview_color = preview_color;
    }

    public String getSort_style() {
        return sort_style;
    }

    public void setSort_style(String sort_style) {
        this.sort_style = sort_style;
    }

    public int getGet_number() {
        return get_number;
    }

    public void setGet_number(int get_number) {
        this.get_number = get_number;
    }

    public String getChoose_good_style() {
        return choose_good_style;
    }

    public void setChoose_good_style(String choose_good_style) {
        this.choose_good_style = choose_good_style;
    }

    public String getChoose_style() {
        return choose_style;
    }

    public void setChoose_style(String choose_style) {
        this.choose_style = choose_style;
    }

    public String getGet_style() {
        return get_style;
    }

    public void setGet_style(String get_style) {
        this.get_style = get_style;
    }

    public AppData getApp_data() {
        return app_data;
    }

    public void setApp_data(AppData app_data) {
        this.app_data = app_data;
    }

    public List<BynCouponModelV3> getBrand_list() {
        return brand_list;
    }

    public void setBrand_list(List<BynCouponModelV3> brand_list) {
        this.brand_list = brand_list;
    }

    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color='" + preview_color + '\'' +
                ", sort_style='" + sort_style + '\'' +
                ", get_number=" + get_number +
                ", choose_good_style='" + choose_good_style + '\'' +
                ", choose_style='" + choose_style + '\'' +
                ", get_style='" + get_style + '\'' +
                ", app_data=" + app_data +
                ", brand_list=" + brand_list +
                '}';
    }
}
