package com.rennolix.tjp.decoration.view.topmenu.data;

import com.fasterxml.jackson.annotation.JsonAlias;

/**
 * 背景设置：isColor 为 "1" 时用纯色 color，否则用图片 image。
 */
public class PreviewColor {
    @JsonAlias("is_color")
    private String isColor;
    private String color;
    private String image;

    public String getIsColor() {
        return isColor;
    }

    public void setIsColor(String isColor) {
        this.isColor = isColor;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public String toString() {
        return "PreviewColor{" +
                "isColor='" + isColor + '\'' +
                ", color='" + color + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
