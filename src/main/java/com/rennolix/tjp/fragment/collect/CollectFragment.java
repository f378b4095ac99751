/*
 * Shows the user's collected items in a pull-to-refresh list that loads page by page. Requests go
 * through BynUserUtils.getUserCollects with this fragment as the callback. A successful response's
 * data string is parsed into BynCollectData and either replaces the list (page 1) or is appended
 * to it (later pages). An empty first page puts a DataEmptyFragment in the error frame, and its
 * reload callback starts again at page 1 with a loading dialog. The shared page field drives both
 * the request and how its result is applied, and is stepped back on failure. Tapping an item opens
 * GoodsInfoActivity.
 */
package com.rennolix.tjp.fragment.collect;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.activity.GoodsInfoActivity;
import com.rennolix.tjp.adapter.collect.CollectListAdapter;
import com.rennolix.tjp.adapter.goods.ListDividerItemDecoration;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.collect.BynCollectData;
import com.rennolix.tjp.biyingniao.model.collect.BynCollectModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.user.v2.BynUserUtils;
import com.rennolix.tjp.fragment.error.DataEmptyFragment;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CollectFragment extends BaseProjectFragment implements BynHttpCallback {
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private CollectListAdapter collectListAdapter;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    /**
     * Pages start at 1. initView reads this value when the response arrives, to choose between
     * replacing and appending.
     */
    private int page = 1;
    private DataEmptyFragment dataEmptyFragment;

    @Override
    public int setFragmentContentView() {
        return R.layout.collect_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Taken once here and used for every transaction in initView.
        fragmentManager = getFragmentManager();
    }

    @Override
    public void findFragmentViewById(View fragmentView, Bundle savedInstanceState) {
        twinklingRefreshLayout = (TwinklingRefreshLayout) fragmentView.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout progressLayout = new ProgressLayout(getContext());
        progressLayout.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(progressLayout);
        recyclerView = (RecyclerView) fragmentView.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerItemDecoration(getContext()));
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    @Override
    public void onFragmentActivityCreated() {
        // The first load shows no loading dialog.
        getCollect(false);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes initView replace the whole list instead of appending.
                page = 1;
                getCollect(false);
                // Called right after getCollect returns, not from the response callback.
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the response comes back; a failed request takes it
                // back, so the next load-more asks for the same page again.
                page++;
                getCollect(false);
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public boolean isErrorView() {
        return true;
    }

    /**
     * Captures the BynCollectData type for gson to parse the response string in initView.
     */
    private Type type = new TypeToken<BynCollectData>() {
    }.getType();

    private final CollectListAdapter.ConnectCallback callback = new CollectListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int type, BynCollectModel collectModel) {
            Map<String, Object> params = new HashMap<>();
            // The mall id and item id are passed under keys "0" and "1", with an empty string
            // under "2".
            params.put("0", collectModel.getMall_id());
            params.put("1", collectModel.getItem_id());
            params.put("2", "");
            jumpActivity(GoodsInfoActivity.class, false, params);
        }
    };

    private final DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
            // Unlike pull-to-refresh, a reload from the empty view shows the loading dialog;
            // onComplete dismisses it.
            page = 1;
            getCollect(true);
        }
    };

    private void getCollect(boolean isShowLoading) {
        if (isShowLoading) showSweetDialogLoading("加载中...");
        // Passes the current page value; the result arrives through the BynHttpCallback methods
        // below.
        BynUserUtils.getInstance(getContext()).getUserCollects(page, this);
    }

    @Override
    public void onSuccessCallback(String tag, BynBaseModel model) {
        // The raw data string is handed on, and initView ignores it when empty.
        initView(model.data);
    }

    @Override
    public void onSuccessCallback(String tag) {

    }

    @Override
    public void onFailureCallback(int code, String tag) {
        // Rolls back the load-more step; for example, if page 3 fails it becomes 2, so the next
        // load-more asks for 3 again. Page 1 never drops to 0.
        if (page > 1) {
            page--;
        }
        // The tag string is shown as the toast text.
        showToast(tag);
    }

    @Override
    public void onComplete() {
        dismissSweetAlertLoadingDialog();
    }

    @Override
    public void onAuthorizationFailureCallback() {
        jumpActivity(getLoginActivity());
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initView(String data) {
        // Null or empty data returns at once, leaving the list and the empty view as they are.
        if (TextUtils.isEmpty(data)) return;
        BynCollectData collectData = gson.fromJson(data, type);
        // A new transaction is started on each call, because a committed transaction cannot be
        // committed again.
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only an empty first page brings up the empty view; an empty later page just adds
        // nothing.
        if (page == 1 && (collectData.getData() == null || collectData.getData().isEmpty())) {
            // The isAdded check keeps the same fragment from being added twice.
            if (!getErrorFragment().isAdded()) {
                fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                // commitAllowingStateLoss allows the commit even after the host's state has been
                // saved.
                fragmentTransaction.commitAllowingStateLoss();
                visibilityErrorViewFrame(View.VISIBLE);
            }
        } else {
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commitAllowingStateLoss();
            visibilityErrorViewFrame(View.GONE);
        }
        if (collectListAdapter == null) {
            // The first response creates the adapter from its own list, whatever the page number.
            collectListAdapter = new CollectListAdapter(getContext(), collectData.getData(), callback);
            recyclerView.setAdapter(collectListAdapter);
        } else {
            // For example, page 2 adds each item to the end through addItem, while page 1 replaces
            // the whole list.
            if (page > 1) {
                for (BynCollectModel collectModel : collectData.getData()) collectListAdapter.addItem(collectModel);
            } else {
                collectListAdapter.setModels(collectData.getData());
            }
            collectListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Built once, on first use, with the drawable under "0", the message under "1" and the reload
     * callback attached. Later calls return the same instance.
     */
    private BaseFragment getErrorFragment() {
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("0", R.drawable.data_null);
            bundle.putString("1", "还没有收藏产品呢");
            dataEmptyFragment.setArguments(bundle);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }
}
