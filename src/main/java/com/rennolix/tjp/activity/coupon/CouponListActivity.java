/*
 * Shows one brand's coupons as a paged list with pull-to-refresh and load-more, and opens
 * CouponInfoActivity for a tapped coupon. The title, brand id and brand icon come from intent
 * extras "0", "1" and "2". initCoupons resets page to 1 and load-more raises it. Both go through
 * getCoupons, whose success hands the response's data string to initView. initView parses it and
 * then builds, replaces or extends the adapter. page is the state they share: it picks the page to
 * request and tells initView whether to append or replace.
 */
package com.rennolix.tjp.activity.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.coupon.CouponListAdapter;
import com.rennolix.tjp.adapter.goods.ListDividerItemHeaderDecoration3;
import com.rennolix.tjp.base.BaseProjectFragmentActivity;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponDataModelV3;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.coupon.v3.BynCouponUtilsV3;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListActivity extends BaseProjectFragmentActivity {
    private String title;
    private String brandIcon;
    /**
     * Read from extra "1", falling back to 0 when absent, and sent with every list request.
     */
    private int brandId;
    /**
     * One-based page of the latest request: initCoupons sets it to 1, load-more adds one, and a
     * failed request takes one back but never below 1.
     */
    protected int page;
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout twinklingRefreshLayout;

    private BynCouponDataModelV3 bynCouponDataModelV3;
    /**
     * Holds only the page just parsed; the adapter keeps the full list that is shown.
     */
    private List<BynCouponModelV3> bynCouponModels;
    /**
     * Created on the first non-empty answer and reused after that, so later pages go through
     * addItem or setModels.
     */
    private CouponListAdapter couponListAdapter;

    public CouponListActivity() {
        this.page = 1;
    }

    private Type type = new TypeToken<BynCouponDataModelV3>(){}.getType();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Callers must put the title, brand id and brand icon under these keys.
        title = getIntent().getStringExtra("0");
        brandId = getIntent().getIntExtra("1", 0);
        brandIcon = getIntent().getStringExtra("2");

        super.onCreate(savedInstanceState);
        // First load, without the loading dialog; it touches twinklingRefreshLayout, so the views
        // must already be found by the time super.onCreate returns.
        initCoupons(false);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.coupon_list_activity);
    }

    @Override
    public void findViewById() {
        setSysTitleColor(R.color.white, true);
        setTitleView(title);

        twinklingRefreshLayout = findViewById(R.id.twinklingRefreshLayout);
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_color_6));
        twinklingRefreshLayout.setHeaderView(headerView);
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerItemHeaderDecoration3(this));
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
                // Refresh goes through initCoupons, which resets page to 1 and turns load-more
                // back on; finishRefreshing closes the header as soon as the request is sent, not
                // when it answers.
                initCoupons(false);
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Page goes up before the request is answered, and a failed request takes it
                // back, so the next pull asks for the failed page again.
                ++page;
                getCoupons();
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
     * Starts over from the first page; isShowLoading decides whether a loading dialog covers the
     * screen until onComplete hides it.
     */
    protected void initCoupons(boolean isShowLoading) {
        if (isShowLoading) {
            showSweetDialogLoading("加载中...");
        }
        // initView turns load-more off when a page comes back empty, so every fresh start turns it
        // on again.
        twinklingRefreshLayout.setEnableLoadmore(true);
        page = 1;
        getCoupons();
    }

    private void getCoupons() {
        // Sends the current page and brandId; the callback reads page again when the answer
        // arrives.
        BynCouponUtilsV3.getInstance(this).getCouponList(page, brandId, new BynHttpCallback() {
            @Override
            public void onSuccessCallback(String message) {

            }

            @Override
            public void onSuccessCallback(String message, BynBaseModel baseModel) {
                initView(baseModel.data);
            }

            @Override
            public void onFailureCallback(int type, String message) {
                // Example: load-more moves page from 2 to 3 and the request fails, so page goes
                // back to 2 and the next pull asks for 3 again. A failed first page stays at 1.
                if (page > 1) {
                    --page;
                }
                showToast(message);
            }

            @Override
            public void onComplete() {
                dismissSweetAlertLoadingDialog();
            }

            @Override
            public void onAuthorizationFailureCallback() {

            }
        });
    }

    private void initView(String data) {
        bynCouponDataModelV3 = gson.fromJson(data, type);

        // A missing data list is treated as an empty page.
        if (bynCouponDataModelV3.getData() == null) {
            bynCouponModels = new ArrayList<>();
        } else {
            bynCouponModels = bynCouponDataModelV3.getData();
        }

        // An empty page shows a toast and stops load-more until initCoupons runs again; the list
        // already shown is left as it is.
        if (bynCouponModels.size() == 0) {
            showToast("暂无数据");
            twinklingRefreshLayout.setEnableLoadmore(false);
            return;
        }

        // The first non-empty answer creates the adapter with this list and the brand icon,
        // whatever page it came from.
        if (couponListAdapter == null) {
            couponListAdapter = new CouponListAdapter(this, bynCouponModels, brandIcon, callback);
            recyclerView.setAdapter(couponListAdapter);
        } else {
            // Later pages are appended one by one, and page 1 replaces the list. For example, a
            // 10-item page 1 and a 10-item page 2 leave 20 items, and a refresh brings the list
            // back to the new page 1.
            if (page > 1) {
                for (BynCouponModelV3 model : bynCouponModels) {
                    couponListAdapter.addItem(model);
                }
            } else {
                couponListAdapter.setModels(bynCouponModels);
            }
            couponListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A tapped coupon opens CouponInfoActivity with the coupon id under "0" and the brand icon
     * under "1"; the index is not used.
     */
    private CouponListAdapter.ConnectCallback callback = new CouponListAdapter.ConnectCallback() {
        @Override
        public void itemCallback(int i, BynCouponModelV3 couponModel) {
            Map<String, Object> map = new HashMap<>();
            map.put("0", couponModel.getId());
            map.put("1", brandIcon);
            jumpActivity(CouponInfoActivity.class, false, map);
        }
    };
}
