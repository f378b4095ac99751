/*
 * Lazily created singleton that posts form requests for category lists to the v3 categories path
 * and relays the base class's result callbacks to the caller's callback. A request called on the
 * shared instance is redirected to a new instance, which stores the callback and builds the form,
 * so each request keeps its own callback. The two request methods send the same fields and differ
 * only in the mode value.
 */
package com.rennolix.tjp.biyingniao.utils.category.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

public class BynCategoriesUtilsV3 extends BynBaseApiUtilsV3 {

    @SuppressLint("CommitPrefEdits")
    private BynCategoriesUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    private static BynCategoriesUtilsV3 instance = null;

    /**
     * Creates the shared instance on the first call only; later calls return it and ignore their
     * context.
     */
    public static BynCategoriesUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynCategoriesUtilsV3(context);
        }
        return instance;
    }

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    public synchronized void getCategoriesLevel1(@Nullable final BynHttpCallback callback) {
        // On the shared instance, hands the call to a fresh instance built from the same context
        // and returns, so the shared instance never stores a callback.
        if (this == instance) {
            new BynCategoriesUtilsV3(context).getCategoriesLevel1(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        // Sends type where the v2 helper sends mall_id; mode is 1 here and 0 in getCategoriesAll.
        builder.add("type", "1");
        builder.add("mode", "1");
        builder.add("parent_id", "0");
        builder.add("status", "1");

        getDataTask(BynCategoriesV3.CATEGORIES_ACTION, builder);
    }

    public synchronized void getCategoriesAll(@Nullable final BynHttpCallback callback) {
        if (this == instance) {
            new BynCategoriesUtilsV3(context).getCategoriesAll(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("type", "1");
        builder.add("mode", "0");
        builder.add("parent_id", "0");
        builder.add("status", "1");

        getDataTask(BynCategoriesV3.CATEGORIES_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String result) {
        // The base class's handler runs before the caller's callback is told.
        super.onSuccessCallback(result);
        // A null callback passed to either request method is skipped, as the Nullable mark permits.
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
