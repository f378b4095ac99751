/*
 * Builds a fixed four-entry tab bar and shows it as a single horizontal row, then passes taps to a
 * callback set by the host. onFragmentCreate fills the list and selects the first entry.
 * findFragmentViewById sets up the RecyclerView, and onFragmentActivityCreated attaches a new
 * adapter or refreshes the existing one. A tap goes from the adapter callback to
 * switchTabMenuView, which records the chosen model and asks the MenuChangeCallback whether to
 * accept it. Only an accepted change moves the adapter's highlighted tag.
 */
package com.rennolix.tjp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.menu.TabMenuAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.model.TabMenuModel;

import java.util.ArrayList;
import java.util.List;

public class TabMenuFragment extends BaseProjectFragment implements View.OnClickListener {
    protected TabMenuAdapter tabMenuAdapter;
    protected GridLayoutManager gridLayoutManager;
    protected RecyclerView menuRecyclerView;// 菜单栏
    protected MenuChangeCallback menuChangeCallback; // 监听fragment tab菜单
    protected List<TabMenuModel> tabMenuModelList;//菜单内容
    protected TabMenuModel tabMenuModel; // 菜单内容

    @Override
    public int setFragmentContentView() {
        return R.layout.menu_view;
    }

    @Override
    public void onFragmentCreate() {
        tabMenuModelList = new ArrayList<>();
        // The first argument equals the entry's list index, which switchTabMenuView depends on
        // when it looks an entry up by tagId.
        tabMenuModelList.add(new TabMenuModel(0, "首页", R.drawable.icon_tabbar_index, R.drawable.icon_tabbar_index_select, "homeTab", false));
        tabMenuModelList.add(new TabMenuModel(1, "购物", R.drawable.icon_tabbar_shop, R.drawable.icon_tabbar_shop_select, "shopTab", false));
        tabMenuModelList.add(new TabMenuModel(2, "社区", R.drawable.icon_tabbar_community, R.drawable.icon_tabbar_community_select, "communityTab", false));
        tabMenuModelList.add(new TabMenuModel(3, "我的", R.drawable.icon_tabbar_mine, R.drawable.icon_tabbar_mine_select, "mineTab", true));
        setTabMenuModel(tabMenuModelList.get(0));
    }

    @Override
    public void findFragmentViewById(View fragmentView, Bundle savedInstanceState) {
        menuRecyclerView = (RecyclerView) fragmentView.findViewById(R.id.menuRecyclerView);
        // A span count of 1 with HORIZONTAL orientation puts every tab in one row.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        menuRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onFragmentActivityCreated() {
        // On a later call the existing adapter is kept and given the current list, which may have
        // been replaced through setTabMenuModelList.
        if (tabMenuAdapter == null) {
            tabMenuAdapter = new TabMenuAdapter(requireContext(), tabMenuModelList, callback);
            menuRecyclerView.setAdapter(tabMenuAdapter);
        } else {
            tabMenuAdapter.setModels(tabMenuModelList);
            tabMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    /**
     * Initialised with the fragment, so it already exists when onFragmentActivityCreated hands it
     * to the adapter.
     */
    private final TabMenuAdapter.ConnectCallback callback = new TabMenuAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, TabMenuModel tabMenuModel) {
            switchTabMenuView(position);
        }
    };

    /**
     * tagId is used as a list index and must be between 0 and size-1. If no callback is set,
     * neither the current model nor the highlight changes.
     */
    public void switchTabMenuView(int tagId) {
        boolean isChange = false;
        if (menuChangeCallback != null) {
            // The current model is set before the host answers, so it changes even when the host
            // refuses the switch.
            setTabMenuModel(tabMenuModelList.get(tagId));
            isChange = menuChangeCallback.menuChange(tagId, tabMenuModelList.get(tagId));
        }

        // For example, if the host returns false for tagId 3, the highlight stays put while
        // getTabMenuModel already returns the "我的" entry.
        if (isChange) {
            tabMenuAdapter.setTagId(tagId);
        }
    }

    /**
     * Return true to accept the switch and move the highlight to tagId.
     */
    public interface MenuChangeCallback {
        boolean menuChange(int tagId, TabMenuModel tabMenuModel);
    }

    public void setMenuChangeCallback(MenuChangeCallback menuChangeCallback) {
        this.menuChangeCallback = menuChangeCallback;
    }

    public List<TabMenuModel> getTabMenuModelList() {
        return tabMenuModelList;
    }

    /**
     * A new list reaches the adapter only on the next onFragmentActivityCreated.
     */
    public void setTabMenuModelList(List<TabMenuModel> tabMenuModelList) {
        this.tabMenuModelList = tabMenuModelList;
    }

    public TabMenuModel getTabMenuModel() {
        return tabMenuModel;
    }

    public void setTabMenuModel(TabMenuModel tabMenuModel) {
        this.tabMenuModel = tabMenuModel;
    }
}
