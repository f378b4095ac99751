/*
 * Sends requests through BynJdGoodsUtilsV3, treating category search as keyword search and passing
 * searchValue as text.
 */
package com.rennolix.tjp.fragment.goods;

import com.rennolix.tjp.biyingniao.utils.goods.v3.BynJdGoodsUtilsV3;

public class GoodsListBySearchFragmentJd extends GoodsListBySearchFragment {

    @Override
    public void getGoods() {
        // 0, 1 and 2 match SEARCH_TYPE_CATEGORY, SEARCH_TYPE_KEYWORD and
        // SEARCH_TYPE_ACTIVITY_TYPE; any other type sends no request.
        switch (searchType) {
            case 0:
            case 1:
                BynJdGoodsUtilsV3.getInstance(getContext()).getGoodsByKeyWord(page, searchValue, sort, this);
                break;
            case 2:
                BynJdGoodsUtilsV3.getInstance(getContext()).getGoodsByActivityType(page, searchValue, sort, this);
                break;
        }
    }

}
