/*
 * Shows essay categories in a vertical RecyclerView wrapped in a pull-to-refresh layout, loading
 * them a page at a time. Pull-to-refresh and load-more both adjust the shared page counter and
 * call initData. The JSON in a successful response goes to initView, and a failure rolls the
 * counter back. initView creates the adapter on the first successful response, appends for pages
 * after the first, and replaces the list for page 1. Tapping a category opens its essay list, and
 * tapping an essay inside a category's horizontal list opens that essay.
 */
package com.rennolix.tjp.fragment.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.college.EssayInfoActivity;
import com.rennolix.tjp.activity.college.EssayListByIdActivity;
import com.rennolix.tjp.adapter.essay.EssayCategoryAdapter;
import com.rennolix.tjp.adapter.essay.EssayHorizontalListAdapter;
import com.rennolix.tjp.base.BaseMenuFragment;
import com.rennolix.tjp.rennolix.model.EssayCategoryData;
import com.rennolix.tjp.rennolix.model.EssayCategoryModel;
import com.rennolix.tjp.rennolix.model.EssayModel;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.college.YzCollegeUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeFragment extends BaseMenuFragment {


    private TwinklingRefreshLayout twinklingRefreshLayout;
    private EssayCategoryAdapter collegeCategoryAdapter;
    /**
     * 1-based page counter: refresh sets it to 1, load-more adds one before requesting, and a
     * failed request removes one only while it is above 1.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    /**
     * Gson target type used by initView to parse the response data.
     */
    private final Type type = new TypeToken<EssayCategoryData>() {
    }.getType();
    /**
     * Opens the essay list for a tapped category, passing its id under key "0" and its title under
     * key "1".
     */
    private final EssayCategoryAdapter.ConnectCallback callback = new EssayCategoryAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int index, EssayCategoryModel model) {
            Map<String, String> params = new HashMap<>();
            params.put("0", model.getId());
            params.put("1", model.getTitle());
            jumpActivity(EssayListByIdActivity.class, false, params);
        }

    };
    /**
     * Handles taps on essays in the horizontal lists within category rows, passing the essay URL
     * as "0" and its title as "1".
     */
    private final EssayHorizontalListAdapter.ConnectCallback childCallback = new EssayHorizontalListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int index, EssayModel model) {
            Map<String, String> params = new HashMap<>();
            params.put("0", model.getUrl());
            params.put("1", model.getTitle());
            jumpActivity(EssayInfoActivity.class, false, params);
        }
    };

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        ProgressLayout headerView = new ProgressLayout(getContext());
        headerView.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
                // Runs right after the request is started, not when its response arrives, so the
                // header closes whatever the result.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request, and rolled back only if the request fails, so
                // after a page with no items the next load-more skips to the following page.
                page += 1;
                initData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentCreate() {


    }

    @Override
    public void onFragmentActivityCreated() {
        // First load, with page still at its initial value of 1.
        initData();
    }

    private void initData() {
        YzCollegeUtils.getInstance(getContext()).getCollegeList(page, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String code, YzBaseModel model) {
                // model.data holds the JSON string that initView parses into category data.
                initView(model.data);
            }

            @Override
            public void onFailureCallback(int status, String msg) {
                // Undoes the load-more increment, e.g. a failed page 3 request leaves page at 2,
                // so the next load-more asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccessCallback(String msg) {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(String data) {
        EssayCategoryData collegeCategoryData = gson.fromJson(data, type);
        List<EssayCategoryModel> models;
        // A missing list becomes an empty one, so every branch below receives a non-null list.
        if (collegeCategoryData.getData() == null) {
            models = new ArrayList<>();
        } else {
            models = collegeCategoryData.getData();
        }
        // The first successful response creates the adapter with its list, whatever the page
        // number; later responses update that same adapter.
        if (collegeCategoryAdapter == null) {
            collegeCategoryAdapter = new EssayCategoryAdapter(getContext(), models, callback, childCallback);
            recyclerView.setAdapter(collegeCategoryAdapter);
        } else {
            if (page > 1) {//分页追加
                // For example, page 2 with three categories adds each of them, then refreshes the
                // list once; an empty page leaves the list unchanged.
                if (models != null && !models.isEmpty()) {
                    for (EssayCategoryModel model : models) {
                        collegeCategoryAdapter.addItem(model);
                    }
                    collegeCategoryAdapter.notifyDataSetChanged();
                }
            } else {
                // Page 1 after a refresh replaces the whole list instead of appending to it.
                collegeCategoryAdapter.setModels(models);
                collegeCategoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected boolean isIntentAnimation() {
        return false;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.college_fragment;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object r) {
    }

}
