/*
 * Serializable holder for one page of goods: a list of BynGoodsModelV3 plus paging fields, of
 * which only the list has accessors and only the list appears in toString.
 */
package com.rennolix.tjp.decoration.view.recommend.data;

import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;

import java.io.Serializable;
import java.util.List;

public class AppData implements Serializable {
    private List<BynGoodsModelV3> data;
    private int page;
    private int page_size;
    private String ext;
    private boolean has_next;

    public List<BynGoodsModelV3> getData() {
        return data;
    }

    public void setData(List<BynGoodsModelV3> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AppData{" +
                "data=" + data +
                '}';
    }
}
