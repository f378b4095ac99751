/*
 * Holds the style section of the suspend-button configuration: the chosen tab, button spacing, the
 * pre-collapse style, the unfold_button and fold_button strings, and the ButtonInfo list. It sits
 * in suspendbutton RemoteData under a field named list. It has no toString, so printing that
 * RemoteData shows only this object's default identity string.
 */
package com.rennolix.tjp.decoration.view.suspendbutton.data;

import java.util.List;

public class ButtonStyleInfo {

    /**
     *  tab 1. 展开 2.收起
     */
    private String choose_style;

    /**
     * 按钮间距
     */
    private int button_padding;

    /**
     * 收缩前样式
     */
    private String show_style;

    private String unfold_button;

    private String fold_button;

    /**
     * Null unless set. CPSSuspendButtonView's initMapButtonData reads a list like this by index
     * and throws on null.
     */
    private List<ButtonInfo> list;

    public String getChoose_style() {
        return choose_style;
    }

    public void setChoose_style(String choose_style) {
        this.choose_style = choose_style;
    }

    public int getButton_padding() {
        return button_padding;
    }

    public void setButton_padding(int button_padding) {
        this.button_padding = button_padding;
    }

    public String getShow_style() {
        return show_style;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public String getUnfold_button() {
        return unfold_button;
    }

    public void setUnfold_button(String unfold_button) {
        this.unfold_button = unfold_button;
    }

    public String getFold_button() {
        return fold_button;
    }

    public void setFold_button(String fold_button) {
        this.fold_button = fold_button;
    }

    public List<ButtonInfo> getList() {
        return list;
    }

    public void setList(List<ButtonInfo> list) {
        this.list = list;
    }
}
