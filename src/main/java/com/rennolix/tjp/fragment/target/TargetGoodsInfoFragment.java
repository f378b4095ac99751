/*
 * Converts a generic target into the arguments that GoodsInfoFragment works from, then hands over
 * to the parent's creation step.
 */
package com.rennolix.tjp.fragment.target;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.biyingniao.model.target.TargetType2;
import com.rennolix.tjp.fragment.goods.GoodsInfoFragment;

public class TargetGoodsInfoFragment extends GoodsInfoFragment {
    private Object target;
    private TargetType2 targetType2;

    @Override
    public void onFragmentCreate() {
        target = getArguments().getSerializable("1");
        ObjectMapper objectMapper = new ObjectMapper();
        // Jackson maps the serializable target onto TargetType2's fields.
        targetType2 = objectMapper.convertValue(target, TargetType2.class);
        // Types 1, 2 and 3 are copied to key "0"; any other type leaves key "0" as it was.
        switch (targetType2.getType()) {
            case 1:
                getArguments().putInt("0", 1);
                break;
            case 2:
                getArguments().putInt("0", 2);
                break;
            case 3:
                getArguments().putInt("0", 3);
                break;
        }
        // Key "1" is overwritten with the item id, replacing the target object read above.
        getArguments().putString("1", targetType2.getItem_id());
        getArguments().putString("2", targetType2.getActivity_id());
        // Called last so the parent sees the rewritten arguments.
        super.onFragmentCreate();
    }
}
