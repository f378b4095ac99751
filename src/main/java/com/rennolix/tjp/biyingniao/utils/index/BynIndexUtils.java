/*
 * Sends the home and hot goods requests through the inherited getDataTask and hands each result to
 * the caller's callback. getInstance gives one shared object, but each request called on it is
 * rerun on a fresh object with the same context. That way each request keeps its own callback
 * field. Each overridden hook calls the base version first, then forwards the same arguments to
 * that callback.
 */
package com.rennolix.tjp.biyingniao.utils.index;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

/**
 * 首页
 */
public class BynIndexUtils extends BynBaseApiUtils {

    /**
     * Sent as the mode field, so every home request asks with mode 1.
     */
    public static final int FLASH_SALE_MODE = 1;// 闪购模式
    private static BynIndexUtils instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynIndexUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Builds the shared object on the first call only; later calls return it and ignore their
     * context argument.
     */
    public static BynIndexUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynIndexUtils(context);
        }
        return instance;
    }

    /**
     * 首页
     * @param callback
     */
    public synchronized void getIndexHome(@NonNull BynHttpCallback callback) {
        // The fresh object is never the shared one, so the rerun passes this check and sends the
        // request itself.
        if (this == instance) {
            new BynIndexUtils(context).getIndexHome(callback);
            return;
        }
        // Set before the request starts because every hook below reads it.
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("mode", String.valueOf(FLASH_SALE_MODE));
        builder.add("simple", "0");
        getDataTask(BynIndex.INDEX_HOME_ACTION, builder);
    }

    /**
     * 热门商品列表
     * @param page
     * @param pageSize
     * @param callback
     */
    private synchronized void getIndexHotGoods(int page, int pageSize, @NonNull BynHttpCallback callback) {
        // page and pageSize go out unchecked as decimal strings, e.g. page 3 with size 20 gives
        // page=3 and page_size=20.
        if (this == instance) {
            new BynIndexUtils(context).getIndexHotGoods(page, pageSize, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("page", String.valueOf(page));
        builder.add("page_size", String.valueOf(pageSize));
        getDataTask(BynIndex.INDEX_HOT_GOODS_ACTION, builder);
    }

    /**
     * 热门商品列表 --带20个商品
     * @param page
     * @param callback
     */
    public synchronized void getIndexHotGoods(int page, @NonNull BynHttpCallback callback) {
        // Fixes the size at BynIndex.PAGE_SIZE, so getIndexHotGoods(2, cb) sends page=2 and
        // page_size=20.
        getIndexHotGoods(page, BynIndex.PAGE_SIZE, callback);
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
