/*
 * Describes one button of the floating menu: its image, a phone string, link fields for a web or
 * mini-program jump, and extra TargetAppData. It holds the same link fields as SlideshowData, plus
 * phone, but has no text or desc. ButtonStyleInfo keeps these in its list field, and
 * CPSSuspendButtonView's initMapButtonData indexes them by position. All members are plain getters
 * and setters without checks.
 */
package com.rennolix.tjp.decoration.view.suspendbutton.data;

import com.rennolix.tjp.decoration.view.base.TargetAppData;

public class ButtonInfo {

    private int id;
    private String image;
    /**
     * Stored as a String and never parsed here, so null, empty and any other text are all kept as
     * given.
     */
    private String is_minApp;
    private String h5_link;
    private String gh_id;
    private String minApp_link;
    private String app_link;
    /**
     * phone is kept as a String, so leading zeros and symbols survive. No format check is made.
     */
    private String phone;

    /**
     * 首页数据的拓展数据
     */
    private TargetAppData app_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIs_minApp() {
        return is_minApp;
    }

    public void setIs_minApp(String is_minApp) {
        this.is_minApp = is_minApp;
    }

    public String getH5_link() {
        return h5_link;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public String getGh_id() {
        return gh_id;
    }

    public void setGh_id(String gh_id) {
        this.gh_id = gh_id;
    }

    public String getMinApp_link() {
        return minApp_link;
    }

    public void setMinApp_link(String minApp_link) {
        this.minApp_link = minApp_link;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public TargetAppData getApp_data() {
        return app_data;
    }

    public void setApp_data(TargetAppData app_data) {
        this.app_data = app_data;
    }

    @Override
    public String toString() {
        // Includes phone and prints app_data through its own toString. A null field appears as
        // "null".
        return "ButtonInfo{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", is_minApp='" + is_minApp + '\'' +
                ", h5_link='" + h5_link + '\'' +
                ", gh_id='" + gh_id + '\'' +
                ", minApp_link='" + minApp_link + '\'' +
                ", app_link='" + app_link + '\'' +
                ", phone='" + phone + '\'' +
                ", app_data=" + app_data +
                '}';
    }
}
