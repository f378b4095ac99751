/*
 * Describes a navigation target as a flat set of optional fields: a keyword, a web page address
 * and title, routes, a mini program id, brand and goods ids, list and album ids and types, and an
 * app path with parameters. Every field has a pass-through getter and setter, and nothing here
 * decides which fields apply to a given target. The class is Serializable and declares no
 * serialVersionUID, so the runtime derives one from the class structure. Adding or removing fields
 * changes that id, and instances serialized before the change can no longer be read back.
 */
package com.rennolix.tjp.yunzhong.model.target;

import java.io.Serializable;

/**
 * Description :target model
 */

public class YzTargetType implements Serializable {
    /**
     * 关键字
     */
    private String keyword;
    /**
     * 网页地址
     */
    private String web_url;
    /**
     * 网页标题
     */
    private String web_title;
    /**
     * h5路由
     */
    private String app_route;
    /**
     * 小程序路由
     */
    private String mini_route;
    /**
     * 小程序ID
     */
    private String mini_id;
    /**
     * 品牌id
     */
    private int brand_id;
    /**
     * 品牌商品id
     */
    private int brand_goods_id;
    /**
     * 是否跳转其他平台
     */
    private int another_plat;
    /**
     * 活动详情
     */
    private String activity_info;
    /**
     * 列表id
     */
    private String list_id;
    /**
     * 列表类型
     */
    private String list_type;
    /**
     * 专辑类型
     */
    private String album_type;
    /**
     * 专辑id
     */
    private String album_id;
    /**
     * app路径
     */
    private String app_path;
    /**
     * 路由参数
     */
    private String path_param;

    /**
     * String getters return null for any field never set. No default is substituted here, unlike
     * in ThemeColorModel, so callers must handle null.
     */
    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getWeb_title() {
        return web_title;
    }

    public void setWeb_title(String web_title) {
        this.web_title = web_title;
    }

    public String getApp_route() {
        return app_route;
    }

    public void setApp_route(String app_route) {
        this.app_route = app_route;
    }

    public String getMini_route() {
        return mini_route;
    }

    public void setMini_route(String mini_route) {
        this.mini_route = mini_route;
    }

    public String getMini_id() {
        return mini_id;
    }

    public void setMini_id(String mini_id) {
        this.mini_id = mini_id;
    }

    /**
     * The three int fields read 0 when absent, so an unset brand id cannot be told apart from an
     * explicit 0.
     */
    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public int getBrand_goods_id() {
        return brand_goods_id;
    }

    public void setBrand_goods_id(int brand_goods_id) {
        this.brand_goods_id = brand_goods_id;
    }

    /**
     * Kept as an int rather than a boolean. Any int value is stored, and this class attaches no
     * meaning to particular values.
     */
    public int getAnother_plat() {
        return another_plat;
    }

    public void setAnother_plat(int another_plat) {
        this.another_plat = another_plat;
    }

    public String getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(String activity_info) {
        this.activity_info = activity_info;
    }

    public String getList_id() {
        return list_id;
    }

    public void setList_id(String list_id) {
        this.list_id = list_id;
    }

    public String getList_type() {
        return list_type;
    }

    public void setList_type(String list_type) {
        this.list_type = list_type;
    }

    public String getAlbum_type() {
        return album_type;
    }

    public void setAlbum_type(String album_type) {
        this.album_type = album_type;
    }

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public String getApp_path() {
        return app_path;
    }

    public void setApp_path(String app_path) {
        this.app_path = app_path;
    }

    /**
     * Returned as one raw string; nothing here parses it or splits it into separate parameters.
     */
    public String getPath_param() {
        return path_param;
    }

    public void setPath_param(String path_param) {
        this.path_param = path_param;
    }

    /**
     * String fields are quoted and ints are not, so an unset instance prints keyword='null' but
     * brand_id=0. The three ints are the only unquoted values.
     */
    @Override
    public String toString() {
        return "YzTargetType{" +
                "keyword='" + keyword + '\'' +
                ", web_url='" + web_url + '\'' +
                ", web_title='" + web_title + '\'' +
                ", app_route='" + app_route + '\'' +
                ", mini_route='" + mini_route + '\'' +
                ", mini_id='" + mini_id + '\'' +
                ", brand_id=" + brand_id +
                ", brand_goods_id=" + brand_goods_id +
                ", another_plat=" + another_plat +
                ", activity_info='" + activity_info + '\'' +
                ", list_id='" + list_id + '\'' +
                ", list_type='" + list_type + '\'' +
                ", album_type='" + album_type + '\'' +
                ", album_id='" + album_id + '\'' +
                ", app_path='" + app_path + '\'' +
                ", path_param='" + path_param + '\'' +
                '}';
    }
}
