/*
 * Wraps a CouponCategoryTagView and hands a host's calls straight to it: setting the tag callback,
 * switching a sort tag and loading category data. The view is looked up in findFragmentViewById,
 * so the three public methods work only after the fragment's view exists; before that, the view
 * field is null.
 */
package com.rennolix.tjp.fragment.coupon;

import android.os.Bundle;
import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.view.coupon.CouponCategoryTagView;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponCategoryModel;

import java.util.List;

public class CouponCategoryTagFragment extends BaseProjectFragment {

    private CouponCategoryTagView couponCategoryTagView;


    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.coupon_category_tag_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        couponCategoryTagView = view.findViewById(R.id.couponCategoryTagView);
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    /**
     * A null callback is ignored, so the view keeps any callback set earlier.
     */
    public void setCouponCategoryCallback(CouponCategoryTagView.CouponCategoryTagCallback categoryTagCallback){
        if(categoryTagCallback != null){
            couponCategoryTagView.initCouponCategoryTagCallback(categoryTagCallback);
        }
    }

    public void switchSortTag(int index, boolean isOpen){
        couponCategoryTagView.switchSortTag(index, isOpen);
    }

    /**
     * Hands the whole list to the view as given, with no filtering or copying here.
     */
    public void initData(List<YzCouponCategoryModel> data){
        couponCategoryTagView.initData(data);
    }
}
