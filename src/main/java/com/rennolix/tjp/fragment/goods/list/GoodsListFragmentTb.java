/*
 * Overrides initGoodsFragment with the same GoodsListBySearchFragmentTb child the parent already
 * builds, given the inherited bundle, so it behaves as GoodsListFragment.
 */
package com.rennolix.tjp.fragment.goods.list;

import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentTb;

public class GoodsListFragmentTb extends GoodsListFragment {
    @Override
    public BaseProjectFragment initGoodsFragment() {
        GoodsListBySearchFragmentTb goodsListBySearchFragmentTb = new GoodsListBySearchFragmentTb();
        goodsListBySearchFragmentTb.setArguments(bundle);
        return goodsListBySearchFragmentTb;
    }
}
