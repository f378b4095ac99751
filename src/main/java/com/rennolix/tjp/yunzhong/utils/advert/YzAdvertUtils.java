/*
 * Sends three advert requests and relays the base class's result hooks to a caller's callback.
 * getInstance keeps one shared instance built from the first context passed. Each request method
 * creates a fresh instance and stores the caller's callback on it. It then builds a form with the
 * stored token, plus the page for the log request, and posts it through postDataTaskByJson. Each
 * overridden hook runs the base behaviour first and then forwards the same arguments to the
 * callback stored on that instance.
 */
package com.rennolix.tjp.yunzhong.utils.advert;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

public class YzAdvertUtils extends YzBaseApiUtils {

    private static YzAdvertUtils instance = null;

    @SuppressLint("CommitPrefEdits")
    private YzAdvertUtils(Context context) {
        super(context);
        // The context is assigned again after the base constructor, and the request methods read
        // it to build each per-request instance.
        this.context = context;
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first call.
     */
    public static YzAdvertUtils getInstance(Context context){
        if(instance == null){
            instance = new YzAdvertUtils(context);
        }
        return instance;
    }

    /**
     * Holds only one callback, so each request is posted from its own instance that keeps the
     * callback of that request.
     */
    private YzHttpCallback callback;
    // 投放广告
    public synchronized void getFlyersAdvert(@NonNull YzHttpCallback callback){
        YzAdvertUtils request = new YzAdvertUtils(context);
        request.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        // The token is read when the request is made, so each request carries the value stored at
        // that moment.
        builder.add("yz_token", yzSpImp.getToken());
        request.postDataTaskByJson(YzAdvert.FLYERS_ADVERT_ACTION, builder);
    }

    // 投放广告奖励
    public synchronized void flyersAdvertReward(@NonNull YzHttpCallback callback){
        YzAdvertUtils request = new YzAdvertUtils(context);
        request.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        request.postDataTaskByJson(YzAdvert.FLYERS_ADVERT_REWARD_ACTION, builder);
    }

    // 投放广告奖励日志
    public synchronized void flyersAdvertLogReward(int page, @NonNull YzHttpCallback callback){
        YzAdvertUtils request = new YzAdvertUtils(context);
        request.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The page is sent as its decimal string, so page 2 is posted as "2".
        builder.add("page", String.valueOf(page));
        request.postDataTaskByJson(YzAdvert.FLYERS_ADVERT_REWARD_LOG_ACTION, builder);
    }

    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        // The base handling runs before the caller is notified, so the caller sees any state the
        // base hook sets.
        this.callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, YzBaseModel yzBaseModel) {
        super.onSuccessCallback(data, yzBaseModel);
        this.callback.onSuccessCallback(data, yzBaseModel);
    }

    @Override
    protected void onFailureCallback(int failureCode, String failureMsg) {
        super.onFailureCallback(failureCode, failureMsg);
        this.callback.onFailureCallback(failureCode, failureMsg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        this.callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        this.callback.onAuthorizationFailureCallback();
    }

}
