/*
 * Reports a tapped goods item's adapter position and model to the owner.
 */
package com.rennolix.tjp.adapter.goods;

import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;

public interface GoodsItemCallback {
    void itemCallback(int position, BynGoodsModelV3 model);
}
