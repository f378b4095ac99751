/*
 * Collects page settings: a type, a top colour with its own open-state flag, default and selected
 * bottom colours with an open-state flag, and two bottom-menu lists, one of YzCpsPageMenuModel and
 * one of DecorateBottomMenuModel. All fields move through plain getters and setters. Only type has
 * a non-zero starting value.
 */
package com.rennolix.tjp.yunzhong.model.cps;

import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;

import java.util.List;

public class YzCpsPageSettingModel {
    /**
     * The initializer runs on construction, so reading type before any setType call yields 1,
     * while every other int field here starts at 0.
     */
    private int type=1;// 1 商品  2 公众号
    private String top_color;
    /**
     * Each colour has its own int open-state flag; the class does not tie them together, so
     * setting a colour leaves its flag unchanged and setting a flag leaves its colour unchanged.
     */
    private int top_color_open_state;
    private String bottom_default_color;
    private String bottom_select_color;
    private int bottom_button_color_open_state;
    private List<YzCpsPageMenuModel> bottom_menu;
    /**
     * Two bottom-menu lists sit side by side with different element types; neither setter touches
     * the other, so they can hold different contents.
     */
    private List<DecorateBottomMenuModel> decorateBottomMenuModels;
    public String getTop_color() {
        return top_color;
    }

    public void setTop_color(String top_color) {
        this.top_color = top_color;
    }

    public String getBottom_default_color() {
        return bottom_default_color;
    }

    public void setBottom_default_color(String bottom_default_color) {
        this.bottom_default_color = bottom_default_color;
    }

    public String getBottom_select_color() {
        return bottom_select_color;
    }

    public void setBottom_select_color(String bottom_select_color) {
        this.bottom_select_color = bottom_select_color;
    }

    public List<YzCpsPageMenuModel> getBottom_menu() {
        return bottom_menu;
    }

    public void setBottom_menu(List<YzCpsPageMenuModel> bottom_menu) {
        this.bottom_menu = bottom_menu;
    }

    public int getBottom_button_color_open_state() {
        return bottom_button_color_open_state;
    }

    public void setBottom_button_color_open_state(int bottom_button_color_open_state) {
        this.bottom_button_color_open_state = bottom_button_color_open_state;
    }

    public int getTop_color_open_state() {
        return top_color_open_state;
    }

    public void setTop_color_open_state(int top_color_open_state) {
        this.top_color_open_state = top_color_open_state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<DecorateBottomMenuModel> getDecorateBottomMenuModels() {
        return decorateBottomMenuModels;
    }

    public void setDecorateBottomMenuModels(List<DecorateBottomMenuModel> decorateBottomMenuModels) {
        this.decorateBottomMenuModels = decorateBottomMenuModels;
    }

    /**
     * Both lists print through their own toString, so bottom_menu entries appear nested in
     * YzCpsPageMenuModel's format.
     */
    @Override
    public String toString() {
        return "YzCpsPageSettingModel{" +
                "type=" + type +
                ", top_color='" + top_color + '\'' +
                ", top_color_open_state=" + top_color_open_state +
                ", bottom_default_color='" + bottom_default_color + '\'' +
                ", bottom_select_color='" + bottom_select_color + '\'' +
                ", bottom_button_color_open_state=" + bottom_button_color_open_state +
                ", bottom_menu=" + bottom_menu +
                ", decorateBottomMenuModels=" + decorateBottomMenuModels +
                '}';
    }
}
