/*
 * Lazily created singleton that requests one page of coupon products from the coupon list path. It
 * sends the page number and a bid value as form fields, then relays the base class's callbacks to
 * the caller's callback.
 */
package com.rennolix.tjp.biyingniao.utils.coupon;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

/**
 * Singleton for fetching coupon products. Each request made through the shared instance runs on its
 * own instance, so its responses go to its own callback.
 */
public class BynCouponUtils extends BynBaseApiUtils {

    @SuppressLint("CommitPrefEdits")
    private BynCouponUtils(Context context) {
        super(context);
        this.context = context;
    }

    private static BynCouponUtils instance = null;

    /**
     * Only the first call creates the instance; its context is kept and contexts passed later are
     * ignored.
     */
    public static BynCouponUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynCouponUtils(context);
        }
        return instance;
    }

    /**
     * Callback of the request run by this instance; it stays null on the shared instance, since
     * calls there are handed to a new instance.
     */
    private BynHttpCallback callback;

    public synchronized void getCouponList(@Nullable int page, @Nullable int branchOfficerId, @Nullable final BynHttpCallback callback) {
        if (this == instance) {
            // Hands the call to a fresh instance so a later request cannot replace this request's
            // callback.
            new BynCouponUtils(context).getCouponList(page, branchOfficerId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        // Both ints are sent as decimal strings, for example page 2 and branchOfficerId 15 give
        // page=2 and bid=15.
        builder.add("page", String.valueOf(page));
        builder.add("bid", String.valueOf(branchOfficerId));

        getDataTask(BynCoupon.COUPON_LIST_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String result) {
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
