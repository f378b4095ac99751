package com.rennolix.tjp.biyingniao.model.goods;

import java.util.List;
import java.io.Serializable;

/**
 * One page of flash-sale goods for a time slot.
 */
public class BynGoodsFlashSalesModel implements Serializable {
    /**
     * Items of one slot. Null until set, so check before iterating.
     */
    private List<BynFlashSalesGoodsModel> items;

    public List<BynFlashSalesGoodsModel> getItems() {
        return items;
    }

    public void setItems(List<BynFlashSalesGoodsModel> items) {
        this.items = items;
    }
}
