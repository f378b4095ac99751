/*
 * Plain mutable data holder pairing an image with several link strings (h5, minApp and app links),
 * a gh_id and a TargetAppData, exposed through getters and setters with a debug toString; it
 * performs no validation or derivation, so any field may stay null until set.
 */
package com.rennolix.tjp.decoration.view.cube.data.cude;

import com.rennolix.tjp.decoration.view.base.TargetAppData;

public class Value {

    private String image;
    /**
     * Kept as a String rather than a boolean, so callers compare its text and a missing value
     * stays null instead of false.
     */
    private String is_minApp;
    private String h5_link;
    private String gh_id;
    private String minApp_link;
    private String app_link;
    private TargetAppData app_data;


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

    public TargetAppData getApp_data() {
        return app_data;
    }

    public void setApp_data(TargetAppData app_data) {
        this.app_data = app_data;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and app_data is rendered through its own toString.
        return "Value{" +
                "image='" + image + '\'' +
                ", is_minApp='" + is_minApp + '\'' +
                ", h5_link='" + h5_link + '\'' +
                ", gh_id='" + gh_id + '\'' +
                ", minApp_link='" + minApp_link + '\'' +
                ", app_link='" + app_link + '\'' +
                ", app_data=" + app_data +
                '}';
    }
}
