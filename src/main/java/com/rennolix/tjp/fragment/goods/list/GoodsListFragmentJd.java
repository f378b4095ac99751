/*
 * Same screen as GoodsListFragment, but the embedded list is a GoodsListBySearchFragmentJd given
 * the inherited bundle of search type and keyword.
 */
package com.rennolix.tjp.fragment.goods.list;

import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentJd;

public class GoodsListFragmentJd extends GoodsListFragment {

    @Override
    public BaseProjectFragment initGoodsFragment() {
        GoodsListBySearchFragmentJd goodsListBySearchFragmentJd = new GoodsListBySearchFragmentJd();
        goodsListBySearchFragmentJd.setArguments(bundle);
        return goodsListBySearchFragmentJd;
    }
}
