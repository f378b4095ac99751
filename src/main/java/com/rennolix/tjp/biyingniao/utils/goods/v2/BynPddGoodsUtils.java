/*
 * Builds PDD goods list, search, detail and favourite requests and relays their results. As in the
 * other per-mall classes, a synchronized call on the shared object from getInstance reruns on a
 * new instance that keeps the caller's callback and builds the request. List, search and detail
 * requests send form fields through getDataTask; favourite and unfavourite requests send a map
 * through postDataTaskByJson. The overridden hooks at the end run the base handling and then
 * forward to the stored callback. List requests carry mall_id 2, sort, activity_type and paging.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class BynPddGoodsUtils extends BynBaseApiUtils {
    public static final int MALL_ID = 2;//拼多多的平台ID
    public static final int ACTIVITY_TYPE_GOODS = 1;//拼多多商品
    public static final int ACTIVITY_TYPE_TODAY_POPULAR = 38;//今日爆款


    /**
     * The object built by the first getInstance call, keeping that call's Context. Later calls get
     * it back whatever context they pass.
     */
    private static BynPddGoodsUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynPddGoodsUtils(Context context) {
        super(context);
        // Sets the inherited context field that the public methods use to create per-request
        // instances.
        this.context = context;
    }

    public static BynPddGoodsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynPddGoodsUtils(context);
        }
        return instance;
    }

    /**
     * [获取商品列表]
     *
     * @param page            当前页数
     * @param sort 商品排序
     * @param callback
     */
    public synchronized void getGoods(int page, String sort, @NonNull BynHttpCallback callback) {
        // Holding the shared object's lock while the new instance builds and hands off its request
        // serialises calls made through the shared object. The callback is then stored on the new
        // instance, not on the shared one.
        if (this == instance) {
            new BynPddGoodsUtils(context).getGoods(page, sort, callback);
            return;
        }
        // Must be set before getDataTask, since the hooks below forward to it.
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // The plain, keyword and category requests all fix activity_type at ACTIVITY_TYPE_GOODS,
        // that is "1". Only getGoodsByActivityType lets the caller choose.
        params.add("activity_type", String.valueOf(ACTIVITY_TYPE_GOODS));
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_ACTION, params);
    }

    /**
     * [获取商品列表通过ActivityType]
     *
     * @param page    当前页数
     * @param activityType 活动类型
     * @param sort    商品排序
     * @param callback
     */
    public synchronized void getGoodsByActivityType(int page, int activityType, String sort, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtils(context).getGoodsByActivityType(page, activityType, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // The caller picks the activity type; for example, ACTIVITY_TYPE_TODAY_POPULAR sends "38".
        params.add("activity_type", String.valueOf(activityType));
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_ACTION, params);
    }

    /**
     * [根据关键字获取商品]
     *
     * @param page     当前页数
     * @param keyWord  关键字
     * @param sort     商品排序
     * @param callback
     */
    public synchronized void getTGoodsByKeyWord(int page, String keyWord, String sort, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtils(context).getTGoodsByKeyWord(page, keyWord, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // The keyword goes to the search path with the same fixed activity_type as the plain list.
        params.add("keyword", keyWord);
        params.add("activity_type", String.valueOf(ACTIVITY_TYPE_GOODS));
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_BY_KEYWORD_ACTION, params);
    }

    /**
     * [通过分类ID获取商品信息]
     *
     * @param page
     * @param categoryId
     * @param sort
     * @param callback
     */
    public synchronized void getGoodsByCategoryId(int page, int categoryId, String sort, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtils(context).getGoodsByCategoryId(page, categoryId, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // categoryId is sent as decimal text next to the fixed activity_type "1".
        params.add("category_id", String.valueOf(categoryId));
        params.add("activity_type", String.valueOf(ACTIVITY_TYPE_GOODS));
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_ACTION, params);
    }

    /**
     * 查询商品详情
     *
     * @param itemId     商品ID,多个用,隔开
     * @param mallId     平台ID
     * @param activityId 活动ID
     * @param callback
     */
    public synchronized void getGoodsDetailById(String itemId, int mallId, String activityId, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtils(context).getGoodsDetailById(itemId, mallId, activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        // itemId may list several IDs joined by commas, sent as one field.
        params.add("item_id", itemId);
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("activity_id", activityId);
        // String.valueOf(false) yields "false", so this request always carries multi_group as the
        // text "false".
        params.add("multi_group", String.valueOf(false));

        getDataTask(BynGoods.GOODS_DETAIL_ACTION, params);
    }

    /**
     * [商品收藏]
     *
     * @param item_type
     * @param item_id
     * @param price
     * @param title
     * @param cover_image
     * @param callback
     */
    public synchronized void goodsCollect(int item_type, String item_id, String price, String title, String cover_image,
                                          @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtils(context).goodsCollect(item_type, item_id, price, title, cover_image, callback);
            return;
        }
        this.callback = callback;
        // The map passes through postDataTaskByJson, so item_type stays a boxed Integer while the
        // other values stay strings. No mall_id is added.
        Map<String, Object> params = new HashMap<>();
        params.put("item_type", item_type);
        params.put("item_id", item_id);
        params.put("price", price);
        params.put("title", title);
        params.put("cover_image", cover_image);

        // The favourite path sits under /api/user, not /api/goods.
        postDataTaskByJson(BynGoods.GOODS_COLLECT_ACTION, params);
    }

    /**
     * [商品取消收藏]
     *
     * @param item_type
     * @param item_id
     * @param callback
     */
    public synchronized void goodsCollectCancel(int item_type, String item_id,
                                                @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynPddGoodsUtils(context).goodsCollectCancel(item_type, item_id, callback);
            return;
        }
        this.callback = callback;
        // Unfavouriting sends only item_type and item_id, with the same Integer-typed item_type as
        // goodsCollect.
        Map<String, Object> params = new HashMap<>();
        params.put("item_type", item_type);
        params.put("item_id", item_id);

        postDataTaskByJson(BynGoods.GOODS_COLLECT_CANCEL_ACTION, params);
    }

    /**
     * Each hook runs the base handling first and then forwards to the callback stored for this
     * request.
     */
    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, BynBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int statusCode, String error_msg) {
        super.onFailureCallback(statusCode, error_msg);
        callback.onFailureCallback(statusCode, error_msg);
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
