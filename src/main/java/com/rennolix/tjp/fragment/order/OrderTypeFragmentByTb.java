/*
 * Requests one page of orders through BynOrderUtils, using the inherited status and page fields
 * and passing itself as the receiver of the result.
 */
package com.rennolix.tjp.fragment.order;

import com.rennolix.tjp.biyingniao.utils.order.BynOrderUtils;

public class OrderTypeFragmentByTb extends OrderTypeFragment {

    @Override
    public String getPlatformName() {
        return "淘宝";
    }

    @Override
    public void getOrders() {

        // Status 0 to 3 is passed unchanged as the second argument, with the first fixed at 1; any
        // other status sends no request.
        switch (status) {
            case 0:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 0, page, this);
                break;
            case 1:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 1, page, this);
                break;
            case 2:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 2, page, this);
                break;
            case 3:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 3, page, this);
                break;
            default:
                break;
        }

    }

}
