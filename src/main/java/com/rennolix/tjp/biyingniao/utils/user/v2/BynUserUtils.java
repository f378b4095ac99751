/*
 * Sends the v2 user requests: invite poster, Taobao authorization check, promotion link, user
 * info, collections and report. On a fresh instance built with the shared context, each method
 * stores the caller's callback and then starts its request. The response hooks at the bottom run
 * the base handling and then forward to that stored callback. Most requests hand a form body to
 * getDataTask, while promoteUrl posts a JSON map.
 */
package com.rennolix.tjp.biyingniao.utils.user.v2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;
import com.rennolix.tjp.biyingniao.utils.taobao.v2.BynTaoBao;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Singleton over the v2 base API; each request made through the shared instance runs on its own
 * instance, so every caller receives its own responses.
 */
public class BynUserUtils extends BynBaseApiUtils {

    /**
     * Built on the first getInstance call and kept; request methods compare this with it to decide
     * whether to forward to a fresh instance.
     */
    private static BynUserUtils instance = null;

    /**
     * Set by a request method on its per-request instance before the request starts; every
     * response hook forwards to it.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynUserUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only the first call builds the instance, so the context passed on later calls is ignored.
     */
    public static BynUserUtils getInstance(Context context){
        if (instance == null){
            instance = new BynUserUtils(context);
        }
        return instance;
    }

    public synchronized void getInvitePoster(@NonNull BynHttpCallback callback){
        // True only for the shared instance; the call is replayed on a new instance, where this
        // check is false, so the request runs there.
        if (this == instance) {
            new BynUserUtils(context).getInvitePoster(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        getDataTask(BynUser.USER_INVITE_POSTER,formBody);
    }

    /**
     * Same request as checkTbOauth with isCheckAjax 0, so the form field check is sent as "0".
     */
    public synchronized void checkLogin(@NonNull BynHttpCallback callback){
        checkTbOauth(0,callback);
    }

    /**
     * 检查淘宝授权状态
     * @param isCheckAjax
     * @param callback
     */
    public synchronized void checkTbOauth(int isCheckAjax, @NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynUserUtils(context).checkTbOauth(isCheckAjax, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // The flag is sent as text: isCheckAjax 1 becomes check="1".
        formBody.add("check",String.valueOf(isCheckAjax));
        getDataTask(BynUser.CHECK_TB_OAUTH_ACTION,formBody);
    }

    /**
     * 获取商品推广链接
     * @param itemId
     * @param callback
     */
    public synchronized void promoteUrl(@NonNull String itemId, @NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynUserUtils(context).promoteUrl(itemId, callback);
            return;
        }
        this.callback = callback;
        // Unlike the other requests, the parameters go as a JSON map through postDataTaskByJson,
        // to the path defined in BynTaoBao.
        Map<String,Object> map = new HashMap<>();
        map.put("item_id",itemId);
        // pid and rid come from the string resources of the stored context, so they are the same
        // for every item.
        map.put("pid",context.getResources().getString(R.string.taobao_pid));
        map.put("rid",context.getResources().getString(R.string.taobao_rid));
        postDataTaskByJson(BynTaoBao.PROMOTE_URL_ACTION,map);
    }


    /**
     * 获得用户信息
     * @param callback
     */
    public synchronized void getUserInfo(@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynUserUtils(context).getUserInfo(callback);
            return;
        }
        this.callback = callback;
        // No parameters of its own; the empty builder is still passed to getDataTask.
        FormBody.Builder formBody = new FormBody.Builder();
        getDataTask(BynUser.USER_INFO_ACTION,formBody);
    }

    /**
     * 获得用户收藏
     * @param page 页码
     * @param callback
     */
    public synchronized void getUserCollects(int page,@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynUserUtils(context).getUserCollects(page, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // Fixed to mall_id 1 and 20 items per page; only page varies, so page 3 sends page="3".
        formBody.add("mall_id",String.valueOf(1));
        formBody.add("page",String.valueOf(page));
        formBody.add("page_size",String.valueOf(20));
        getDataTask(BynUser.USER_COLLECTS_ACTION,formBody);
    }

    /**
     * 获得用户报告
     * @param callback
     */
    public synchronized void getUserReport(@NonNull BynHttpCallback callback){
        if (this == instance) {
            new BynUserUtils(context).getUserReport(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        getDataTask(BynUser.USER_REPORT_ACTION,formBody);
    }






    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        // Notifies this request's callback, after the base class processes the response.
        callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, BynBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        callback.onSuccessCallback(data,baseModel);
    }

    /**
     * The failure code and message reach the caller unchanged, after base handling.
     */
    @Override
    protected void onFailureCallback(int failureCode, String msg) {
        super.onFailureCallback(failureCode, msg);
        callback.onFailureCallback(failureCode, msg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        callback.onComplete();
    }

    /**
     * Authorization failures have their own hook, forwarded to the caller's matching method after
     * base handling.
     */
    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
