/*
 * Mutable page of comments or replies, with paging counters and rows that each have a getter and
 * setter.
 */
package com.rennolix.tjp.yunzhong.model.video.msg;

import java.util.List;

/**
 * One page of comments or replies. A new instance has current_page 0, meaning nothing loaded yet,
 * so the next page to request is 1.
 */
public class VideoMsgListModel {
    private int current_page;
    private int last_page;
    private int total;
    /**
     * null until set, so a caller must check it before iterating or appending rows.
     */
    private List<VideoMsgModel> data;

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

    public List<VideoMsgModel> getData() {
        return data;
    }

    public void setData(List<VideoMsgModel> data) {
        this.data = data;
    }

    /**
     * Each row prints through VideoMsgModel.toString, so the output nests full VideoMsgModel{...}
     * entries inside data=[...].
     */
    @Override
    public String toString() {
        return "VideoMsgListModel{" +
                "current_page=" + current_page +
                ", last_page=" + last_page +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
