package com.rennolix.tjp.decoration.model.menu;

/**
 * 菜单按钮（ButtonItem.menu_button）的二级按钮；界面未读取其内容，解析时其字段被忽略。
 */
public class MenuButton {
}
