/*
 * Lists orders for one status at a time, one page per request, with pull-to-refresh, load-more and
 * an empty-state fragment. A status change from either tag view (the header inside the list or the
 * child OrderTypeViewFragment) resets to page 1 and calls getOrders, which turns the status into a
 * myOrders request. The fragment is its own BynHttpCallback, so responses return through
 * onSuccessCallback to initView, where the shared page field decides whether rows are replaced or
 * appended. Scroll handling estimates the distance scrolled to toggle topBtn and headerLin.
 * Subclasses change only getOrders and getPlatformName.
 */
package com.rennolix.tjp.fragment.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.headerfooter.songhang.library.SmartRecyclerAdapter;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.order.ListDividerItemHeaderDecorationOrder;
import com.rennolix.tjp.adapter.order.OrderListAdapter;
import com.rennolix.tjp.base.BaseFragment;
import com.rennolix.tjp.base.BaseProjectFragment;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.order.BynOrderData;
import com.rennolix.tjp.biyingniao.model.order.BynOrderModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.order.BynOrderUtils;
import com.rennolix.tjp.fragment.error.DataEmptyFragment;
import com.rennolix.tjp.view.order.OrdersTypeView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OrderTypeFragment extends BaseProjectFragment implements BynHttpCallback {
    /**
     * getOrders sends each of these status codes unchanged as the second myOrders argument.
     */
    public static final int ORDER_STATUS_ALL = 0;
    public static final int ORDER_STATUS_PENDING_SETTLEMENT = 1;
    public static final int ORDER_STATUS_COMPLETE_SETTLEMENT = 2;
    public static final int ORDER_STATUS_FAILURE = 3;

    private FragmentManager fragmentManager;
    private OrderTypeViewFragment orderTypeViewFragment;
    private DisplayMetrics localDisplayMetrics;
    private float screenHeight, screenWidth;
    OrdersTypeView ordersTypeView;
    private LinearLayout headerLin;
    private TwinklingRefreshLayout twinklingRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private DataEmptyFragment dataEmptyFragment;
    private FragmentTransaction fragmentTransaction;
    private List<BynOrderModel> orders;
    private OrderListAdapter orderListAdapter;
    private ImageButton topBtn;

    /**
     * page starts at 1. When it is 1, the next response replaces the list; higher values append.
     * status selects the query and is changed by the tag callbacks.
     */
    protected int page = 1;
    private int titleHeight = 0;
    private int itemHeight = 0;
    private int position;
    protected int status = ORDER_STATUS_ALL;
    private Type type = new TypeToken<BynOrderData>() {
    }.getType();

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
        return R.layout.order_type_fragment;
    }

    @Override
    public void onFragmentCreate() {
        // Only the height is read, to set the topBtn threshold at half the screen.
        localDisplayMetrics = getResources().getDisplayMetrics();
        screenHeight = localDisplayMetrics.heightPixels;
    }

    @Override
    public void findFragmentViewById(View view, Bundle savedInstanceState) {
        headerLin = view.findViewById(R.id.headerLin);
        fragmentManager = getChildFragmentManager();
        // The child OrderTypeViewFragment comes from the layout, so it is found by id rather than
        // added. It gets the same callback as the in-list header, so either tag view triggers a
        // reload.
        orderTypeViewFragment = (OrderTypeViewFragment) fragmentManager.findFragmentById(R.id.orderTypeViewFragment);
        orderTypeViewFragment.setOrderTypeCallback(orderTypeCallback);
        twinklingRefreshLayout = view.findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout layout = new ProgressLayout(getContext());
        // requireNonNull fails immediately if the fragment has no context while the views are
        // being bound.
        layout.setColorSchemeColors(ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(layout);
        recyclerView = view.findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerItemHeaderDecorationOrder(getContext()));
        topBtn = view.findViewById(R.id.topBtn);
    }

    @Override
    public void setFragmentListener() {
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 without the loading dialog.
                initOrders(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page goes up before the request; a failed request steps it back.
                page++;
                getOrders(status);
                refreshLayout.finishLoadmore();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // getScrollYDistance also updates position, titleHeight and itemHeight, so it must
                // run before the checks below read them. topBtn appears once the estimate reaches
                // half the screen height, for example 960 px on a 1920 px tall screen.
                int scrollYDistance = getScrollYDistance();
                if (scrollYDistance >= (int) screenHeight / 2) {
                    topBtn.setVisibility(View.VISIBLE);
                } else {
                    topBtn.setVisibility(View.GONE);
                }
                // Scrolling down shows headerLin when the distance is within one itemHeight of
                // titleHeight or the first visible row is past the header. Scrolling up hides it
                // only near the top with row 0 first. With titleHeight 600 and itemHeight 100, it
                // shows between 500 and 700 px down and hides at 500 px or less.
                if (dy > 0) {
                    if ((scrollYDistance >= titleHeight - itemHeight && scrollYDistance <= (titleHeight + itemHeight))
                            || position > 0) {
                        showTitle();
                    }
                } else {
                    if (scrollYDistance <= titleHeight - itemHeight && position == 0) {
                        hideTitle();
                    }
                }
            }
        });
    }

    /**
     * Both helpers check the current visibility first, so repeated scroll events change it only
     * once.
     */
    private void showTitle() {
        if (headerLin.getVisibility() == View.GONE) {
            headerLin.setVisibility(View.VISIBLE);
        }
    }

    private void hideTitle() {
        if (headerLin.getVisibility() == View.VISIBLE) {
            headerLin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFragmentActivityCreated() {
        initOrders(false);
    }

    /**
     * The flag only decides whether the loading dialog is shown. Every call restarts at page 1
     * with the current status.
     */
    protected void initOrders(boolean b) {
        if (b) showSweetDialogLoading("加载中...");
        page = 1;
        getOrders(status);
    }

    private void getOrders(int status) {
        // Storing the status before querying means later load-more pages use the same status.
        this.status = status;
        getOrders();
    }

    public void getOrders() {
        // Statuses 0 to 3 map to the same second argument, and any other value sends no request.
        // The first argument, 1, is the value the subclasses replace.
        switch (status) {
            case ORDER_STATUS_ALL:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 0, page, this);
                break;
            case ORDER_STATUS_PENDING_SETTLEMENT:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 1, page, this);
                break;
            case ORDER_STATUS_COMPLETE_SETTLEMENT:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 2, page, this);
                break;
            case ORDER_STATUS_FAILURE:
                BynOrderUtils.getInstance(getContext()).myOrders(1, 3, page, this);
                break;
        }
    }

    @Override
    public void onSuccessCallback(String message) {

    }

    @Override
    public void onSuccessCallback(String message, BynBaseModel baseModel) {
        initView(baseModel.data);
    }

    @Override
    public void onAuthorizationFailureCallback() {

    }

    @Override
    public void onFailureCallback(int code, String message) {
        // A failed first page leaves page at 1 and the current rows untouched.
        if (page > 1) page--;
        showToast(message);
    }

    @Override
    public void onComplete() {
        // Closes the loading dialog shown by initOrders(true).
        dismissSweetAlertLoadingDialog();
    }

    /**
     * A missing data list becomes an empty list, so initView's empty check sees size 0 rather than
     * null. This method is protected so subclasses can parse differently.
     */
    protected List<BynOrderModel> initBynOrders(String response) {
        BynOrderData model = gson.fromJson(response, type);
        return model.getData() == null ? new ArrayList<>() : model.getData();
    }

    private void initView(String response) {
        orders = initBynOrders(response);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Only an empty first page shows the empty fragment. A non-empty first page, or any later
        // page, removes it, so an empty load-more keeps the existing rows visible.
        if (page == 1) {
            if (orders == null || orders.size() == 0) {
                if (!getErrorFragment().isAdded()) {
                    fragmentTransaction.add(getErrorViewFrame().getId(), getErrorFragment());
                    // Each path commits its own transaction, and visibilityErrorViewFrame
                    // also toggles the empty view frame.
                    fragmentTransaction.commit();
                    visibilityErrorViewFrame(View.VISIBLE);
                }
            } else {
                fragmentTransaction.remove(getErrorFragment());
                fragmentTransaction.commit();
                visibilityErrorViewFrame(View.GONE);
            }
        } else {
            fragmentTransaction.remove(getErrorFragment());
            fragmentTransaction.commit();
            visibilityErrorViewFrame(View.GONE);
        }
        // The first response builds the adapter and wraps it with the header. Later page-1
        // responses replace the rows and later pages append them; for example, page 2 with 10
        // orders adds 10 rows after the existing ones.
        if (orderListAdapter == null) {
            orderListAdapter = new OrderListAdapter(getContext(), orders, getPlatformName(), null);
            SmartRecyclerAdapter smartRecyclerAdapter = new SmartRecyclerAdapter(orderListAdapter);
            smartRecyclerAdapter.setHeaderView(initHeaderView());
            recyclerView.setAdapter(smartRecyclerAdapter);
        } else {
            if (page > 1) {
                for (BynOrderModel model : orders) {
                    orderListAdapter.addItem(model);
                }
            } else {
                orderListAdapter.setModels(orders);
            }
            orderListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This label is handed to OrderListAdapter; it is empty here, and subclasses return their own.
     */
    public String getPlatformName() {
        return "";
    }

    /**
     * Shared by both tag views, this callback syncs both to the new tag and then reloads that
     * status from page 1.
     */
    private OrdersTypeView.OrderTypeCallback orderTypeCallback = new OrdersTypeView.OrderTypeCallback() {
        @Override
        public void typeChange(int tag) {
            switchSortTag(tag, false);
            status = tag;
            initOrders(false);
        }
    };

    View headerView;

    @SuppressLint("SetTextI18n")
    protected View initHeaderView() {
        // The header is inflated once and cached, so later calls return the same view and the tag
        // callback is wired only once. getHeaderView lets subclasses change the layout.
        if (headerView == null) {
            headerView = LinearLayout.inflate(getContext(), getHeaderView(), null);
            headerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            ordersTypeView = headerView.findViewById(R.id.ordersTypeView);
            initOrdersTypeView();
        }
        return headerView;
    }

    protected int getHeaderView() {
        return R.layout.order_type_header_view;
    }

    private void initOrdersTypeView() {
        ordersTypeView.initOrderTypeCallback(orderTypeCallback);
    }

    /**
     * The in-list view always gets false, while isUpdate goes only to OrderTypeViewFragment. The
     * null checks cover a header that has not been inflated yet.
     */
    public void switchSortTag(int tag, boolean isUpdate) {
        if (ordersTypeView != null) {
            ordersTypeView.switchSortTag(tag, false);
        }
        if (orderTypeViewFragment != null) {
            orderTypeViewFragment.switchSortTag(tag, isUpdate);
        }
    }

    /**
     * Estimates the pixels scrolled by assuming every row is as tall as the first visible one,
     * adding how far that row's top sits above the list. For example, position 2, height 300 and
     * top -50 give 600 + 50 = 650. itemHeight comes from a headerLin inside that row and is 0 when
     * there is none. A missing view or any exception returns 0.
     */
    private int getScrollYDistance() {
        try {
            LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            if (layoutManager != null) {
                position = layoutManager.findFirstVisibleItemPosition();
                View firstVisiableChildView = layoutManager.findViewByPosition(position);
                if (firstVisiableChildView != null) {
                    titleHeight = firstVisiableChildView.getHeight();
                    LinearLayout layout = firstVisiableChildView.findViewById(R.id.headerLin);
                    itemHeight = 0;
                    if (layout != null) itemHeight = layout.getHeight();

                    return (position) * titleHeight - firstVisiableChildView.getTop();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Retrying from the empty state restarts at page 1 and shows the loading dialog.
     */
    private DataEmptyFragment.ReloadCallback reloadCallback = new DataEmptyFragment.ReloadCallback() {
        @Override
        public void reload() {
            page = 1;
            initOrders(true);
        }
    };

    /**
     * The empty-state fragment is created once, with its drawable under key "0" and its message
     * under key "1". Later calls return the same instance, so isAdded can tell whether it is
     * already shown.
     */
    private BaseFragment getErrorFragment() {
        if (dataEmptyFragment == null) {
            dataEmptyFragment = new DataEmptyFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("0", R.drawable.data_null);
            bundle.putString("1", "还没有订单噢～");
            dataEmptyFragment.setArguments(bundle);
            dataEmptyFragment.setReloadCallback(reloadCallback);
        }
        return dataEmptyFragment;
    }

    @Override
    public boolean isErrorView() {
        return true;
    }

    @Override
    public void post() {

    }

    @Override
    public void post(Object object) {

    }

}
