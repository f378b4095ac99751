/*
 * Builds JD goods list, keyword-search and detail requests and relays their results. Each
 * synchronized public method, when reached through the shared object from getInstance, reruns on a
 * new instance that stores the caller's callback. That instance fills a FormBody.Builder and
 * passes it with a BynGoods path to the base class's getDataTask. The hooks at the end run the
 * base handling and then forward to that callback, so each callback sees only its own request.
 * List requests send mall_id 3, a sort value and paging, plus at most one filter field.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v2;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import okhttp3.FormBody;

public class BynJdGoodsUtils extends BynBaseApiUtils {
    public static final int MALL_ID = 3;//京东的平台ID
    public static final int ACTIVITY_TYPE_GOODS = 1;//京东商品


    /**
     * Holds the object built by the first getInstance call, with that call's Context. Later calls
     * return it regardless of the context they pass.
     */
    private static BynJdGoodsUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynJdGoodsUtils(Context context) {
        super(context);
        // Sets the inherited context field, from which the public methods build their per-request
        // instances.
        this.context = context;
    }

    public static BynJdGoodsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynJdGoodsUtils(context);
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
        // The shared object's lock stays held while the new instance builds its form and calls
        // getDataTask. Calls through the shared object therefore run one at a time up to that
        // hand-off, and the new instance takes its own lock.
        if (this == instance) {
            new BynJdGoodsUtils(context).getGoods(page, sort, callback);
            return;
        }
        // Assigned before getDataTask, because the hooks below dereference it.
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        // sort is sent as given; for example, BynGoods.SORT_MONTH_SALES_DES sends
        // "month_sales_des".
        params.add("sort", sort);
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        // Only mall_id, sort and paging reach the server for this list.
        getDataTask(BynGoods.GOODS_ITEM_ACTION, params);
    }

    /**
     * [获取商品列表通过ActivityType]
     *
     * @param page    当前页数
     * @param channelType 栏目类型
     * @param sort    商品排序
     * @param callback
     */
    public synchronized void getGoodsByActivityType(int page, int channelType, String sort, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynJdGoodsUtils(context).getGoodsByActivityType(page, channelType, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // The caller's value goes out as channel_type. None of the JD requests send activity_type.
        params.add("channel_type", String.valueOf(channelType));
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
    public synchronized void getGoodsByKeyWord(int page, String keyWord, String sort, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynJdGoodsUtils(context).getGoodsByKeyWord(page, keyWord, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // The keyword goes to the search path instead of the list path, alongside the same
        // mall_id, sort and paging fields.
        params.add("keyword", keyWord);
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
            new BynJdGoodsUtils(context).getGoodsByCategoryId(page, categoryId, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", sort);
        // categoryId is sent as decimal text, so 7 becomes "7".
        params.add("category_id", String.valueOf(categoryId));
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
            new BynJdGoodsUtils(context).getGoodsDetailById(itemId, mallId, activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        // itemId may hold several IDs joined by commas, sent as one field. activity_id is added
        // without an emptiness check, unlike the Taobao detail request.
        params.add("item_id", itemId);
        params.add("mall_id", String.valueOf(mallId));
        params.add("activity_id", activityId);

        getDataTask(BynGoods.GOODS_DETAIL_ACTION, params);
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
