/*
 * Provides a distinct adapter type that keeps GoodsGridAdapter's cell size, binding and tap
 * handling unchanged, passing all constructor arguments straight through.
 */
package com.rennolix.tjp.adapter.goods;

import android.content.Context;

import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;

import java.util.List;

public class GoodsRecommendGridAdapter extends GoodsGridAdapter {
    public GoodsRecommendGridAdapter(Context context, List<BynGoodsModelV3> arrayList, GoodsItemCallback callback) {
        super(context, arrayList, callback);
    }
}
