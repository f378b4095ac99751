/*
 * Builds JD requests: recommended goods by channel type, keyword search, item detail and activity
 * promote links. A request made on the shared instance is re-run on a new instance. That instance
 * stores the callback, fills a FormBody, and passes it with a path from BynGoodsV3 to getDataTask.
 * The hooks at the end run the base handling and then forward the event to that callback. MALL_ID
 * identifies the platform in detail and promote requests, whose paths are shared with the other
 * platform helpers.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import okhttp3.FormBody;

/**
 * JD singleton helper. Like the other goods helpers, each request made through the shared
 * instance runs on its own instance.
 */
public class BynJdGoodsUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * Null on the shared instance; each per-request instance sets it before calling getDataTask.
     */
    private BynHttpCallback callback;

    /**
     * Sent as platform_id with detail requests and as activity_type with promote links.
     */
    public static final int MALL_ID = 3;      //京东ID
    public static final int ACTIVITY_TYPE_GOODS = 1;      //活动类型-商品编号

    @SuppressLint("CommitPrefEdits")
    private BynJdGoodsUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    private static BynJdGoodsUtilsV3 instance;

    /**
     * Lazily creates the shared object and keeps the first caller's Context for every later
     * request.
     */
    public static BynJdGoodsUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynJdGoodsUtilsV3(context);
        }
        return instance;
    }

    /**
     * 获取京东商品推荐数据
     */
    public synchronized void getGoodsByActivityType(int page,
                                                    String channelType,
                                                    String sort,
                                                    @NonNull BynHttpCallback callback) {
        // The nested call runs while this synchronized method still holds the shared object's
        // lock, so requests made through getInstance reach getDataTask one at a time.
        if (this == instance) {
            new BynJdGoodsUtilsV3(context).getGoodsByActivityType(page, channelType, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // channel_type and sort are sent as given, without checks against the BynGoodsV3 sort
        // constants.
        formBody.add("channel_type", channelType);
        formBody.add("sort", sort);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.JD_GOODS_ITEM_ACTION, formBody);
    }

    /**
     * 根据keyword获取物料数据
     */
    public synchronized void getGoodsByKeyWord(int page,
                                               String keyWord,
                                               String sort,
                                               @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynJdGoodsUtilsV3(context).getGoodsByKeyWord(page, keyWord, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sort);
        formBody.add("keyword", keyWord);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.JD_GOODS_ITEM_BY_KEYWORD_ACTION, formBody);
    }

    /**
     * 根据ID详情
     */
    public synchronized void getGoodsDetailById(String itemId,
                                                int detailType,
                                                String activityId,
                                                @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynJdGoodsUtilsV3(context).getGoodsDetailById(itemId, detailType, activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("item_id", itemId);
        formBody.add("platform_id", String.valueOf(MALL_ID));
        // A null or empty activityId is sent as an empty field, so activity_id is always present;
        // the Taobao helper omits the key instead.
        formBody.add("activity_id", TextUtils.isEmpty(activityId) ? "" : activityId);
        getDataTask(BynGoodsV3.GOODS_DETAIL_ACTION, formBody);
    }

    /**
     * 活动推广链接
     */
    public synchronized void getActivityPromote(@NonNull String activityId, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynJdGoodsUtilsV3(context).getActivityPromote(activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("activity_id", activityId);
        // activity_type carries MALL_ID, so it is 3 here and 1 in the Taobao helper.
        formBody.add("activity_type", String.valueOf(MALL_ID));
        getDataTask(BynGoodsV3.ACTIVITY_PROMOTE_ACTION, formBody);
    }


    // 统一回调处理
    @Override
    protected void onSuccessCallback(String json) {
        // Base handling runs first, then the same json goes to this request's callback.
        super.onSuccessCallback(json);
        callback.onSuccessCallback(json);
    }

    @Override
    protected void onSuccessCallback(String data, BynBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int code, String json) {
        super.onFailureCallback(code, json);
        callback.onFailureCallback(code, json);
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
