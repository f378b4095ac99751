/*
 * Wraps a single VideoListDataModel in the field list. The getter returns null until setList is
 * called, and toString delegates to the list's own toString.
 */
package com.rennolix.tjp.yunzhong.model.video;

public class VideoDataModel {

    private VideoListDataModel list;

    public VideoListDataModel getList() {
        return list;
    }

    public void setList(VideoListDataModel list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "VideoDataModel{" +
                "list=" + list +
                '}';
    }
}
