/*
 * Shows a titled screen that hosts a GoodsListBySearchFragmentTb child list in mainView, with the
 * title falling back to "9.9包邮". onFragmentCreate reads the title and fills a Bundle with a fixed
 * search type and value. findFragmentViewById gives that Bundle to a new child list unless one was
 * restored. setFragmentListener sets the title and a back button that finishes the activity.
 */
package com.rennolix.tjp.fragment.target;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.goods.GoodsListBySearchFragmentTb;

/**
 *  9.9包邮 专区
 */
public class Target99GoodsFragment extends BaseProjectFragment {

    private String title;
    /**
     * Argument bundle for the child list. It is filled in onFragmentCreate and must be filled
     * before findFragmentViewById attaches it to a new child.
     */
    private Bundle bundle = new Bundle();

    /**
     *  查询类型与查询值
     */
    private int searchType;
    private String searchValue;


    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;



    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.target_cost_effective_goods_fragment;
    }

    @Override
    public void onFragmentCreate() {
        title = getArguments().getString("2");

        // 进行查询要用到的赋值
        searchType = 2;
        // Fixed query: search type 2 with the value "4", stored under keys "0" and "1" of the
        // child's arguments.
        searchValue = String.valueOf(4);

        bundle.putInt("0", searchType);
        bundle.putString("1", searchValue);
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();
        // A restored child list is reused; a new one is added only when mainView holds none.
        if (fragmentManager.findFragmentById(R.id.mainView) != null) {
            return;
        }
        fragmentTransaction = fragmentManager.beginTransaction();

        GoodsListBySearchFragmentTb goodsListBySearchFragmentTb = new GoodsListBySearchFragmentTb();
        goodsListBySearchFragmentTb.setArguments(bundle);

        fragmentTransaction.add(R.id.mainView, goodsListBySearchFragmentTb);
        fragmentTransaction.commit();
    }

    @Override
    public void setFragmentListener() {
        // An empty or missing title under argument key "2" falls back to the fixed heading.
        setTitleView(TextUtils.isEmpty(title) ? "9.9包邮" : title);

        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        setSysTranslucentTitleColor(Color.TRANSPARENT, getRoot_view(), true);
    }


    @Override
    public void onResume() {
        super.onResume();

        // The transparent title bar setting is reapplied on every resume, not only once when the
        // activity is created.
        setSysTranslucentTitleColor(Color.TRANSPARENT, getRoot_view(), true);
    }

    @Override
    public void post(Object result) {

    }

    @Override
    public void post() {

    }
}
