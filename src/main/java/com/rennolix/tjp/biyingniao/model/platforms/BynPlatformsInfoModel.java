/*
 * Groups seven string values for one platform item, each behind a plain getter and setter. Nothing
 * here picks between them, fills in defaults or checks a value, so any getter may return null or
 * an empty string exactly as it was stored.
 */
package com.rennolix.tjp.biyingniao.model.platforms;

public class BynPlatformsInfoModel {

    private String click_url;
    private String wx_click_url;
    private String wx_path;
    private String wx_qrcode_url;
    private String wx_app_id;
    /**
     * tkl is kept as an opaque string; nothing in this class parses or formats it.
     */
    private String tkl;
    private String app_click_url;

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getWx_click_url() {
        return wx_click_url;
    }

    public void setWx_click_url(String wx_click_url) {
        this.wx_click_url = wx_click_url;
    }

    public String getWx_path() {
        return wx_path;
    }

    public void setWx_path(String wx_path) {
        this.wx_path = wx_path;
    }

    public String getWx_qrcode_url() {
        return wx_qrcode_url;
    }

    public void setWx_qrcode_url(String wx_qrcode_url) {
        this.wx_qrcode_url = wx_qrcode_url;
    }

    public String getWx_app_id() {
        return wx_app_id;
    }

    public void setWx_app_id(String wx_app_id) {
        this.wx_app_id = wx_app_id;
    }

    public String getTkl() {
        return tkl;
    }

    public void setTkl(String tkl) {
        this.tkl = tkl;
    }

    public String getApp_click_url() {
        return app_click_url;
    }

    public void setApp_click_url(String app_click_url) {
        this.app_click_url = app_click_url;
    }

    /**
     * Quotes every field, so an unset value shows as click_url='null', which cannot be told apart
     * from a stored literal text null.
     */
    @Override
    public String toString() {
        return "BynPlatformsInfoModel{" +
                "click_url='" + click_url + '\'' +
                ", wx_click_url='" + wx_click_url + '\'' +
                ", wx_path='" + wx_path + '\'' +
                ", wx_qrcode_url='" + wx_qrcode_url + '\'' +
                ", wx_app_id='" + wx_app_id + '\'' +
                ", tkl='" + tkl + '\'' +
                ", app_click_url='" + app_click_url + '\'' +
                '}';
    }
}
