/*
 * Gives the AI search card its button actions. The left button opens a search list for the goods
 * title. The right button opens the goods detail page for the item and activity ids. Each action
 * passes its extras to jumpActivity as a map keyed "0", "1" and "2".
 */
package com.rennolix.tjp.fragment.search.ai;

import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;

import java.util.HashMap;
import java.util.Map;

public class AiSearchFragmentJd extends AiSearchFragment {
    @Override
    public void leftBtnListener() {
        Map<String, Object> map = new HashMap<>();
        // Key "0" holds 1 here and 3 in rightBtnListener, which tells the two targets' requests
        // apart.
        map.put("0", 1);
        map.put("1", bynGoodsModel.getTitle());
        jumpActivity(GoodsListBySearchActivity.class, true, map);
    }

    @Override
    public void rightBtnListener() {
        Map<String, Object> map = new HashMap<>();
        map.put("0", 3);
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
        return "立即购买";
    }
}
