/*
 * Hosts an OrdersTypeView from its layout, opting out of the base class's title view and intent
 * animation, and forwards callback registration and sort switching to that view; the remaining
 * lifecycle hooks other than view lookup are empty.
 */
package com.rennolix.tjp.fragment.order;

import android.os.Bundle;
import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.view.order.OrdersTypeView;

public class OrderTypeViewFragment extends BaseProjectFragment {

    private OrdersTypeView ordersTypeView;
    private OrdersTypeView.OrderTypeCallback orderTypeCallback;

    @Override
    public int setFragmentContentView() {
        return R.layout.order_type_view_fragment;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void onFragmentCreate() {
    }

    @Override
    public void findFragmentViewById(View parentView, Bundle savedInstanceState) {
        ordersTypeView = parentView.findViewById(R.id.ordersTypeView);
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    public void post() {

    }

    /**
     * Keeps the callback and hands it to the view; ordersTypeView is only assigned in
     * findFragmentViewById, so calling this before the view is built throws NullPointerException.
     */
    public void setOrderTypeCallback(OrdersTypeView.OrderTypeCallback orderTypeCallback) {
        this.orderTypeCallback = orderTypeCallback;
        ordersTypeView.initOrderTypeCallback(this.orderTypeCallback);
    }

    /**
     * Delegates straight to the view, with the same precondition that the view has already been
     * looked up.
     */
    public void switchSortTag(int sort, boolean isDesc) {
        ordersTypeView.switchSortTag(sort, isDesc);
    }
}
