/*
 * Fetches the caller's order list from the user orders endpoint and relays the result to a
 * caller-supplied callback. getInstance hands out one lazily created shared instance; myOrders
 * called on it builds a fresh instance, which stores the callback, builds query parameters and
 * starts a GET through the base class. The base class then invokes the overridden callback hooks
 * on that fresh instance, and each hook runs the base handling before forwarding to the stored
 * callback.
 */
package com.rennolix.tjp.biyingniao.utils.order;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

public class BynOrderUtils extends BynBaseApiUtils {

    private static BynOrderUtils instance;
    /**
     * Holds the callback of the request run by this instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynOrderUtils(Context context) {
        super(context);
        this.context = context;
    }

    public static BynOrderUtils getInstance(Context context) {
        // The context from the first call is kept; later calls return the same instance whatever
        // context they pass.
        if (instance == null) instance = new BynOrderUtils(context);
        return instance;
    }

    /**
     * Unlike the other helpers, this method is not synchronized; each request made through the
     * shared instance runs on its own instance so its callback is not overwritten mid-flight.
     */
    public void myOrders(int orderType, int status, int page, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynOrderUtils(context).myOrders(orderType, status, page, callback);
            return;
        }
        // Set before the request starts because every callback override below reads this field.
        this.callback = callback;

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", String.valueOf(page));
        // Example: page 2, order type 3 and status 1 send page=2, page_size=20, type=3, mode=1,
        // status=1.
        builder.add("page_size", String.valueOf(BynOrder.PAGE_SIZE));
        // 1=淘宝,2=拼多多,3=京东
        builder.add("type", String.valueOf(orderType));
        // 1=我的订单,2=我的团队
        builder.add("mode", String.valueOf(BynOrder.MY_ORDER));
        builder.add("status", String.valueOf(status));

        getDataTask(BynOrder.USER_ORDERS_ACTION, builder);
    }


    @Override
    protected void onSuccessCallback(String response) {
        super.onSuccessCallback(response);

        callback.onSuccessCallback(response);
    }

    @Override
    protected void onSuccessCallback(String response, BynBaseModel model) {
        super.onSuccessCallback(response, model);
        callback.onSuccessCallback(response, model);
    }

    @Override
    protected void onFailureCallback(int code, String msg) {
        super.onFailureCallback(code, msg);
        callback.onFailureCallback(code, msg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
