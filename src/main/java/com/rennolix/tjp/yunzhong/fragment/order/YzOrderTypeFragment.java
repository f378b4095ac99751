/*
 * Shows a paged list of orders for one settlement status, fetched through YzOrderUtils, with the
 * results coming back through the YzHttpCallback methods. initOrders resets page to 1 and sends a
 * request; pull-to-refresh and the empty view's reload both go through it, while load-more raises
 * page and asks for the next one. On success, initView runs on the UI thread, parses the JSON,
 * shows or hides the empty-data fragment and either replaces or appends the adapter rows,
 * depending on page. Subclasses fix the status by overriding getStatus, which getOrders() reads in
 * place of the status field.
 */
package com.rennolix.tjp.yunzhong.fragment.order;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.rennolix.tjp.biyingniao.BynUtils;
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

public class YzOrderTypeFragment extends BaseProjectFragment implements YzHttpCallback {

    /**
     * These are the status codes passed to YzOrderUtils.getOrder; getOrders() only sends a request
     * for one of these four values.
     */
    public static final int ORDER_STATUS_ALL = 0;
    public static final int ORDER_STATUS_PENDING_SETTLEMENT = 1;
    public static final int ORDER_STATUS_COMPLETE_SETTLEMENT = 2;
    public static final int ORDER_STATUS_FAILURE = -1;


    /**
     * status is the last status requested, and load-more reuses it. page starts at 1 and is shared
     * by the request, the failure rollback and initView's choice between replacing and appending.
     */
    protected int status = 0;
    protected int page = 1;


    private List<YzOrderModel> orders;
    /**
     * Captures the generic type YzOrderData so Gson can parse it in initYzOrders.
     */
    private Type type = new TypeToken<YzOrderData>(){}.getType();

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private YzOrderListAdapter orderListAdapter;
    private TwinklingRefreshLayout twinklingRefreshLayout;

    @Override
    public void onFragmentCreate() { }

    @Override
    protected boolean isTitleView() { return false; }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    public int setFragmentContentView() {
        return R.layout.yz_order_type_fragment;
    }

