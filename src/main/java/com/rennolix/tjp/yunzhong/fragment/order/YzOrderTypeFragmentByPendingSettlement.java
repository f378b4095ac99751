/*
 * An order list fixed to ORDER_STATUS_PENDING_SETTLEMENT by overriding getStatus.
 */
package com.rennolix.tjp.yunzhong.fragment.order;

public class YzOrderTypeFragmentByPendingSettlement extends YzOrderTypeFragment {
    @Override
    public int getStatus() {
        return ORDER_STATUS_PENDING_SETTLEMENT;
    }
}
