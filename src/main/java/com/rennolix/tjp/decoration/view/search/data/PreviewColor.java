package com.rennolix.tjp.decoration.view.search.data;

/**
 * 背景设置，同 blank 组件的 PreviewColor。
 */
public class PreviewColor extends com.rennolix.tjp.decoration.view.blank.data.PreviewColor {
}
