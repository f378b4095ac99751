/*
 * Sends category and keyword requests through BynVipGoodsUtils; category search parses searchValue
 * as an integer, and other search types send no request.
 */
package com.rennolix.tjp.fragment.goods;

import com.rennolix.tjp.biyingniao.utils.goods.BynVipGoodsUtils;

public class GoodsListBySearchFragmentVip extends GoodsListBySearchFragment {

    @Override
    public void getGoods() {
        switch (searchType) {
            case SEARCH_TYPE_CATEGORY:
                BynVipGoodsUtils.getInstance(getContext()).getGoodsByCategoryId(page, Integer.parseInt(searchValue), sort, this);
                break;
            case SEARCH_TYPE_KEYWORD:
                BynVipGoodsUtils.getInstance(getContext()).getTGoodsByKeyWord(page, searchValue, sort, this);
                break;
        }
    }

}
