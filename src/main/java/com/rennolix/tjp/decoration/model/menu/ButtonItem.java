/*
 * Plain data holder for one menu button: type, title, choice and nested buttons.
 */
package com.rennolix.tjp.decoration.model.menu;

import java.util.List;

public class ButtonItem {
    //一&二级
    private String type;
    //一级
    private String title;
    //二级
    private String choose;
    private List<MenuButton> menu_button;
}
