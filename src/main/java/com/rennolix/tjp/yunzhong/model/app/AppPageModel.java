/*
 * Holds page-level app settings: integer switches, bottom menu entries with their default and
 * selected colors, decoration icon settings, a login-type block, a register type, an Sms block, a
 * country code and a theme color. Each field has a getter and setter that store and return the
 * value as is, with no validation or copying. toString lists all eighteen fields in declaration
 * order, so a new field needs its own accessors and a toString entry to show up in logs.
 */
package com.rennolix.tjp.yunzhong.model.app;

import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;

import java.util.List;

public class AppPageModel {
    /**
     * Integer switches default to 0 when never set. Nothing in this class reads or checks them, so
     * their meaning is set by the callers.
     */
    private int is_decorate;
    private int message_open_state;
    private int member_cancel_status;
    private int is_search_coupon;
    private int is_withdraw;
    private int search_div_type;
    private List<DecorateBottomMenuModel> decorate_bottom_menu;//底部导航菜单
    private String decorate_bottom_default_color;//底部未选中时的颜色
    private String decorate_bottom_select_color;//底部选中时的颜色
    private int decorate_icon_show;
    private String decorate_icon_location;
    private int is_advertise;
    private AppLoginTypeModel login_type;//前端显示的登录方式
    private int register_type;
    /**
     * Held and returned by reference; this class never reads its contents.
     */
    private Sms sms;
    private int hide_h5_close;
    /**
     * Stored as an int, so a code written with leading zeros loses them.
     */
    private int country_code;
    private String theme_color;

    /**
     * theme_color is the only field whose accessors use camelCase names, getThemeColor and
     * setThemeColor, instead of the field name.
     */
    public String getThemeColor() {
        return theme_color;
    }

    public void setThemeColor(String theme_color) {
        this.theme_color = theme_color;
    }

    public int getMember_cancel_status() {
        return member_cancel_status;
    }

    /**
     * 是否开启装修
     */
    public int getIs_decorate() {
        return is_decorate;
    }

    public void setIs_decorate(int is_decorate) {
        this.is_decorate = is_decorate;
    }

    public void setMember_cancel_status(int member_cancel_status) {
        this.member_cancel_status = member_cancel_status;
    }

    public int getMessage_open_state() {
        return message_open_state;
    }

    public void setMessage_open_state(int message_open_state) {
        this.message_open_state = message_open_state;
    }

    public int getIs_search_coupon() {
        return is_search_coupon;
    }

    public void setIs_search_coupon(int is_search_coupon) {
        this.is_search_coupon = is_search_coupon;
    }

    public int getIs_withdraw() {
        return is_withdraw;
    }

    public void setIs_withdraw(int is_withdraw) {
        this.is_withdraw = is_withdraw;
    }

    /**
     * Returns the stored list itself, so edits made through the returned list change this model.
     */
    public List<DecorateBottomMenuModel> getDecorate_bottom_menu() {
        return decorate_bottom_menu;
    }

    public void setDecorate_bottom_menu(List<DecorateBottomMenuModel> decorate_bottom_menu) {
        this.decorate_bottom_menu = decorate_bottom_menu;
    }

    public String getDecorate_bottom_default_color() {
        return decorate_bottom_default_color;
    }

    public void setDecorate_bottom_default_color(String decorate_bottom_default_color) {
        this.decorate_bottom_default_color = decorate_bottom_default_color;
    }

    public String getDecorate_bottom_select_color() {
        return decorate_bottom_select_color;
    }

    public void setDecorate_bottom_select_color(String decorate_bottom_select_color) {
        this.decorate_bottom_select_color = decorate_bottom_select_color;
    }

    public int getDecorate_icon_show() {
        return decorate_icon_show;
    }

    public void setDecorate_icon_show(int decorate_icon_show) {
        this.decorate_icon_show = decorate_icon_show;
    }

    public String getDecorate_icon_location() {
        return decorate_icon_location;
    }

    public void setDecorate_icon_location(String decorate_icon_location) {
        this.decorate_icon_location = decorate_icon_location;
    }

    public int getSearch_div_type() {
        return search_div_type;
    }

    public void setSearch_div_type(int search_div_type) {
        this.search_div_type = search_div_type;
    }

    public int getIs_advertise() {
        return is_advertise;
    }

    public void setIs_advertise(int is_advertise) {
        this.is_advertise = is_advertise;
    }

    public AppLoginTypeModel getLogin_type() {
        return login_type;
    }

    public void setLogin_type(AppLoginTypeModel login_type) {
        this.login_type = login_type;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public Sms getSms() {
        return sms;
    }

    public void setSms(Sms sms) {
        this.sms = sms;
    }

    public int getHide_h5_close() {
        return hide_h5_close;
    }

    public void setHide_h5_close(int hide_h5_close) {
        this.hide_h5_close = hide_h5_close;
    }

    public int getCountry_code() {
        return country_code;
    }

    public void setCountry_code(int country_code) {
        this.country_code = country_code;
    }


    /**
     * Nested values print through their own toString: login_type through AppLoginTypeModel's, the
     * menu list one element at a time, and sms through its type's. A null nested value prints as
     * null, for example login_type=null.
     */
    @Override
    public String toString() {
        return "AppPageModel{" +
                "is_decorate=" + is_decorate +
                ", message_open_state=" + message_open_state +
                ", member_cancel_status=" + member_cancel_status +
                ", is_search_coupon=" + is_search_coupon +
                ", is_withdraw=" + is_withdraw +
                ", search_div_type=" + search_div_type +
                ", decorate_bottom_menu=" + decorate_bottom_menu +
                ", decorate_bottom_default_color='" + decorate_bottom_default_color + '\'' +
                ", decorate_bottom_select_color='" + decorate_bottom_select_color + '\'' +
                ", decorate_icon_show=" + decorate_icon_show +
                ", decorate_icon_location='" + decorate_icon_location + '\'' +
                ", is_advertise=" + is_advertise +
                ", login_type=" + login_type +
                ", register_type=" + register_type +
                ", sms=" + sms +
                ", hide_h5_close=" + hide_h5_close +
                ", country_code=" + country_code +
                ", theme_color='" + theme_color+ '\'' +
                '}';
    }
}
