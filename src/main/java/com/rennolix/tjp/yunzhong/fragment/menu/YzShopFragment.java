/*
 * Category page. All categories are loaded once the activity is created, then a parent list on the
 * left and a child list on the right are filled from the same model list, so item i on both sides
 * is the same top-level category. Tapping a parent marks it and scrolls the child list to that
 * section. Scrolling the child list marks the parent of its first visible section and brings it
 * into view. Tapping a child either opens the third-level picker for a result or searches goods by
 * the child's title; the picker's choice comes back through onActivityResult to the same search.
 */
package com.rennolix.tjp.yunzhong.fragment.menu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsListBySearchActivity;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.yunzhong.activity.YzCategoryChildActivity;
import com.rennolix.tjp.yunzhong.adapter.category.YzCategoryAdapter;
import com.rennolix.tjp.yunzhong.adapter.category.YzCategoryChildAdapter;
import com.rennolix.tjp.yunzhong.adapter.category.YzCategoryGridAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.category.YzCategoriesData;
import com.rennolix.tjp.yunzhong.model.category.YzCategoriesModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.category.YzCategoriesUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类（云中渠道）：左边一级分类（recyclerViewParent），右边每个一级分类一段子分类
 * （recyclerViewChild），两边按下标联动。子分类还有下级时打开三级分类选择，选中后按分类名搜索商品。
 */
public class YzShopFragment extends BaseMenuFragment {
    private ImageButton backBtn;
    /**
     * Left list of top-level categories and right list of their sections; both are given vertical
     * LinearLayoutManagers, which the callbacks cast to.
     */
    protected RecyclerView recyclerViewParent, recyclerViewChild;
    protected TwinklingRefreshLayout twinklingRefreshLayout;
    protected LinearLayout viewNeedOffset;
    /**
     * Null until initView has parsed a list; the callbacks that use it only fire once adapters
     * exist.
     */
    private YzCategoryAdapter categoryAdapter;

    /**
     * Parent tap. position is both the parent index and the section index in the child list,
     * because both adapters share the models list.
     */
    private final YzCategoryAdapter.ConnectCallback callback = new YzCategoryAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, YzCategoriesModel model) {
            categoryAdapter.setTagId(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewChild.getLayoutManager();
            // Offset 0 puts the top of the section at the top of the child list.
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    };

    /**
     * Tap on a child category inside a section's grid.
     */
    private final YzCategoryGridAdapter.ConnectCallback childCallback = new YzCategoryGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, YzCategoriesModel child) {
            // 有三级分类时先选三级分类
            if (child.getChild() != null && !child.getChild().isEmpty()) {
                Map<String, Object> map = new HashMap<>();
                map.put("0", child.getTitle());
                map.put("1", child);
                // The map carries "0" the title and "1" the model. The result comes back to
                // onActivityResult with request code RESULT_2000.
                onStartActivityForResult(RESULT_2000, YzCategoryChildActivity.class, map);
            } else {
                searchGoods(child);
            }
        }
    };

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        viewNeedOffset = view.findViewById(R.id.viewNeedOffset);
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        // Pull-to-refresh and load-more are both switched off; the list is loaded once.
        twinklingRefreshLayout.setEnableRefresh(false);
        twinklingRefreshLayout.setEnableLoadmore(false);

        recyclerViewParent = view.findViewById(R.id.recyclerViewParent);
        recyclerViewChild = view.findViewById(R.id.recyclerViewChild);
        // Both lists are vertical. The scroll sync and the parent callback cast their managers to
        // LinearLayoutManager.
        LinearLayoutManager layoutChildManager = new LinearLayoutManager(getContext());
        layoutChildManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewChild.setLayoutManager(layoutChildManager);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewParent.setLayoutManager(layoutManager);

        backBtn = view.findViewById(R.id.backBtn);
        // 作为独立页面（YzCategoryActivity）打开时才显示返回键
        backBtn.setVisibility(menuType == null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFragmentListener() {
        setSysTranslucentTitleColor(0, viewNeedOffset);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        // Categories are requested only here, after the views have been found, so initView can
        // fill them.
        getCategory();
    }

    /**
     * Success parses the data in initView, and failure shows the message as a toast. The loading
     * dialog is dismissed in onComplete in either case.
     */
    public void getCategory() {
        YzCategoriesUtils.getInstance(getContext()).getAllCategory(new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String data) {

            }

            @Override
            public void onSuccessCallback(String data, YzBaseModel baseModel) {
                initView(baseModel.data);
            }

            @Override
            public void onFailureCallback(int error, String msg) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                dismissInitSweetAlertDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * If the data is null or has no list, nothing happens: no adapters are set and both lists stay
     * empty.
     */
    public void initView(String response) {
        YzCategoriesData categoriesData = gson.fromJson(response, YzCategoriesData.class);
        if (categoriesData == null || categoriesData.getList() == null) {
            return;
        }
        List<YzCategoriesModel> models = categoriesData.getList();
        categoryAdapter = new YzCategoryAdapter(getContext(), models, callback);
        // Marks the first parent at the start, matching the section at the top of the child list.
        categoryAdapter.setTagId(0);
        recyclerViewParent.setAdapter(categoryAdapter);

        YzCategoryChildAdapter childAdapter = new YzCategoryChildAdapter(getContext(), models, childCallback);
        // Shape and radius from the response are passed on to the child adapter.
        childAdapter.setShape(categoriesData.getShape());
        childAdapter.setRadius(categoriesData.getRadius());
        recyclerViewChild.setAdapter(childAdapter);
        // Removes listeners from an earlier load, so a repeated initView does not stack several
        // sync listeners.
        recyclerViewChild.clearOnScrollListeners();
        recyclerViewChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstVisibleItemPosition returns -1 when nothing is visible, and that case
                // is skipped. Example: scrolling until section 3 is at the top marks parent 3 and
                // scrolls the left list to it.
                if (layoutManager != null && layoutManager.findFirstVisibleItemPosition() >= 0) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    categoryAdapter.setTagId(firstPosition);
                    // scrollToPosition only scrolls as far as needed to make the parent visible.
                    recyclerViewParent.scrollToPosition(firstPosition);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 按分类名搜索商品
     */
    private void searchGoods(YzCategoriesModel model) {
        // Key "0" is set to 1 and key "1" to the category title, e.g. a child titled "Tea"
        // searches for "Tea".
        Map<String, Object> map = new HashMap<>();
        map.put("0", 1);
        map.put("1", model.getTitle());
        jumpActivity(GoodsListBySearchActivity.class, false, map);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed choice that carries data is handled. The chosen model comes back as the
        // serializable extra "1", and a null model is ignored.
        if (requestCode == RESULT_2000 && resultCode == Activity.RESULT_OK && data != null) {
            YzCategoriesModel child = (YzCategoriesModel) data.getSerializableExtra("1");
            if (child != null) {
                searchGoods(child);
            }
        }
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.shop_fragment;
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    public void onResume() {
        super.onResume();
        setSysTranslucentTitleColor(0, viewNeedOffset, false);
    }
}
