/*
 * Lazily created singleton for v3 coupon requests: a paged product list, a product detail, a paged
 * order list and an order placement with fixed values. A public request called on the shared
 * instance is handed to a new instance. That instance stores the callback, builds a form and
 * starts the request, and the base class's callbacks are then relayed to that callback.
 */
package com.rennolix.tjp.biyingniao.utils.coupon.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

/**
 * V3 coupon requests for list, detail and order calls; each call made through the shared
 * instance runs on its own instance.
 */
public class BynCouponUtilsV3 extends BynBaseApiUtilsV3 {

    @SuppressLint("CommitPrefEdits")
    private BynCouponUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    private static BynCouponUtilsV3 instance = null;

    /**
     * Creates the instance on the first call; later calls return it and ignore their context.
     */
    public static BynCouponUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynCouponUtilsV3(context);
        }
        return instance;
    }

    /**
     * Holds the callback of the request run by this instance.
     */
    private BynHttpCallback callback;

    public synchronized void getCouponList(@Nullable int page, @Nullable int brandIds, @Nullable final BynHttpCallback callback) {
        // Redirecting to a fresh instance gives each request its own callback field.
        if (this == instance) {
            new BynCouponUtilsV3(context).getCouponList(page, brandIds, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("page", String.valueOf(page));
        // A single brand id is sent as its decimal string, for example 12 becomes brand_ids=12.
        builder.add("brand_ids", String.valueOf(brandIds));

        getDataTask(BynCouponV3.COUPON_LIST_ACTION, builder);
    }

    public synchronized void getCouponDetail(@Nullable int goodsId, @Nullable final BynHttpCallback callback) {
        if (this == instance) {
            new BynCouponUtilsV3(context).getCouponDetail(goodsId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        // Sends only goods_id; the detail path comes from the v3 coupon constants.
        builder.add("goods_id", String.valueOf(goodsId));

        getDataTask(BynCouponV3.COUPON_DETAIL_ACTION, builder);
    }

    public synchronized void getCouponOrderList(@Nullable int page, @Nullable final BynHttpCallback callback) {
        if (this == instance) {
            new BynCouponUtilsV3(context).getCouponOrderList(page, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        // The order list takes only a page field, with no brand filter.
        builder.add("page", String.valueOf(page));

        getDataTask(BynCouponV3.COUPON_ORDER_LIST_ACTION, builder);
    }

    // Places an order with fixed test values
    public synchronized void placeTestOrder(@Nullable final BynHttpCallback callback) {
        // As in the other request methods, the shared instance only delegates.
        if (this == instance) {
            new BynCouponUtilsV3(context).placeTestOrder(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        // All four form values are fixed, so each call sends the same goods, sku, count and
        // out_trade_no.
        builder.add("goods_id", "325");
        builder.add("sku_id", "725");
        builder.add("count", "1");
        builder.add("out_trade_no", "AC20210225170505iL");

        // The order path is written inline, not taken from the constants class.
        getDataTask("/api/v3/equity/order/place_order", builder);
    }
    
    @Override
    protected void onSuccessCallback(String result) {
        // Base class handling runs before the caller's callback.
        super.onSuccessCallback(result);
        // Forwarders skip the stored callback when it is null.
        if (callback != null) callback.onSuccessCallback(result);
    }

    @Override
    protected void onSuccessCallback(String result, BynBaseModel model) {
        super.onSuccessCallback(result, model);
        if (callback != null) callback.onSuccessCallback(result, model);
    }

    @Override
    protected void onFailureCallback(int statusCode, String error_response) {
        super.onFailureCallback(statusCode, error_response);
        if (callback != null) callback.onFailureCallback(statusCode, error_response);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        if (callback != null) callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        if (callback != null) callback.onAuthorizationFailureCallback();
    }

}
