/*
 * Wraps the GoodsFilterView in its layout and passes the filter callback, sort tag and type
 * straight to it. The view is looked up in findFragmentViewById, so setGoodsFilterCallback,
 * switchSortTag and setType work only after that step.
 */
package com.rennolix.tjp.fragment.home;

import android.os.Bundle;
import android.view.View;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.view.goods.GoodsFilterView;

public class GoodsFilterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Kept only to hand to the view. No other code here reads it.
     */
    private GoodsFilterView.GoodsFilterCallback goodsFilterCallback;

    private GoodsFilterView goodsFilterView;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.goods_filter_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        goodsFilterView = view.findViewById(R.id.goodsFilterView);
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {

    }

    /**
     * Setting the callback also runs initGoodsFilter on the view at once, so the view is
     * initialized again with each callback passed here.
     */
    public void setGoodsFilterCallback(GoodsFilterView.GoodsFilterCallback goodsFilterCallback) {
        this.goodsFilterCallback = goodsFilterCallback;
        this.goodsFilterView.initGoodsFilter(this.goodsFilterCallback);
    }

    public void switchSortTag(String tag, boolean ifRefresh){
        this.goodsFilterView.switchSortTag(tag,ifRefresh);
    }


    public void setType(int type) {
        goodsFilterView.setType(type);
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
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    public void onClick(View v) {


    }
}
