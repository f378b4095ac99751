/*
 * Shows a two-pane category browser in which one fetched category list fills both a parent list
 * and a child list, and the two stay in step by index. Loading starts in
 * onFragmentActivityCreated, which calls getCategory. Its success callback hands the raw data
 * string to initView, which parses it with Gson and builds both adapters. Tapping a parent row
 * scrolls the child list to the same index, and scrolling the child list highlights and scrolls to
 * the matching parent row. Tapping a child item opens the goods list screen for that category.
 */
package com.rennolix.tjp.fragment.menu;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsListByCategoryActivity;
import com.rennolix.tjp.adapter.category.CategoryAdapter;
import com.rennolix.tjp.adapter.category.CategoryChildAdapter;
import com.rennolix.tjp.adapter.category.CategoryGridAdapter;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.category.v3.BynCategoriesUtilsV3;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends BaseMenuFragment {
    private ImageButton backBtn;
    protected RecyclerView recyclerViewParent, recyclerViewChild;
    protected TwinklingRefreshLayout twinklingRefreshLayout;
    protected LinearLayout viewNeedOffset;
    /**
     * Captures the full generic type List<BynCategoryModelV3> so Gson can build typed elements; a
     * plain List class would lose the element type to erasure.
     */
    private final Type type = new TypeToken<List<BynCategoryModelV3>>() {
    }.getType();
    private CategoryAdapter categoryAdapter;
    /**
     * Handles a parent-row tap by highlighting that row and then using the same index in the child
     * list, which works because both adapters are built from one models list.
     * scrollToPositionWithOffset with offset 0 puts that child item flush with the top edge, so
     * tapping row 3 brings child item 3 to the top. The cast relies on the child list having a
     * LinearLayoutManager, which findFragmentViewById and initChildView both set.
     */
    private CategoryAdapter.ConnectCallback callback = new CategoryAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCategoryModelV3 item) {
            categoryAdapter.setTagId(position);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerViewChild.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    };

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        viewNeedOffset = view.findViewById(R.id.viewNeedOffset);
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        // Refresh and load-more come from the overridable hooks near the end, which return false
        // here, so the pull layout does nothing unless a subclass enables it.
        twinklingRefreshLayout.setEnableRefresh(initEnableRefresh());
        twinklingRefreshLayout.setEnableLoadmore(initEnableLoadmore());

        recyclerViewParent = view.findViewById(R.id.recyclerViewParent);
        recyclerViewChild = view.findViewById(R.id.recyclerViewChild);
        LinearLayoutManager layoutChildManager = new LinearLayoutManager(getContext());
        layoutChildManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewChild.setLayoutManager(layoutChildManager);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewParent.setLayoutManager(layoutManager);

        backBtn = view.findViewById(R.id.backBtn);
        // Back-button visibility is also an overridable hook, and the button is hidden by default.
        if (isShowBackBtn()) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }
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
        // The category request starts only here, after findFragmentViewById has bound the views,
        // because its callback writes into both RecyclerViews.
        getCategory();
    }

    public void getCategory() {
        BynCategoriesUtilsV3.getInstance(getContext()).getCategoriesAll(new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onSuccessCallback(String message, BynBaseModel baseModel) {
                // The data string is handed to initView as is; the parsing happens there.
                initView(baseModel.data);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onFailureCallback(int code, String message) {
                // A failure only shows the message, and nothing is retried.
                showToast(message);
            }

            @Override
            public void onComplete() {
                // Closes the initial loading dialog when the request completes.
                dismissInitSweetAlertDialog();
            }
        });
    }

    public void initView(String response) {
        // Replaces the layout manager set in findFragmentViewById before attaching the adapter.
        // The parent adapter receives the callback field so that taps reach it.
        List<BynCategoryModelV3> models = gson.fromJson(response, type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewParent.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(getContext(), models, callback);
        recyclerViewParent.setAdapter(categoryAdapter);
        initChildView(models);
        // Handles the reverse sync: whenever the child list moves, its first visible index becomes
        // the highlighted parent row and the parent list scrolls to keep that row on screen. For
        // example, scrolling the child list until item 5 is topmost highlights parent row 5.
        recyclerViewChild.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    categoryAdapter.setTagId(firstPosition);
                    recyclerViewParent.scrollToPosition(firstPosition);
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initChildView(List<BynCategoryModelV3> models) {
        CategoryChildAdapter childAdapter = new CategoryChildAdapter(getContext(), models, childCallback);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerViewChild.setLayoutManager(layoutManager);
        recyclerViewChild.setAdapter(childAdapter);
    }

    /**
     * Opens the goods list for the tapped child category, passing the model under key "0" of the
     * extras map.
     */
    private CategoryGridAdapter.ConnectCallback childCallback = new CategoryGridAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCategoryModelV3 item) {
            Map<String, Object> map = new HashMap<>();
            map.put("0", item);
            jumpActivity(GoodsListByCategoryActivity.class, false, map);
        }
    };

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

    /**
     * These three hooks are read in findFragmentViewById and all return false.
     */
    public boolean isShowBackBtn() {
        return false;
    }

    public boolean initEnableRefresh() {
        return false;
    }

    public boolean initEnableLoadmore() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the status-bar styling on each resume, using the three-argument form with
        // false.
        setSysTranslucentTitleColor(0, viewNeedOffset, false);
    }
}
