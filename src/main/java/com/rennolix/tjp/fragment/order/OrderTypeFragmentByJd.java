/*
 * Shows the same paged order list as OrderTypeFragment, but requests it with 3 as the first
 * myOrders argument and gives the list adapter its own platform label.
 */
package com.rennolix.tjp.fragment.order;

import com.rennolix.tjp.biyingniao.utils.order.BynOrderUtils;

public class OrderTypeFragmentByJd extends OrderTypeFragment {
    @Override
    public void getOrders() {
        switch (status) {
            case ORDER_STATUS_ALL:
                BynOrderUtils.getInstance(getContext()).myOrders(3, 0, page, this);
                break;
            case ORDER_STATUS_PENDING_SETTLEMENT:
                BynOrderUtils.getInstance(getContext()).myOrders(3, 1, page, this);
                break;
            case ORDER_STATUS_COMPLETE_SETTLEMENT:
                BynOrderUtils.getInstance(getContext()).myOrders(3, 2, page, this);
                break;
            case ORDER_STATUS_FAILURE:
                BynOrderUtils.getInstance(getContext()).myOrders(3, 3, page, this);
                break;
        }
    }

    @Override
    public String getPlatformName() {
        return "京东";
    }
}
