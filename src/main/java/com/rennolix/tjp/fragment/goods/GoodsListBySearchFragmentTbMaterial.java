/*
 * Ignores searchType and requests goods by material id, passing searchValue as text with the
 * current page and sort.
 */
package com.rennolix.tjp.fragment.goods;

import com.rennolix.tjp.biyingniao.utils.goods.v3.BynTaoBaoGoodsUtilsV3;

public class GoodsListBySearchFragmentTbMaterial extends GoodsListBySearchFragment {

    @Override
    public void getGoods() {
        BynTaoBaoGoodsUtilsV3.getInstance(getContext()).getGoodsByMaterialId(page, searchValue, sort, this);
    }

}
