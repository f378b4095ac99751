/*
 * Hosts a search-driven goods list under a title bar with a back button. onFragmentCreate reads
 * the title from argument "2" and fills a bundle with search type 2 under key "0" and the search
 * value "1" under key "1". findFragmentViewById then places a GoodsListBySearchFragmentPdd with
 * that bundle in mainView. The status bar styling is applied when the activity is created and
 * again on every resume.
 */
package com.rennolix.tjp.fragment.target;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentPdd;

public class TargetPddGoodsFragment extends BaseProjectFragment {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private int searchType;
    private String searchValue;
    /**
     * Arguments for the child list, filled in onFragmentCreate before the child is created.
     */
    private Bundle bundle = new Bundle();
    private String title;

    @Override
    public int setFragmentContentView() {
        return R.layout.target_cost_effective_goods_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // getArguments() must not be null; a missing or empty title falls back to the default in
        // setFragmentListener.
        title = getArguments().getString("2");
        searchType = 2;
        searchValue = String.valueOf(1);
        bundle.putInt("0", searchType);
        bundle.putString("1", searchValue);
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // The child list is added when the view is built and mainView holds no child yet. The
        // bundle must already be filled by onFragmentCreate.
        if (fragmentManager.findFragmentById(R.id.mainView) == null) {
            fragmentTransaction = fragmentManager.beginTransaction();
            GoodsListBySearchFragmentPdd goodsListBySearchFragmentTb = new GoodsListBySearchFragmentPdd();
            goodsListBySearchFragmentTb.setArguments(bundle);
            fragmentTransaction.add(R.id.mainView, goodsListBySearchFragmentTb);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void setFragmentListener() {
        // An empty or missing title is replaced by the default title.
        setTitleView(TextUtils.isEmpty(title) ? "拼多多-今日畅销" : title);
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setSysTranslucentTitleColor(0, getRoot_view(), true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only once when the activity is created.
        setSysTranslucentTitleColor(0, getRoot_view(), true);
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public void post(Object o) {

    }

    @Override
    public void post() {

    }
}
