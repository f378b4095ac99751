/*
 * Fixes the promote order list to level 1 by overriding getStatus.
 */
package com.rennolix.tjp.yunzhong.fragment.order.promote;

public class YzPromoteOrderTypeFragmentByLevel1 extends YzPromoteOrderTypeFragment {

    @Override
    public int getStatus() {
        return YzPromoteOrderTypeFragment.ORDER_STATUS_LEVEL_1;
    }
}
