/*
 * Holds nine String values for an activity page: links in several forms (click_url,
 * short_click_url, a QR code image URL, a mini-program path), a material file URL, a terminal
 * type, and the page name with its start and end times. It has no logic, and each field is a
 * String with a getter and setter that stays null until set.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

public class BynActivityPromoteByTBModelV3 {
    private String wx_qrcode_url;
    private String click_url;
    private String short_click_url;
    /**
     * terminal_type is free text, not an enum, so any value is accepted as is.
     */
    private String terminal_type;
    private String material_oss_url;
    private String page_name;
    /**
     * Start and end times are kept as the raw text received, and nothing here parses or checks
     * them. An end before the start is not rejected, so ordering two pages needs a parse first.
     */
    private String page_start_time;
    private String page_end_time;
    private String wx_miniprogram_path;

    public String getWx_qrcode_url() {
        return wx_qrcode_url;
    }

    public void setWx_qrcode_url(String wx_qrcode_url) {
        this.wx_qrcode_url = wx_qrcode_url;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getShort_click_url() {
        return short_click_url;
    }

    public void setShort_click_url(String short_click_url) {
        this.short_click_url = short_click_url;
    }

    public String getTerminal_type() {
        return terminal_type;
    }

    public void setTerminal_type(String terminal_type) {
        this.terminal_type = terminal_type;
    }

    public String getMaterial_oss_url() {
        return material_oss_url;
    }

    public void setMaterial_oss_url(String material_oss_url) {
        this.material_oss_url = material_oss_url;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPage_start_time() {
        return page_start_time;
    }

    public void setPage_start_time(String page_start_time) {
        this.page_start_time = page_start_time;
    }

    public String getPage_end_time() {
        return page_end_time;
    }

    public void setPage_end_time(String page_end_time) {
        this.page_end_time = page_end_time;
    }

    public String getWx_miniprogram_path() {
        return wx_miniprogram_path;
    }

    public void setWx_miniprogram_path(String wx_miniprogram_path) {
        this.wx_miniprogram_path = wx_miniprogram_path;
    }

    /**
     * Includes all nine fields; a null one prints as the word null inside quotes, e.g.
     * click_url='null'.
     */
    @Override
    public String toString() {
        return "BynActivityPromoteByTBModelV3{" +
                "wx_qrcode_url='" + wx_qrcode_url + '\'' +
                ", click_url='" + click_url + '\'' +
                ", short_click_url='" + short_click_url + '\'' +
                ", terminal_type='" + terminal_type + '\'' +
                ", material_oss_url='" + material_oss_url + '\'' +
                ", page_name='" + page_name + '\'' +
                ", page_start_time='" + page_start_time + '\'' +
                ", page_end_time='" + page_end_time + '\'' +
                ", wx_miniprogram_path='" + wx_miniprogram_path + '\'' +
                '}';
    }
}
