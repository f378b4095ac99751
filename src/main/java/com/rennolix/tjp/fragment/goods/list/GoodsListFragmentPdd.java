/*
 * Same screen as GoodsListFragment, but the embedded list is a GoodsListBySearchFragmentPdd given
 * the inherited bundle of search type and keyword.
 */
package com.rennolix.tjp.fragment.goods.list;

import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentPdd;

public class GoodsListFragmentPdd extends GoodsListFragment {

    @Override
    public BaseProjectFragment initGoodsFragment() {
        GoodsListBySearchFragmentPdd goodsListBySearchFragmentPdd = new GoodsListBySearchFragmentPdd();
        goodsListBySearchFragmentPdd.setArguments(bundle);
        return goodsListBySearchFragmentPdd;
    }
}
