package com.rennolix.tjp.biyingniao.utils.category.v2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

/**
 * Process-wide singleton that requests category lists and forwards the base class's callbacks to
 * the callback passed with each request. Each request made through the shared instance runs on its
 * own instance, so its responses go to its own callback.
 */
public class BynCategoriesUtils extends BynBaseApiUtils {

    /**
     * The context is stored on this.context after the base constructor also receives it.
     */
    @SuppressLint("CommitPrefEdits")
    private BynCategoriesUtils(Context context) {
        super(context);
        this.context = context;
    }

    private static BynCategoriesUtils instance = null;

    /**
     * Lazy creation is not synchronized, so two threads calling this at once can each build an
     * instance; the context passed first is kept for later calls.
     */
    public static BynCategoriesUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynCategoriesUtils(context);
        }
        return instance;
    }

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    /**
     * Asks for top-level categories only: parent_id 0 with mode 1 and status 1.
     */
    public synchronized void getCategoriesLevel1(@Nullable final BynHttpCallback callback) {
        if (this == instance) {
            new BynCategoriesUtils(context).getCategoriesLevel1(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("mall_id", "1");
        builder.add("mode", "1");
        builder.add("parent_id", "0");
        builder.add("status", "1");

        getDataTask(BynCategories.CATEGORIES_ACTION, builder);
    }

    /**
     * Same request as getCategoriesLevel1 except mode is 2.
     */
    public synchronized void getCategoriesAll(@Nullable final BynHttpCallback callback) {
        if (this == instance) {
            new BynCategoriesUtils(context).getCategoriesAll(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("mall_id", "1");
        builder.add("mode", "2");
        builder.add("parent_id", "0");
        builder.add("status", "1");

        getDataTask(BynCategories.CATEGORIES_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String result) {
        super.onSuccessCallback(result);
        // The callback parameter is marked Nullable, so every forwarder skips a null callback.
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
