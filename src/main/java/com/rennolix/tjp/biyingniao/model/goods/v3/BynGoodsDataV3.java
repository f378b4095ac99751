/*
 * Holds one page of V3 goods as a list of BynGoodsModelV3; the getter returns the stored list
 * itself.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.util.List;
import java.io.Serializable;

/**
 * One page of V3 goods.
 */
public class BynGoodsDataV3 implements Serializable {
    private List<BynGoodsModelV3> data;

    public List<BynGoodsModelV3> getData() {
        return data;
    }

    public void setData(List<BynGoodsModelV3> data) {
        this.data = data;
    }
}
