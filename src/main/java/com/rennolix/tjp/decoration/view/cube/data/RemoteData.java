/*
 * Cube settings that Jackson fills from the incoming object, matching the property names picture,
 * preview_color and margin through the getters and setters. margin is a whole number that
 * CPSCubeView halves for the tile padding, and it reads 0 when absent.
 */
package com.rennolix.tjp.decoration.view.cube.data;

public class RemoteData {
    private Picture picture       ;                      //立方体按钮的数据
    private String preview_color  ;                      //点击预览的背景色
    private int margin ;                                 //立方体按钮的 margin



    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public String getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(String preview_color) {
        this.preview_color = preview_color;
    }

    public int getMargin() {
        return margin;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }



    /**
     * picture is printed with Picture's default Object toString, since Picture defines none.
     */
    @Override
    public String toString() {
        return "RemoteData{" +
                "picture=" + picture +
                ", preview_color='" + preview_color + '\'' +
                ", margin=" + margin +
                '}';
    }
}
