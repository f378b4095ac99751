/*
 * Requests the v3 life platform list and a single platform's link through the inherited
 * getDataTask, handing results to the caller's callback. Requests called on the shared object from
 * getInstance are rerun on a fresh object with the same context, so each keeps its own callback
 * field. Each hook runs its base version, then forwards to that callback.
 */
package com.rennolix.tjp.biyingniao.utils.life.v3;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

/**
 * 生活助手
 */
public class BynLifeUtilsV3 extends BynBaseApiUtilsV3 {

    public static final int FLASH_SALE_MODE = 1;// 闪购模式
    private static BynLifeUtilsV3 instance;
    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynLifeUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the first call builds the shared object; its context is reused by every fresh object.
     */
    public static BynLifeUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynLifeUtilsV3(context);
        }
        return instance;
    }

    /**
     * 领取免单券接口
     * @param callback
     */
    public synchronized void getLifeCouponPromote(@NonNull BynHttpCallback callback) {
        // A fresh object fails this check, so the rerun sends the request.
        if (this == instance) {
            new BynLifeUtilsV3(context).getLifeCouponPromote(callback);
            return;
        }
        this.callback = callback;
        // No fields are added for the platform list.
        FormBody.Builder builder = new FormBody.Builder();
        getDataTask(BynLifeV3.LIFE_COUPON_PROMOTE, builder);
    }

    /**
     * 领取免单券接口  params - id 平台ID  type平台类型（未发送）
     * @param callback
     */
    public synchronized void getLifeCouponPromoteUrlById(String id, int type, String phone, @NonNull BynHttpCallback callback) {
        // Same rerun as above; id and phone are passed through as given.
        if (this == instance) {
            new BynLifeUtilsV3(context).getLifeCouponPromoteUrlById(id, type, phone, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", id);
        builder.add("phone", phone);
        // Uses the per-platform path LIFE_COUPON_PROMOTE_URL, not the list path used above.
        getDataTask(BynLifeV3.LIFE_COUPON_PROMOTE_URL, builder);
    }

    /**
     * Hooks forward to the callback stored by this object's own request, after the base hook has
     * run.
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
