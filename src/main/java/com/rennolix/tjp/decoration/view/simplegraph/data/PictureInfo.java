/*
 * Data holder for one picture in the list, filled by Jackson through setters whose names match the
 * payload keys, such as is_minApp and h5_link. The adapter loads image as a URI. The is_minApp
 * code decides which other fields the view's tap callback reads: h5_link for 1, gh_id and
 * minApp_link for 2, the four app_data values for 6, and none for 7.
 */
package com.rennolix.tjp.decoration.view.simplegraph.data;

import com.rennolix.tjp.decoration.view.base.TargetAppData;

public class PictureInfo {
    private int id;
    /**
     * Passed straight to Uri.parse when the adapter binds this item.
     */
    private String image;
    //跳转类型 1:H5 2:小程序 6:App 7:任务中心
    private String is_minApp;
    /**
     * Read only when is_minApp is "1".
     */
    private String h5_link;
    /**
     * Read together with minApp_link only when is_minApp is "2".
     */
    private String gh_id;
    private String minApp_link;
    private String app_link;
    private String text;

    private String desc;
    /**
     * Its title, target type, need login flag and target are all read when is_minApp is "6".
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public TargetAppData getApp_data() {
        return app_data;
    }

    public void setApp_data(TargetAppData app_data) {
        this.app_data = app_data;
    }

    /**
     * String fields are quoted; app_data is printed with its own toString.
     */
    @Override
    public String toString() {
        return "PictureInfo{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", is_minApp='" + is_minApp + '\'' +
                ", h5_link='" + h5_link + '\'' +
                ", gh_id='" + gh_id + '\'' +
                ", minApp_link='" + minApp_link + '\'' +
                ", app_link='" + app_link + '\'' +
                ", text='" + text + '\'' +
                ", desc='" + desc + '\'' +
                ", app_data=" + app_data +
                '}';
    }
}
