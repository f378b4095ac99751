/*
 * Loads one category of essays page by page and shows them in a vertical list with pull-to-refresh
 * and load-more. The category id comes from the arguments, and the shared page counter chooses
 * which page initData requests. Each successful response goes to initView, which parses the JSON
 * and then creates, replaces or extends the adapter's items. Tapping an item opens the essay
 * detail screen with its URL and title.
 */
package com.rennolix.tjp.fragment.college;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.college.EssayInfoActivity;
import com.rennolix.tjp.adapter.essay.EssayListAdapter;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.rennolix.model.EssayData;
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

public class EssayListFragment extends BaseProjectFragment {

    private RecyclerView recyclerView;
    private TwinklingRefreshLayout twinklingRefreshLayout;

    private EssayListAdapter essayListAdapter;
    /**
     * id holds the category to request, set once from the arguments; page is the 1-based page of
     * the next or last request and is changed by refresh, load-more and failures.
     */
    private int id;
    private int page = 1;

    /**
     * The anonymous TypeToken subclass keeps EssayData's full type so the inherited gson instance
     * can parse into it.
     */
    private final Type type = new TypeToken<EssayData>() {
    }.getType();

    /**
     * Passes the tapped essay's URL under key "0" and its title under key "1" to the detail
     * activity.
     */
    private final EssayListAdapter.ConnectCallback callback = new EssayListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, EssayModel main) {
            Map bundle = new HashMap();
            bundle.put("0", main.getUrl());
            bundle.put("1", main.getTitle());
            jumpActivity(EssayInfoActivity.class, false, bundle);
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
    public void onFragmentCreate() {
        // The fragment must be created with an arguments bundle; Bundle.getInt returns 0 if key
        // "0" is absent.
        id = getArguments().getInt("0");
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.essay_list_fragment;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        ProgressLayout progressLayout = new ProgressLayout(getContext());
        progressLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(progressLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh resets to page 1, so initView replaces the whole list instead of
                // appending.
                page = 1;
                initData();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter advances before the request; if the request fails, onFailureCallback
                // moves it back.
                page++;
                initData();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        initData();
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    private void initData(){
        YzCollegeUtils.getInstance(getContext()).getCollegeInfoById(page, id, new YzHttpCallback() {
            @Override
            public void onAuthorizationFailureCallback() {

            }

            @Override
            public void onSuccessCallback(String result, YzBaseModel model) {
                initView(model.data);
            }

            @Override
            public void onFailureCallback(int error, String msg) {
                // The counter rolls back so the next load-more asks for the same page again, for
                // example page 3 fails, the counter returns to 2 and the next load-more requests
                // 3. Page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }

            @Override
            public void onSuccessCallback(String error) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(String data){
        // A missing data array becomes an empty list, so the adapter never gets null.
        EssayData essayData = gson.fromJson(data, type);
        List<EssayModel> essayModels;
        if(essayData.getData() == null){
            essayModels = new ArrayList<>();
        }else {
            essayModels = essayData.getData();
        }
        // The first response creates the adapter whatever the page number; later responses update
        // the existing adapter.
        if(essayListAdapter == null){
            essayListAdapter = new EssayListAdapter(getContext(), essayModels, callback);
            recyclerView.setAdapter(essayListAdapter);
        }else {
            if(page > 1){
                // An empty later page means there is nothing more to load, and the list is left
                // unchanged.
                if(essayModels == null || essayModels.isEmpty()){
                    return;
                }
                for (EssayModel essayModel : essayModels){
                    essayListAdapter.addItem(essayModel);
                }
                essayListAdapter.notifyDataSetChanged();
            }else {
                // Page 1 replaces every item, which drops any pages appended earlier.
                essayListAdapter.setModels(essayModels);
                essayListAdapter.notifyDataSetChanged();
            }
        }
    }
}
