/*
 * Fetches all categories through BynCategoriesUtilsV3 once the activity is created and lists them
 * in a horizontal RecyclerView behind a local home entry. On success, initView parses the response
 * data with Gson, prepends the home entry and sets the adapter. It then makes the home entry the
 * current category and passes the list to initCategory. Tapping an item moves the adapter's
 * highlight, records that category and calls categoryChange. Failure, authorization failure and
 * completion are ignored, so a failed fetch leaves no adapter and a null list.
 */
package com.rennolix.tjp.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.category.CategoryHorizontalAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.category.v3.BynCategoriesUtilsV3;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseProjectFragment {

    private List<BynCategoryModelV3> categoryModels;
    private RecyclerView recyclerView;
    /**
     * TypeToken keeps the generic element type so Gson builds BynCategoryModelV3 objects rather
     * than maps.
     */
    private Type type = new TypeToken<List<BynCategoryModelV3>>() {}.getType();
    private CategoryHorizontalAdapter categoryHorizontalAdapter;
    /**
     * Only the adapter calls this, and categoryHorizontalAdapter is assigned in initView before
     * any tap can reach here.
     */
    private CategoryHorizontalAdapter.ConnectCallback callback = new CategoryHorizontalAdapter.ConnectCallback() {
        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void itemCallback(int position, BynCategoryModelV3 category) {
            // position counts the home entry. Fetched categories [A, B] become [home, A, B], so
            // tapping B gives 2 and fetched categories start at 1.
            categoryHorizontalAdapter.setTagId(position);
            // Rebinds every row so both the previous and the new highlight redraw.
            categoryHorizontalAdapter.notifyDataSetChanged();
            bynCategoryModel = category;
            if (categoryChangeCallback != null) {
                categoryChangeCallback.categoryChange(position, category);
            }

        }
    };
    private BynCategoryModelV3 bynCategoryModel;
    private CategoryChangeCallback categoryChangeCallback;

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public int setFragmentContentView() {
        return R.layout.category_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        recyclerView = view.findViewById(R.id.recyclerView);

    }

    @Override
    public void setFragmentListener() {

    }

    @Override
    public void onFragmentActivityCreated() {
        getCategory();
    }

    private void getCategory() {
        BynCategoriesUtilsV3.getInstance(getContext()).getCategoriesAll(new BynHttpCallback() {

            @Override
            public void onSuccessCallback(String message, BynBaseModel baseModel) {

                // data is the raw JSON string of the category list, parsed in initView.
                initView(baseModel.data);

            }

            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onFailureCallback(int state, String message) {

            }
            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }
        });

    }
    private void initView(String data) {
        // A null or empty JSON body yields a null list, so an empty list is used instead and only
        // the home entry is shown.
        categoryModels = gson.fromJson(data, type);
        if (categoryModels == null) {
            categoryModels = new ArrayList<>();
        }
        // Prepend a synthetic "home" entry before the fetched categories
        BynCategoryModelV3 bynCategoryModel = new BynCategoryModelV3();
        bynCategoryModel.setId(-1);
        bynCategoryModel.setLevel(-1);
        bynCategoryModel.setParent_id(-1);
        bynCategoryModel.setName("首页");
        bynCategoryModel.setSname("首页");
        // Index 0 is the home entry, which shifts each fetched category one place later.
        categoryModels.add(0, bynCategoryModel);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        categoryHorizontalAdapter = new CategoryHorizontalAdapter(getContext(), categoryModels, callback);
        recyclerView.setAdapter(categoryHorizontalAdapter);

        // The list always holds at least the home entry here, so the current category starts as
        // the home entry.
        if (categoryModels != null && categoryModels.size() > 0) {
            setBynCategoryModel(categoryModels.get(0));
        }
        if (categoryChangeCallback != null) {
            // Receivers get the same list the adapter shows, with the home entry at index 0.
            categoryChangeCallback.initCategory(categoryModels);
        }

    }

    public CategoryChangeCallback getCategoryChangeCallback() {
        return categoryChangeCallback;
    }

    /**
     * Must be set before the fetch returns for initCategory to be called. A callback set later
     * still gets categoryChange on taps.
     */
    public void setCategoryChangeCallback(CategoryChangeCallback categoryChangeCallback) {
        this.categoryChangeCallback = categoryChangeCallback;
    }

    public void setBynCategoryModel(BynCategoryModelV3 bynCategoryModel) {
        this.bynCategoryModel = bynCategoryModel;
    }

    public BynCategoryModelV3 getBynCategoryModel() {
        return bynCategoryModel;
    }

    /**
     * Null until the fetch succeeds, and afterwards the same list object the adapter displays.
     */
    public List<BynCategoryModelV3> getCategoryModels() {
        return categoryModels;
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

    /**
     * initCategory follows each successful load, and categoryChange follows each tap.
     */
    public interface CategoryChangeCallback {
        void initCategory(List<BynCategoryModelV3> categoryModelList);

        void categoryChange(int position, BynCategoryModelV3 bynCategoryModel);
    }
}
