/*
 * Holds two settings, a PreviewColor and an integer search_height, each with a plain getter and
 * setter; toString prints both values.
 */
package com.rennolix.tjp.decoration.view.blank.data;

public class RemoteData {

    private PreviewColor preview_color;
    /**
     * Stays 0 until setSearch_height is called.
     */
    private int search_height;

    public PreviewColor getPreview_color() {
        return preview_color;
    }

    public void setPreview_color(PreviewColor preview_color) {
        this.preview_color = preview_color;
    }

    public int getSearch_height() {
        return search_height;
    }

    public void setSearch_height(int search_height) {
        this.search_height = search_height;
    }

    @Override
    public String toString() {
        return "RemoteData{" +
                "preview_color=" + preview_color +
                ", search_height=" + search_height +
                '}';
    }
}
