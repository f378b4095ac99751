package com.rennolix.tjp.fragment.search.ai;

import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Taobao / Tmall variant of the result card: left searches by the title, right opens the Taobao
 * product page (GoodsInfoActivity mall id 1).
 */
public class AiSearchFragmentTaoBao extends AiSearchFragment {
    @Override
    public void leftBtnListener() {
        // Keys are positional extras: "0" is the search type and "1" is the keyword.
        Map<String, Object> map = new HashMap<>();
        // 1 = 关键词搜索
        map.put("0", 1);
        map.put("1", bynGoodsModel.getTitle());
        jumpActivity(GoodsListBySearchActivity.class, true, map);
    }

    @Override
    public void rightBtnListener() {
        Map<String, Object> map = new HashMap<>();
        // 1 = 淘宝 (天猫 goods are Taobao items too)
        map.put("0", 1);
        // Uses the same "1" item id and "2" activity id keys as CommunityFragment's buy action,
        // but the mall is fixed to 1 instead of the model's platform id.
        map.put("1", bynGoodsModel.getItem_id());
        map.put("2", bynGoodsModel.getActivity_id());
        jumpActivity(GoodsInfoActivity.class, true, map);
    }

    @Override
    public String getLeftString() {
        return "搜索更多";
    }

    @Override
    public String getRightString() {
        return "领取优惠";
    }
}
