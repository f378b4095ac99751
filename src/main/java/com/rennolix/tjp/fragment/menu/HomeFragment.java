/*
 * Hosts the home tab: a CategoryFragment is placed in categoryView, and its callbacks choose which
 * category page fills mainView. initCategory selects the first category once the list is known,
 * and categoryChange selects the tapped one. Both go through setTabSelection, which keeps one
 * child fragment per category id in homeChildFragments and switches between them by hide and show
 * in a single transaction. MenuUtils.buildHomeChildFragment decides which fragment class a
 * category gets.
 */
package com.rennolix.tjp.fragment.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.SearchMainActivity;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.fragment.home.CategoryFragment;
import com.rennolix.tjp.utils.MenuUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页（未开启装修时）：顶部搜索框和分类栏，下面按所选分类显示子页面
 * （“首页”为 IndexFragment，其他分类为 HomeCategoryFragment），子页面切换时只隐藏不销毁。
 */
public class HomeFragment extends BaseMenuFragment {
    private LinearLayout viewNeedOffset;
    private TextView searchTv;
    private FragmentManager fragmentManager;
    private CategoryFragment categoryFragment;
    //分类id -> 子页面
    private final Map<Integer, BaseMenuFragment> homeChildFragments = new HashMap<>();

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.home_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        viewNeedOffset = view.findViewById(R.id.viewNeedOffset);
        searchTv = view.findViewById(R.id.searchTv);
        fragmentManager = getChildFragmentManager();
        categoryFragment = new CategoryFragment();
        categoryFragment.setCategoryChangeCallback(categoryChangeCallback);
        // replace leaves this CategoryFragment as the only fragment in categoryView.
        fragmentManager.beginTransaction().replace(R.id.categoryView, categoryFragment).commit();
    }

    @Override
    public void setFragmentListener() {
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SearchMainActivity.class);
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {

    }

    private final CategoryFragment.CategoryChangeCallback categoryChangeCallback = new CategoryFragment.CategoryChangeCallback() {
        @Override
        public void initCategory(List<BynCategoryModelV3> categoryModelList) {
            // A null or empty category list selects nothing, so mainView stays empty.
            if (categoryModelList != null && !categoryModelList.isEmpty()) {
                setTabSelection(categoryModelList.get(0));
            }
        }

        @Override
        public void categoryChange(int position, BynCategoryModelV3 bynCategoryModel) {
            setTabSelection(bynCategoryModel);
        }
    };

    /**
     * 显示所选分类的子页面，第一次选中时创建（参数 "0" 为分类）。
     */
    @SuppressLint("CommitTransaction")
    private void setTabSelection(BynCategoryModelV3 category) {
        // The category callback can fire when this fragment is not added; the isAdded check
        // returns before any transaction is started.
        if (category == null || !isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every cached child is hidden first; a newly built child is not in the map yet, so it is
        // not hidden.
        for (BaseMenuFragment fragment : homeChildFragments.values()) {
            fragmentTransaction.hide(fragment);
        }
        BaseMenuFragment fragment = homeChildFragments.get(category.getId());
        // A category seen for the first time is built, given itself as argument "0", cached under
        // its id and added to mainView.
        if (fragment == null) {
            fragment = MenuUtils.getInstance(getContext()).buildHomeChildFragment(category);
            Bundle bundle = new Bundle();
            bundle.putSerializable("0", category);
            fragment.setArguments(bundle);
            homeChildFragments.put(category.getId(), fragment);
            fragmentTransaction.add(R.id.mainView, fragment);
        } else {
            // Hide and show do not run the child's resume callback, so onResume is called by hand
            // to let the child refresh.
            fragmentTransaction.show(fragment);
            if (fragment.isAdded()) {
                fragment.onResume();
            }
        }
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume so the status-bar offset holds when the tab returns.
        setSysTranslucentTitleColor(0, viewNeedOffset, false);
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }
}
