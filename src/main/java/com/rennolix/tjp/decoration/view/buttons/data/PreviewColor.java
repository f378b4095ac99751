package com.rennolix.tjp.decoration.view.buttons.data;

/**
 * 背景设置，同 blank 组件的 PreviewColor。
 */
public class PreviewColor extends com.rennolix.tjp.decoration.view.blank.data.PreviewColor {
}
