/*
 * Pairs a page number with the list of WatchModel entries for that page. The getters return
 * exactly what the setters stored, with current_page at 0 and data null until they are set.
 */
package com.rennolix.tjp.watch.model;

import java.util.List;

public class WatchData  {

    private int current_page;
    private List<WatchModel> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<WatchModel> getData() {
        return data;
    }

    public void setData(List<WatchModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "WatchData{" +
                "current_page=" + current_page +
                ", data=" + data +
                '}';
    }
}
