/*
 * Requests the life coupon data through the inherited getDataTask and hands the result to the
 * caller's callback. Calls on the shared object from getInstance are rerun on a fresh object with
 * the same context, so each request has its own callback field. Each hook runs its base version
 * before forwarding to that callback.
 */
package com.rennolix.tjp.biyingniao.utils.life;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

/**
 * 生活助手
 */
public class BynLifeUtils extends BynBaseApiUtils {

    public static final int FLASH_SALE_MODE = 1;// 闪购模式
    private static BynLifeUtils instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynLifeUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the first call builds the shared object; its context is the one every later rerun
     * reuses.
     */
    public static BynLifeUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynLifeUtils(context);
        }
        return instance;
    }

    /**
     * 领取免单券接口
     * @param callback
     */
    public synchronized void getLifeCouponPromote(@NonNull BynHttpCallback callback) {
        // The fresh object fails this check, so the rerun goes on to send the request.
        if (this == instance) {
            new BynLifeUtils(context).getLifeCouponPromote(callback);
            return;
        }
        this.callback = callback;
        // This call adds no fields to the form.
        FormBody.Builder builder = new FormBody.Builder();
        getDataTask(BynLife.LIFE_COUPON_PROMOTE, builder);
    }

    /**
     * Each hook below reads the callback set by the request this object sent.
     */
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
