/*
 * Shows a paged list of promote orders for one of two levels, loading each page from
 * YzOrderUtils.getPromoteOrder and getting the reply back through this class's YzHttpCallback
 * methods. Pull-to-refresh and the first load reset page to 1, while load-more moves page up by
 * one. Each reply is parsed into YzOrderData by initView, which either replaces the list or
 * appends to it, depending on page. On page 1 with no orders, an empty-data fragment is added to
 * the error frame. Subclasses override getStatus to fix the level.
 */
package com.rennolix.tjp.yunzhong.fragment.order.promote;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.fragment.error.DataEmptyFragment;
import com.rennolix.tjp.yunzhong.adapter.YzListDividerItemHeaderDecorationOrder;
import com.rennolix.tjp.yunzhong.adapter.YzOrderListAdapter;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.model.order.YzOrderData;
import com.rennolix.tjp.yunzhong.model.order.YzOrderModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.order.YzOrderUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YzPromoteOrderTypeFragment extends BaseProjectFragment implements YzHttpCallback {

    /**
     * Set from getStatus() by getOrders(int) on every initOrders, so the starting value matters
     * only until the first load.
     */
    protected int status = YzPromoteOrderTypeFragment.ORDER_STATUS_LEVEL_1;
    /**
     * One-based page number sent with each request, and also checked in initView to choose between
     * replacing and appending.
     */
    protected int page = 1;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;

    private List<YzOrderModel> orders;
    /**
     * Gson target type used by initYzOrders to parse the reply data into YzOrderData.
     */
    private Type type = new TypeToken<YzOrderData>() {
    }.getType();

    private YzOrderListAdapter orderListAdapter;

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_order_type_fragment;
    }

    @Override
    public void findFragmentViewById(View rootView, Bundle savedInstanceState) {
        fragmentManager = getChildFragmentManager();

        twinklingRefreshLayout = rootView.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout progressLayout = new ProgressLayout(getContext());
        // requireNonNull throws if the fragment has no context at this point.
        progressLayout.setColorSchemeColors(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(progressLayout);

        recyclerView = rootView.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new YzListDividerItemHeaderDecorationOrder(getContext()));
    }

    @Override
    public void post(Object params) {
    }

    @Override
    public void post() {

    }

    /**
     * Uses twinklingRefreshLayout, so findFragmentViewById must have run first. Both handlers
     * close their spinner as soon as the request is sent, not when its reply arrives.
     */
    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh goes back to page 1 without the loading dialog.
                initOrders(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; a failed request steps it back, so the
                // next load-more asks for that page again.
                page++;
                getOrders(status);
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentCreate() {

    }

    @Override
    public void onFragmentActivityCreated() {
        initOrders(false);
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isTitleView() {
        return false;
    }

    /**
     * With isShow true, a dialog is opened here and closed by onComplete.
     */
    protected void initOrders(boolean isShow) {
        if (isShow) {
            showSweetDialogLoading("加载中...");
        }
        page = 1;
        getOrders(getStatus());
    }

    private void getOrders(int status) {
        this.status = status;
        this.getOrders();
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps the status constants to the level argument, 1 or 2. Any other status sends no request.
     */
    public void getOrders() {
        switch (this.getStatus()) {
            case ORDER_STATUS_LEVEL_1: {
                YzOrderUtils.getInstance(getContext()).getPromoteOrder(1, page, this);
                break;
            }
            case ORDER_STATUS_LEVEL_2: {
                YzOrderUtils.getInstance(getContext()).getPromoteOrder(2, page, this);
                break;
            }
        }
    }

    @Override
    public void onSuccessCallback(String msg) {
    }

    @Override
    public void onSuccessCallback(String msg, YzBaseModel yzBaseModel) {
        // The raw data string goes to initView, which parses it and updates the list.
        initView(yzBaseModel.data);
    }

    @Override
    public void onFailureCallback(int code, String msg) {
        // The page is only stepped back while it is above 1, so it never drops below 1. For
        // example, a failed load-more from 2 to 3 leaves page at 2.
        if (page > 1) {
            page--;
        }
        showToast(msg);
    }

    @Override
    public void onComplete() {
        dismissSweetAlertLoadingDialog();
    }

    @Override
    public void onAuthorizationFailureCallback() {

    }

    /**
     * A reply without a data list becomes an empty list, so initView gets an empty list instead of
     * null from here.
     */
    protected List<YzOrderModel> initYzOrders(String data) {
        YzOrderData orderData = gson.fromJson(data, type);
        return orderData.getData() == null ? new ArrayList<YzOrderModel>() : orderData.getData();
    }

    private void initView(String data) {
        orders = initYzOrders(data);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only the first page decides whether the empty view is shown. A page 1 reply with zero
        // orders adds the empty view once, and the isAdded check keeps it from being added twice.
        if (page == 1) {
            if (orders == null || orders.size() == 0) {
                if (!getErrorFragment().isAdded()) {
                    fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                    fragmentTransaction.commit();
                    visibilityErrorViewFrame(View.VISIBLE);
                }
            } else {
                // The empty view is removed and its frame hidden.
                fragmentTransaction.remove(getErrorFragment());
                fragmentTransaction.commit();
                visibilityErrorViewFrame(View.GONE);
            }
        } else {
            // Any later page hides the empty view, even if that page came back empty, because
            // earlier pages already filled the list.
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commit();
            visibilityErrorViewFrame(View.GONE);
        }

        // The first reply creates the adapter with its list. Later replies append on load-more
        // (page above 1) or replace the whole list on page 1, and then redraw the list.
        if (orderListAdapter == null) {
            orderListAdapter = new YzOrderListAdapter(getContext(), orders, null);
            recyclerView.setAdapter(orderListAdapter);
        } else {
            if (page > 1) {
                for (YzOrderModel orderModel : orders) {
                    orderListAdapter.addItem(orderModel);
                }
            } else {
                orderListAdapter.setModels(orders);
            }
            orderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Created once by getErrorFragment and reused, so add, remove and isAdded all act on the same
     * instance.
     */
    private DataEmptyFragment dataEmptyFragment;

    private BaseFragment getErrorFragment() {
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle bundle = new Bundle();
            // DataEmptyFragment reads its image and message from the keys "0" and "1".
            bundle.putInt("0", R.drawable.data_null);
            bundle.putString("1", "还没有订单噢～");
            dataEmptyFragment.setArguments(bundle);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }

    private DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
            // initOrders also sets page to 1, so reload always starts again from the first page,
            // this time with the loading dialog.
            page = 1;
            initOrders(true);
        }
    };

    @Override
    public boolean isErrorView() {
        return true;
    }

    /**
     * Values for status. getOrders sends 1 for LEVEL_1 and 2 for LEVEL_2.
     */
    public final static int ORDER_STATUS_LEVEL_1 = 0x1;
    public final static int ORDER_STATUS_LEVEL_2 = 0x2;
}
