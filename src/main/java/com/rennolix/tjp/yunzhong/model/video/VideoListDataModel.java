/*
 * One page of video rows plus paging counters, with a setter for each field so a page can be built
 * or changed in code.
 */
package com.rennolix.tjp.yunzhong.model.video;

import java.util.List;

/**
 * One page of the video list: paging fields plus the rows in data.
 */
public class VideoListDataModel {
    private int current_page;
    /**
     * The counters are stored as given; nothing here checks that current_page stays within
     * last_page or that total matches the size of data.
     */
    private int last_page;
    private int total;
    private List<VideoModel> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<VideoModel> getData() {
        return data;
    }

    public void setData(List<VideoModel> data) {
        this.data = data;
    }

    /**
     * data is printed through the list's own toString, which calls each VideoModel's toString; a
     * null list prints as data=null.
     */
    @Override
    public String toString() {
        return "VideoListDataModel{" +
                "current_page=" + current_page +
                ", last_page=" + last_page +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
