/*
 * Sends the v3 home and hot goods requests through the inherited getDataTask and passes each
 * result to the caller's callback. getInstance gives one shared object, but every request called
 * on it is rerun on a fresh object built with the same context. That way each request stores its
 * callback in its own field. Each overridden hook runs the base version first and then forwards
 * the same arguments to the stored callback.
 */
package com.rennolix.tjp.biyingniao.utils.index.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

/**
 * 首页  v3
 */
public class BynIndexUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * Sent as the mode field of every home request.
     */
    public static final int FLASH_SALE_MODE = 1;// 闪购模式
    private static BynIndexUtilsV3 instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynIndexUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the first call builds the shared object; its context is the one every later rerun
     * reuses.
     */
    public static BynIndexUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynIndexUtilsV3(context);
        }
        return instance;
    }

    /**
     * 首页
     * @param callback
     */
    public synchronized void getIndexHome(@NonNull BynHttpCallback callback) {
        // A fresh object is never the shared one, so the rerun goes past this check and sends the
        // request.
        if (this == instance) {
            new BynIndexUtilsV3(context).getIndexHome(callback);
            return;
        }
        // Set before the request starts because every hook below reads it.
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mode", String.valueOf(FLASH_SALE_MODE));
        builder.add("simple", "0");
        getDataTask(BynIndexV3.INDEX_HOME_ACTION, builder);
    }

    /**
     * 热门商品列表
     * @param callback
     */
    public synchronized void getIndexHotGoods(int page, int page_size, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynIndexUtilsV3(context).getIndexHotGoods(page, page_size, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        // Every hot goods request carries activity_type=1 ahead of the paging fields.
        builder.add("activity_type", "1");
        builder.add("page", String.valueOf(page));
        // E.g. (1, 50) sends page_size=50 and (1, 0) sends 20; a negative size is sent as given.
        builder.add("page_size", page_size == 0 ? String.valueOf(BynIndexV3.PAGE_SIZE) : String.valueOf(page_size));//为0时默认20个
        getDataTask(BynIndexV3.INDEX_HOT_GOODS_ACTION, builder);
    }

    /**
     * 热门商品列表 --带20个商品
     * @param page
     * @param callback
     */
    public synchronized void getIndexHotGoods(int page, @NonNull BynHttpCallback callback) {
        // Passes PAGE_SIZE, which the zero check leaves unchanged, so getIndexHotGoods(2, cb)
        // sends page=2 and page_size=20.
        getIndexHotGoods(page, BynIndexV3.PAGE_SIZE, callback);
    }

    @Override
    protected void onSuccessCallback(String responseDecode) {
        super.onSuccessCallback(responseDecode);
        callback.onSuccessCallback(responseDecode);
    }

    @Override
    protected void onSuccessCallback(String responseDecode, BynBaseModel baseModel) {
        super.onSuccessCallback(responseDecode, baseModel);
        callback.onSuccessCallback(responseDecode, baseModel);
    }

    @Override
    protected void onFailureCallback(int code, String errorMessage) {
        super.onFailureCallback(code, errorMessage);
        callback.onFailureCallback(code, errorMessage);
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
