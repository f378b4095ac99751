/*
 * Plain Jackson bean for a notice's link, filled through the setters when CPSNoticeView converts
 * its config; is_minApp picks the route and the other strings carry the target.
 */
package com.rennolix.tjp.decoration.view.notice.data;

public class NoticeLink {
    private String is_minApp;// 是否小程序 1内链 2小程序 6 app 下载
    /**
     * Passed to the internal-link callback when is_minApp is "1".
     */
    private String h5_link;
    /**
     * Passed together with minApp_link to the mini-app callback when is_minApp is "2".
     */
    private String gh_id;
    private String minApp_link;
    private String app_link;
    private String text;
    private String desc;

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

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, so a null value prints as 'null'.
        return "NoticeLink{" +
                "is_minApp='" + is_minApp + '\'' +
                ", h5_link='" + h5_link + '\'' +
                ", gh_id='" + gh_id + '\'' +
                ", minApp_link='" + minApp_link + '\'' +
                ", app_link='" + app_link + '\'' +
                ", text='" + text + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
