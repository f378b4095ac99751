/*
 * Wraps the goods of a decoration goods block as BynGoodsModelV3 entries. toString prints the list
 * through each element's toString.
 */
package com.rennolix.tjp.decoration.view.goods.cps.data;

import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;

import java.util.List;

/**
 * 装修商品列表（AppData.goods_list）的商品数据。
 */
public class GoodsList {
    private List<BynGoodsModelV3> data;

    public List<BynGoodsModelV3> getData() {
        return data;
    }

    public void setData(List<BynGoodsModelV3> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "GoodsList{" +
                "data=" + data +
                '}';
    }
}