    @Override
    @SuppressLint("UseRequireInsteadOfGet")
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        // The child manager keeps the empty-data fragment nested inside this fragment rather than
        // in the activity.
        fragmentManager = getChildFragmentManager();
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout header = new ProgressLayout(getContext());
        // requireNonNull throws if the fragment is no longer attached to a context.
        header.setColorSchemeColors(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(header);


        recyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new YzListDividerItemHeaderDecorationOrder(getContext()));
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // This resets page to 1 without a loading dialog. The refresh indicator closes as
                // soon as the request is sent; the list updates later, in onSuccessCallback.
                initOrders(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request and rolled back on failure, so a failed
                // load-more retries that page on the next attempt.
                page++;
                getOrders(status);
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    public void onFragmentActivityCreated() {
        initOrders(false);
    }

    public void post() {

    }

    public void post(Object obj) {

    }

    @Override
    public boolean isErrorView() {
        return true;
    }

    protected void initOrders(boolean isDialog) {
        if (isDialog)
            showSweetDialogLoading("加载中...");

        // Every fresh load starts from page 1, which makes initView replace the rows rather than
        // append to them.
        page = 1;
        // It passes getStatus() rather than the field, so a subclass's fixed status is also stored
        // in status for later load-more calls.
        getOrders(getStatus());
    }

    private void getOrders(int status) {
        this.status = status;
        getOrders();
    }

    public int getStatus() {
        return status;
    }

    public void getOrders() {
        // This switches on getStatus(), not on the status field, and each case passes the same
        // constant it matched. A status outside the four constants sends no request.
        switch (getStatus()) {
            case ORDER_STATUS_ALL:
                YzOrderUtils.getInstance(getContext()).getOrder(ORDER_STATUS_ALL, page, YzOrderTypeFragment.this);
                break;
            case ORDER_STATUS_PENDING_SETTLEMENT:
                YzOrderUtils.getInstance(getContext()).getOrder(ORDER_STATUS_PENDING_SETTLEMENT, page, YzOrderTypeFragment.this);
                break;
            case ORDER_STATUS_COMPLETE_SETTLEMENT:
                YzOrderUtils.getInstance(getContext()).getOrder(ORDER_STATUS_COMPLETE_SETTLEMENT, page, YzOrderTypeFragment.this);
                break;
            case ORDER_STATUS_FAILURE:
                YzOrderUtils.getInstance(getContext()).getOrder(ORDER_STATUS_FAILURE, page, YzOrderTypeFragment.this);
                break;
        }
    }

    @Override
    public void onSuccessCallback(String requestTag, YzBaseModel yzBaseModel) {
        // Network callback may arrive off the main thread; getActivity() is null once detached,
        // so the result is dropped then.
        final Activity activity = getActivity();
        if (activity == null)
            return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initView(yzBaseModel.data);
            }
        });
    }

    @Override
    public void onSuccessCallback(String requestTag) { }

    @Override
    public void onFailureCallback(int code, String msg) {
        // This undoes the load-more increment but never drops below 1: a failed request for page 3
        // leaves page at 2, and a failed first page stays at 1.
        if (page > 1)
            page--;
        showToast(msg);
    }

    @Override
    public void onAuthorizationFailureCallback() {

    }

    @Override
    public void onComplete() {
        // Closes the dialog that initOrders(true) opens when reloading from the empty view.
        dismissSweetAlertLoadingDialog();
    }

    protected List<YzOrderModel> initYzOrders(String data) {
        YzOrderData yzOrderData = gson.fromJson(data, type);
        // A missing data list becomes an empty list, so initView sees size 0 and shows the empty
        // view on page 1.
        return yzOrderData.getData() == null ? new ArrayList<>() : yzOrderData.getData();
    }


    private void initView(String data) {
        this.orders = initYzOrders(data);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only an empty first page shows the empty view. Any later page, even an empty one, hides
        // it, so reaching the last page leaves the rows already loaded on screen.
        if (page == 1) {
            if (this.orders == null || this.orders.size() == 0) {
                // The same fragment instance comes back each time, so isAdded keeps it from being
                // added twice when empty results repeat.
                if (!getErrorFragment().isAdded()) {
                    fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                    fragmentTransaction.commit();
                    visibilityErrorViewFrame(View.VISIBLE);
                }
            } else {
                // This transaction and the one below are committed so the removal takes effect
                // along with the visibility change.
                fragmentTransaction.remove(getErrorFragment());
                fragmentTransaction.commit();
                visibilityErrorViewFrame(View.GONE);
            }
        } else {
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commit();
            visibilityErrorViewFrame(View.GONE);
        }

        // The first successful response creates the adapter with that page's list. Later responses
        // append rows on load-more (page > 1) or replace them on page 1, and then the whole list
        // is redrawn.
        if (this.orderListAdapter == null) {
            this.orderListAdapter = new YzOrderListAdapter(getContext(), this.orders, this.callback);
            recyclerView.setAdapter(this.orderListAdapter);
        } else {
            if (page > 1) {
                for (YzOrderModel yzOrderModel : this.orders)
                    this.orderListAdapter.addItem(yzOrderModel);
            } else {
                this.orderListAdapter.setModels(this.orders);
            }
            this.orderListAdapter.notifyDataSetChanged();
        }
    }


    private DataEmptyFragment dataEmptyFragment;
    /**
     * Builds one DataEmptyFragment on first use and keeps it, so later add and remove calls act on
     * the same instance. Its arguments carry an image resource under key "0" and a message under
     * key "1", and its reload action goes to reloadCallback.
     */
    private BaseFragment getErrorFragment() {
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle d = new Bundle();
            d.putInt("0", R.drawable.data_null);
            d.putString("1", "还没有订单噢～");
            dataEmptyFragment.setArguments(d);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }

    private YzOrderListAdapter.ConnectCallback callback = new YzOrderListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, YzOrderModel order) {

        }

        @Override
        public void copyOrderId(String id) {
            // copyRecommend reports whether the copy worked, and the toast shows only when it
            // returns true.
            if (BynUtils.copyRecommend(getContext(), id)) {
                showToast("复制成功");
            }
        }
    };

    private DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
            // Passing true makes a loading dialog cover the reload until onComplete closes it.
            page = 1;
            initOrders(true);
        }
    };


}
