/*
 * Wraps one page of v2 goods.
 */
package com.rennolix.tjp.biyingniao.model.goods.v2;

import java.util.List;
import java.io.Serializable;

/**
 * v2 goods list wrapper.
 */
public class BynGoodsData implements Serializable {
    /**
     * Stays null unless filled, so callers must check it before iterating.
     */
    private List<BynGoodsModel> items;

    public List<BynGoodsModel> getItems() {
        return items;
    }

    public void setItems(List<BynGoodsModel> items) {
        this.items = items;
    }
}
