/*
 * Lists the user's coupon orders with pull-to-refresh and load-more, opens CouponUseInfoActivity
 * for a tapped order and copies order text through BynUtils.copyRecommend. initOrders resets page
 * to 1 and load-more raises it. getOrders requests that page through YzCouponUtils and passes the
 * response's data string to initView. initView parses it with initBynCouponOrders and then builds,
 * replaces or extends the adapter. page is shared between the request and initView, which uses it
 * to choose between appending and replacing.
 */
package com.rennolix.tjp.activity.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.coupon.CouponOrderAdapter;
import com.rennolix.tjp.adapter.order.ListDividerItemHeaderDecorationOrder;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponUseDataModelV3;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponUseModelV3;
import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.coupon.YzCouponUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponOrderActivity extends BaseProjectFragmentActivity {
    /**
     * One-based page of the latest request: reset by initOrders, raised by load-more, and lowered
     * by one on failure but never below 1.
     */
    protected int page = 1;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TwinklingRefreshLayout twinklingRefreshLayout;

    /**
     * Holds only the page just parsed; the adapter holds the full list.
     */
    private List<BynCouponUseModelV3> orders;
    private CouponOrderAdapter couponOrderAdapter;

    private Type type = new TypeToken<BynCouponUseDataModelV3>(){}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initial load, without the loading dialog.
        initOrders(false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.coupon_order_activity);
    }

    @Override
    public void findViewById() {
        setTitleView("卡券订单");
        setSysTitleColor(R.color.white, true);

        twinklingRefreshLayout = findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        recyclerView = findViewById(R.id.recyclerView);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerItemHeaderDecorationOrder(this));
    }

    @Override
    public void setListener() {
        setLeft1Btn(R.drawable.icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh restarts from page 1; finishRefreshing closes the header right after the
                // request is sent, not when it answers.
                initOrders(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page goes up before the request is answered and is taken back on failure.
                ++page;
                getOrders();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Override
    protected boolean isIntentAnimation() {
        return true;
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    protected boolean isTitleView() {
        return true;
    }

    /**
     * Nothing in this class changes load-more, so an empty page does not stop later pulls, unlike
     * the coupon list.
     */
    protected void initOrders(boolean isLoading) {
        if(isLoading){
            showSweetDialogLoading("加载中...");
        }
        page = 1;
        getOrders();
    }

    private void getOrders() {
        // Requests the current page; the callback reads page again when the answer arrives.
        YzCouponUtils.getInstance(this).getCouponOrderList(page, new YzHttpCallback() {
            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onSuccessCallback(String message, YzBaseModel yzBaseModel) {
                initView(yzBaseModel.data);
            }

            @Override
            public void onFailureCallback(int type, String message) {
                // Example: page 3 fails, so page returns to 2 and the next pull retries 3. A
                // failure on page 1 leaves it at 1.
                if (page > 1) {
                    --page;
                }
                showToast(message);
            }

            @Override
            public void onComplete() {
                // Hides the dialog shown by initOrders(true).
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    /**
     * 解析卡券订单数据
     */
    protected List<BynCouponUseModelV3> initBynCouponOrders(String jsonString) {
        // Parses the data string into the order wrapper; a missing list becomes a new empty list,
        // so the callers below can call size on the result.
        BynCouponUseDataModelV3 bynCouponOrderBean = gson.fromJson(jsonString, type);

        if (bynCouponOrderBean.getData() == null) {
            return new ArrayList<BynCouponUseModelV3>();
        } else {
            return bynCouponOrderBean.getData();
        }
    }

    private void initView(String jsonString) {
        orders = initBynCouponOrders(jsonString);

        // An empty later page only shows a toast. An empty page 1 falls through, so a refresh that
        // finds no orders replaces the shown list with nothing.
        if (orders.size() == 0 && page > 1) {
            showToast("暂无数据");
            return;
        }

        // The first answer creates the adapter, even when it is empty.
        if (couponOrderAdapter == null) {
            couponOrderAdapter = new CouponOrderAdapter(this, orders, callback);
            recyclerView.setAdapter(couponOrderAdapter);
        } else {
            // Later pages are appended item by item, and page 1 replaces the list. For example, 10
            // orders on page 1 plus 5 on page 2 leave 15 shown.
            if (page > 1) {
                for (BynCouponUseModelV3 couponUseModelV31 : orders) {
                    couponOrderAdapter.addItem(couponUseModelV31);
                }
            } else {
                couponOrderAdapter.setModels(orders);
            }
            couponOrderAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A tapped order is passed whole to CouponUseInfoActivity under key "0"; position is not used.
     */
    private CouponOrderAdapter.ConnectCallback callback = new CouponOrderAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int position, BynCouponUseModelV3 bynCouponOrder) {
            Map<String, Object> map = new HashMap<>();
            map.put("0", bynCouponOrder);

            jumpActivity(CouponUseInfoActivity.class, false, map);
        }

        @Override
        public void itemCopyOrderSnCallback(int position, String copyInfo) {
            // The toast appears only when copyRecommend reports success.
            if (BynUtils.copyRecommend(CouponOrderActivity.this, copyInfo)) {
                showToast("复制成功");
            }
        }
    };
}
