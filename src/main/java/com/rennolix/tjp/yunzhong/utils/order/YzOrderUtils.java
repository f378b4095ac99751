/*
 * Sends order requests (promoted orders, the order list and WeChat payment) and hands each reply
 * to the caller's callback. getInstance lazily creates one shared instance. Every request method
 * called on it builds a fresh instance and re-invokes itself there, so the callback field on that
 * instance belongs to one request only. Request fields include the stored token from yzSpImp. Each
 * overridden hook runs the base handling first and then forwards to that callback.
 */
package com.rennolix.tjp.yunzhong.utils.order;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 *  订单相关工具类
 */
public class YzOrderUtils  extends YzBaseApiUtils {

    /*Callback*/
    private YzHttpCallback callback;


    /**
     * YzOrderUtils工具类的实例
     */
    private static YzOrderUtils instance;

    /**
     * Called once by getInstance and again for every request, so each request gets its own
     * callback field.
     */
    @SuppressLint("CommitPrefEdits")
    private YzOrderUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 获取YzOrderUtils工具类实例
     *
     * @param context 上下文对象
     */
    public static YzOrderUtils getInstance(Context context) {
        // The shared instance keeps the context from the first call; contexts passed on later
        // calls are ignored.
        if (instance == null) instance = new YzOrderUtils(context);
        return instance;
    }

    /**
     *获取推广订单
     * @param level;用户等级
     * @param page:页数
     * @param callback:回调函数
     */
    public synchronized void getPromoteOrder(int level,int page, @NonNull YzHttpCallback callback) {
        // Each request made through the shared instance runs on its own instance, so its replies
        // reach its own callback.
        if (this == instance) {
            new YzOrderUtils(context).getPromoteOrder(level, page, callback);
            return;
        }
        // Must be set before the request is sent, because the overridden hooks below read this
        // field to deliver the reply.
        this.callback = callback;
        Map<String, Object> map = new HashMap<>();
        map.put("level",level);
        map.put("yz_token",yzSpImp.getToken() );
        map.put("page", page);
        postDataTaskByJson(YzOrder.PROMOTE_ORDER_ACTION, map);
    }

    /**
     * 获取订单
     * @param status:订单状态
     * @param page:页数
     * @param callback:回调函数
     */
    public synchronized void getOrder(int status,int page, @NonNull YzHttpCallback callback){
        // Each request made through the shared instance runs on its own instance, so its replies
        // reach its own callback.
        if (this == instance) {
            new YzOrderUtils(context).getOrder(status, page, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> map = new HashMap<>();
        map.put("status",status);
        map.put("yz_token",yzSpImp.getToken() );
        map.put("page", page);
        postDataTaskByJson(YzOrder.ORDER_ACTION, map);
    }

    /**
     * 微信支付
     * @param uid:用户id
     * @param orderPayId:订单id
     * @param callback:回调函数
     */
    public synchronized void orderPayByWx(int uid,int orderPayId,@NonNull YzHttpCallback callback){
        // Same delegation as the other requests: the shared instance never sends, it passes the
        // call to a new instance.
        if (this == instance) {
            new YzOrderUtils(context).orderPayByWx(uid, orderPayId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        // Form fields are strings, so the ids are converted; for example, orderPayId 42 is sent as
        // "42".
        builder.add("uid", String.valueOf(uid));
        builder.add("yz_token", yzSpImp.getToken());
        builder.add("order_pay_id",String.valueOf(orderPayId));
        getDataTask(YzOrder.ORDER_PAY_WX_ACTION, builder);
    }



    /**
     * The callback is never null here, since only per-request instances send requests and each
     * sets the field first.
     */
    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, YzBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int code, String message) {
        super.onFailureCallback(code, message);
        callback.onFailureCallback(code, message);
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
