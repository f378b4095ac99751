/*
 * Builds Pinduoduo requests: recommended goods by channel type, keyword search, top goods and item
 * detail. Each request sends a FormBody to getDataTask with a path from BynGoodsV3. The shared
 * instance from getInstance only delegates: each request method re-runs itself on a new instance,
 * which stores the callback before starting the request. The hooks at the end forward every base
 * event to that callback after the base handling. The three list requests send the fixed page size
 * of 20 and the caller's sort string.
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
 * Pinduoduo singleton helper. Each request made through the shared instance runs on its own
 * instance, so its responses go to its own callback.
 */
public class BynPddGoodsUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * Null on the shared instance; each per-request instance sets it before calling getDataTask.
     */
    private BynHttpCallback callback;

    /**
     * Sent as platform_id with detail requests. The detail path is shared with the JD and Taobao
     * helpers, which send 3 and 1.
     */
    public static final int MALL_ID = 2;      //拼多多ID

    @SuppressLint("CommitPrefEdits")
    private BynPddGoodsUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    private static BynPddGoodsUtilsV3 instance;

    /**
     * Lazily creates the shared object and keeps the first caller's Context for every later
     * request.
     */
    public static BynPddGoodsUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynPddGoodsUtilsV3(context);
        }
        return instance;
    }

    /**
     * 获取拼多多商品推荐(首页今日推荐)
     */
    public synchronized void getGoodsByActivityType(int page, String channelType,
                                                    String sort,
                                                    @NonNull BynHttpCallback callback) {
        // The nested call runs while this synchronized method still holds the shared object's
        // lock, so requests made through getInstance reach getDataTask one at a time.
        if (this == instance) {
            new BynPddGoodsUtilsV3(context).getGoodsByActivityType(page, channelType, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // sort and channel_type are passed through as given, without checks against the BynGoodsV3
        // constants.
        formBody.add("sort", sort);
        formBody.add("channel_type", channelType);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.PDD_GOODS_ITEM_ACTION, formBody);
    }

    /**
     * 根据keyword获取拼多多商品数据
     */
    public synchronized void getGoodsByKeyWord(int page, String keyWord,
                                               String sort,
                                               @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtilsV3(context).getGoodsByKeyWord(page, keyWord, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sort);
        formBody.add("keyword", keyWord);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.PDD_GOODS_ITEM_BY_KEYWORD_ACTION, formBody);
    }

    /**
     * 获取拼多多top商品数据
     */
    public synchronized void getTopGoods(int page, String sort, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtilsV3(context).getTopGoods(page, sort, callback);
            return;
        }
        this.callback = callback;
        // Only sort and paging are sent, with no keyword or channel.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sort);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.PDD_GOODS_ITEM_TOP_ACTION, formBody);
    }

    /**
     * 根据ID详情
     */
    public synchronized void getGoodsDetailById(String itemId,
                                                int type,
                                                String activityId,
                                                @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtilsV3(context).getGoodsDetailById(itemId, type, activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("item_id", itemId);
        formBody.add("platform_id", String.valueOf(MALL_ID));
        // A null or empty activityId becomes an empty field, so activity_id is always sent; the
        // Taobao helper leaves it out instead.
        formBody.add("activity_id", TextUtils.isEmpty(activityId) ? "" : activityId);
        getDataTask(BynGoodsV3.GOODS_DETAIL_ACTION, formBody);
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
