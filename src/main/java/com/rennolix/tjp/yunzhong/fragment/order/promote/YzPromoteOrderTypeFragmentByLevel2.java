/*
 * Fixes the promote order list to level 2 by overriding getStatus.
 */
package com.rennolix.tjp.yunzhong.fragment.order.promote;

public class YzPromoteOrderTypeFragmentByLevel2 extends YzPromoteOrderTypeFragment {
    @Override
    public int getStatus() {
        return YzPromoteOrderTypeFragment.ORDER_STATUS_LEVEL_2;
    }
}
