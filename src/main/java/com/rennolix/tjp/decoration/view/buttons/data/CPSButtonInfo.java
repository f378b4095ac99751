/*
 * Holds the data for a single button: its id, image address, title, description, phone, and the
 * link fields whose meaning depends on is_minApp. Each field is set and read through a plain
 * getter and setter pair with no checks or conversion, and toString prints every field, including
 * the nested app_data through its own toString.
 */
package com.rennolix.tjp.decoration.view.buttons.data;

import com.rennolix.tjp.decoration.view.base.TargetAppData;

public class CPSButtonInfo {
    /**
     * Primitive int, so an instance that was never populated reads 0 here rather than null.
     */
    private int id ;
    private String image;                          //图片地址
    private String is_minApp;                      //1：H5内链，2：小程序 , 6: App跳转
    private String h5_link;                        //H5跳转内链
    private String gh_id;                          //小程序微信端的Id
    private String minApp_link;                    //小程序链接
    private String text;                           //文本标题
    /**
     * Starts as an empty string, so getDesc returns "" rather than null when no description was
     * set; calling setDesc(null) still stores null.
     */
    private String desc = "" ;                     //描述
    private String phone ;                         //电话
    /**
     * Null unless set; nothing in this class checks that it is present when is_minApp asks for an
     * app jump.
     */
    private TargetAppData app_data ;               //app跳转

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

    /**
     * String fields are wrapped in single quotes, and unset ones print as 'null'; id and app_data
     * are printed without quotes.
     */
    @Override
    public String toString() {
        return "CPSButtonInfo{" +
                "id=" + id +
                ", image='" + image + '\'' +
                ", is_minApp='" + is_minApp + '\'' +
                ", h5_link='" + h5_link + '\'' +
                ", gh_id='" + gh_id + '\'' +
                ", minApp_link='" + minApp_link + '\'' +
                ", text='" + text + '\'' +
                ", desc='" + desc + '\'' +
                ", phone='" + phone + '\'' +
                ", app_data=" + app_data +
                '}';
    }
}
