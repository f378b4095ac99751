/*
 * Describes one slideshow item: the image to show, its text and description, and where a tap
 * leads. Per its field note, is_minApp picks the jump type. h5_link serves the web case, and
 * gh_id, minApp_link and app_link serve the mini-program case. app_data carries extra
 * TargetAppData. Every member is a plain getter or setter with no defaults or checks.
 */
package com.rennolix.tjp.decoration.view.slideshow.data;

import com.rennolix.tjp.decoration.view.base.TargetAppData;

/**
 * Description: 轮播列表实体
 */
public class SlideshowData {

    /**
     * 分类id
     */
    private int id;

    /**
     * 图片地址
     */
    private String image;

    /**
     * 跳转类型 1.小程序 2.h5 如果有值取1 反之取2
     */
    private String is_minApp;

    /**
     * h5跳转参数
     */
    private String h5_link;

    /**
     * 公众号id
     */
    private String gh_id;

    /**
     * 小程序跳转 小程序id
     */
    private String minApp_link;

    /**
     * 小程序跳转 跳转参数
     */
    private String app_link;

    /**
     * 图片文字描述
     */
    private String text;

    /**
     * 图片描述
     */
    private String desc;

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

    /**
     * is_minApp is kept as a String and returned unchanged. This class never maps it to jump type
     * 1 or 2, so an empty string and null both pass through as they are.
     */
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

    /**
     * Returns the stored TargetAppData reference itself, so changes made through it are seen by
     * anything else holding this item.
     */
    public TargetAppData getApp_data() {
        return app_data;
    }

    public void setApp_data(TargetAppData app_data) {
        this.app_data = app_data;
    }

    @Override
    public String toString() {
        // app_data is printed through its own toString, and a null field prints as "null".
        return "SlideshowData{" +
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
