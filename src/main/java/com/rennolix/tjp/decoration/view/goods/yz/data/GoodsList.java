/*
 * Pairs a page number with the goods records on that page; getData hands back the stored list
 * itself, not a copy, and data stays null until setData is called.
 */
package com.rennolix.tjp.decoration.view.goods.yz.data;

import java.util.List;

public class GoodsList {

    private int current_page;

    private List<GoodsDataModel> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public List<GoodsDataModel> getData() {
        return data;
    }

    public void setData(List<GoodsDataModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GoodsList{" +
                "current_page=" + current_page +
                ", data=" + data +
                '}';
    }
}
