/*
 * Builds the decoration home screen from a page layout that was stored as JSON and is parsed here
 * with Gson. Only the first component of that layout is examined. If its key is "U_topmenu", its
 * settings style the title image, search view and top menu, and the menu categories become tabs.
 * Each tab's child fragment is created lazily the first time it is selected and is then hidden or
 * shown. For any other key, a single DecorationHomeFragment fills the main area. In onResume, that
 * fragment's first background colour tints the status bar and the background.
 */
package com.rennolix.tjp.decoration.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.decoration.model.DecorationData;
import com.rennolix.tjp.decoration.view.search.CPSSearchView;
import com.rennolix.tjp.decoration.view.topmenu.CPSTopBgView;
import com.rennolix.tjp.decoration.view.topmenu.CPSTopMenuView;
import com.rennolix.tjp.decoration.view.topmenu.data.RemoteData;
import com.rennolix.tjp.fragment.home.CategoryFragment;
import com.rennolix.tjp.utils.MenuUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecorationFragment extends DecorationBaseFragment {
    /**
     * Converts the untyped remote_data tree that Gson produced into RemoteData; onFragmentCreate
     * sets it to ignore unknown JSON keys.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Full type handed to Gson when the stored decoration string is parsed into a DecorationData.
     */
    private Type type = new TypeToken<DecorationData>() {
    }.getType();
    private ConstraintLayout bgView;
    private CPSTopBgView titleImg;
    private CPSSearchView cpsSearchView;
    private CPSTopMenuView cpsTopMenuView;
    private LinearLayout viewNeedOffset;
    private FragmentManager fragmentManager;
    /**
     * A committed transaction cannot be reused, so setTabSelection starts a new one for each tab
     * switch; the one created in findFragmentViewById is committed only on the
     * DecorationHomeFragment path.
     */
    private FragmentTransaction fragmentTransaction;

    private Bundle bundle = new Bundle();
    /**
     * Hex colour string passed to Color.parseColor; it stays white unless DecorationHomeFragment
     * supplies another value.
     */
    private String firstBg = "#FFFFFF";
    /**
     * Set only when the first component is not the top menu; onResume reads its background colour
     * from it.
     */
    private DecorationHomeFragment decorationFragment2;

    @Override
    protected boolean isTitleView() {
        return false;
    }


    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.decoration_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Must run before initCPSTopMenuView, or any remote_data key without a matching RemoteData
        // property makes convertValue throw.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public void findFragmentViewById(View inflate, Bundle savedInstanceState) {
        // Tab fragments go into the child manager, so they belong to this fragment and are
        // restored with it.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        bgView = inflate.findViewById(R.id.bgView);
        titleImg = inflate.findViewById(R.id.titleImg);
        cpsSearchView = inflate.findViewById(R.id.cpsSearchView);
        cpsTopMenuView = inflate.findViewById(R.id.cpsTopMenuView);
        viewNeedOffset = inflate.findViewById(R.id.viewNeedOffset);

        cpsSearchView.setCpsCallback(cpsCallback);
    }

    @Override
    public void onFragmentActivityCreated() {
        initDecorationView();
    }

    private void initDecorationView() {
        // Gson returns null for a null or empty stored string, and the guard below handles that
        // case.
        DecorationData decorationData = gson.fromJson(yzSpImp.getDecorateInfo(), type);
        if (decorationData == null || decorationData.getDatas() == null || decorationData.getDatas().isEmpty()) {
            return;
        }
        // The layout depends only on the first component, and any later entries in datas are
        // ignored here.
        if (decorationData.getDatas().get(0).getComponent_key().equals("U_topmenu")) {
            titleImg.setVisibility(View.VISIBLE);
            cpsSearchView.setVisibility(View.VISIBLE);
            cpsTopMenuView.setVisibility(View.VISIBLE);
            // Hands over the raw remote_data object that Gson left untyped in DecorationModel.
            initCPSTopMenuView(decorationData.getDatas().get(0).getRemote_data());
        } else {
            titleImg.setVisibility(View.GONE);
            cpsSearchView.setVisibility(View.GONE);
            cpsTopMenuView.setVisibility(View.GONE);
            decorationFragment2 = new DecorationHomeFragment();
            fragmentTransaction.add(R.id.mainView, decorationFragment2);
            fragmentTransaction.commit();
        }
    }

    /**
     * A missing preview_color leaves the title image as it was; any other failure inside, such as
     * a null app_data, is caught and logged, so the top menu stays partly configured and no tab
     * fragment is shown.
     */
    private void initCPSTopMenuView(Object remote_data) {
        try {
            RemoteData remoteData = objectMapper.convertValue(remote_data, RemoteData.class);
            cpsTopMenuView.setTabColor(remoteData.getTab_color());
            cpsTopMenuView.setTabActiveColor(remoteData.getTab_active_color());

            cpsSearchView.setFontSize(remoteData.getFont_size());
            cpsSearchView.setFontColor(remoteData.getFont_color());
            cpsSearchView.setCateColor(remoteData.getCate_color());
            cpsSearchView.setCateFontColor(remoteData.getCate_font_color());
            cpsSearchView.setSearchColor(remoteData.getSearch_color());
            cpsSearchView.setSearchTitle(remoteData.getSearch_title());

            if (remoteData.getPreview_color() != null) {
            if ("1".equals(remoteData.getPreview_color().getIsColor())) {
                titleImg.setIconTint(true, remoteData.getPreview_color().getColor());
            } else {
                titleImg.setIconTint(false, remoteData.getPreview_color().getImage());
            }
            }

            // Adds a fixed home tab with id -2 at index 0. Its id is also its key in
            // homeChildFragments, so app_data must not contain another entry with id -2.
            BynCategoryModelV3 bynCategoryModelV3 = new BynCategoryModelV3();
            bynCategoryModelV3.setId(-2);
            bynCategoryModelV3.setLevel(-2);
            bynCategoryModelV3.setParent_id(-2);
            bynCategoryModelV3.setName("首页");
            bynCategoryModelV3.setSname("首页");
            // This modifies the converted list itself, so the top menu, the fragment map and the
            // first selection below all see the home entry at index 0.
            remoteData.getApp_data().add(0, bynCategoryModelV3);
            cpsTopMenuView.initTopMenu(remoteData.getApp_data());
            cpsTopMenuView.setCategoryChangeCallback(categoryChangeCallback);
            initHomeChildFragments(remoteData.getApp_data());
            // Selects the home entry inserted above, because index 0 is always that entry here.
            initTabSelection(remoteData.getApp_data().get(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tab切换Fragment集合
     */
    private Map<Integer, BaseFragment> homeChildFragments;

    @SuppressLint("UseSparseArrays")
    private void initHomeChildFragments(List<BynCategoryModelV3> bynCategoryModelV3s) {
        // An empty or null list returns early and keeps the previous map and fragments.
        if (bynCategoryModelV3s == null || bynCategoryModelV3s.isEmpty()) {
            return;
        }
        // A new map replaces any earlier one, so fragments created before this call are no longer
        // tracked or hidden through it.
        homeChildFragments = new HashMap<>();
        for (BynCategoryModelV3 bynCategoryModelV3 : bynCategoryModelV3s) {
            // Each id maps to null until its tab is first selected; two categories with the same
            // id share one entry.
            homeChildFragments.put(bynCategoryModelV3.getId(), null);
        }
    }

    private void initTabSelection(BynCategoryModelV3 bynCategoryModelV3) {
        setTabSelection(0, bynCategoryModelV3);
    }

    /**
     * 默认为第一个，选中Tab时调用
     */
    private void setTabSelection(int position, BynCategoryModelV3 bynCategoryModelV3) {
        if (bynCategoryModelV3 == null) {
            return;
        }
        // The transaction first hides every existing child and then adds or shows the chosen one,
        // so at most one tab fragment ends up visible.
        fragmentTransaction = fragmentManager.beginTransaction();// 开启一个Fragment事务
        hideFragment(fragmentTransaction); // 隐藏所有fragment
        // A null value means this tab has no fragment yet. MenuUtils builds one for the category,
        // and it is added to mainView instead of shown.
        if (homeChildFragments.get(bynCategoryModelV3.getId()) == null) {
            homeChildFragments.put(bynCategoryModelV3.getId(), MenuUtils.getInstance(getContext()).buildHomeChildFragment(bynCategoryModelV3));
            bundle = new Bundle();
            // The child fragment reads its category from its arguments under the key "0".
            bundle.putSerializable("0", bynCategoryModelV3);
            homeChildFragments.get(bynCategoryModelV3.getId()).setArguments(bundle);
            fragmentTransaction.add(R.id.mainView, homeChildFragments.get(bynCategoryModelV3.getId()));
        } else {
            setCurrentFragment(homeChildFragments.get(bynCategoryModelV3.getId()));
            fragmentTransaction.show(homeChildFragments.get(bynCategoryModelV3.getId()));
            // Showing a hidden fragment does not move its lifecycle, so onResume is called
            // directly to run its resume work again each time the tab returns.
            if (homeChildFragments.get(bynCategoryModelV3.getId()).isAdded()) {
                homeChildFragments.get(bynCategoryModelV3.getId()).onResume();
            }
        }
        fragmentTransaction.commit();// 提交事务
    }

    //隐藏Fragment
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        // Null values are tabs that have never been selected, so there is nothing to hide for
        // them.
        for (BaseFragment fragment : homeChildFragments.values()) {
            if (fragment != null) {
                fragmentTransaction.hide(fragment);
            }
        }
    }

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(BaseFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    private BaseFragment currentFragment;

    @Override
    public void onResume() {
        super.onResume();
        // Only the DecorationHomeFragment path supplies a colour; on the top-menu path firstBg
        // keeps "#FFFFFF".
        if (decorationFragment2 != null) {
            firstBg = decorationFragment2.getFirstBg();
        }
        setSysTranslucentTitleColor(firstBg, 0, viewNeedOffset, false);
        // parseColor turns "#FFFFFF" into opaque white 0xFFFFFFFF and throws
        // IllegalArgumentException for a string it cannot read.
        bgView.setBackgroundColor(Color.parseColor(firstBg));
    }

    /**
     * The top menu calls this when a tab is tapped or when its category list is replaced.
     */
    private final CategoryFragment.CategoryChangeCallback categoryChangeCallback = new CategoryFragment.CategoryChangeCallback() {
        @Override
        public void categoryChange(int position, BynCategoryModelV3 bynCategoryModelV3) {
            setTabSelection(position, bynCategoryModelV3);
        }

        @Override
        public void initCategory(List<BynCategoryModelV3> bynCategoryModelV3s) {
            // Replaces the map of tab fragments with one built from the new list before the first
            // entry is selected.
            initHomeChildFragments(bynCategoryModelV3s);
            // An empty list leaves the tabs untouched, as there is no first entry to select.
            if (bynCategoryModelV3s.isEmpty()) {
                return;
            }
            initTabSelection(bynCategoryModelV3s.get(0));
        }
    };

    @Override
    public void post(Object data) {

    }

    @Override
    public void post() {

    }

    @Override
    public void setFragmentListener() {

    }

}
