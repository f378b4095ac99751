/*
 * Builds Taobao goods list, search, detail, similar-goods and favourite requests and relays their
 * results. A synchronized call on the shared object from getInstance reruns on a new instance that
 * keeps the caller's callback and builds the request. Form fields go through getDataTask and
 * favourite maps through postDataTaskByJson, each with a BynGoods path. The hooks at the end run
 * the base handling and then forward to that callback. Lists carry mall_id 1, a sort value taken
 * from the parameter named goodsCommission or comment, paging and usually an activity_type or
 * material_id.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class BynTaoBaoGoodsUtils extends BynBaseApiUtils {
    public static final int MALL_ID = 1;//淘宝的平台ID
    public static final int ACTIVITY_TYPE_COST_EFFECTIVE = 3;//39.9包邮
    public static final int ACTIVITY_TYPE_99 = 4;//9.9包邮

    /**
     * Built by the first getInstance call and kept with that call's Context. Later calls return it
     * whatever context they pass.
     */
    private static BynTaoBaoGoodsUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynTaoBaoGoodsUtils(Context context) {
        super(context);
        // Sets the inherited context field used to create the per-request instances.
        this.context = context;
    }

    public static BynTaoBaoGoodsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynTaoBaoGoodsUtils(context);
        }
        return instance;
    }

    /**
     * [获取商品列表]
     *
     * @param page            当前页数
     * @param goodsCommission 商品排序
     * @param callback
     */
    public synchronized void getGoods(int page, String goodsCommission, @NonNull BynHttpCallback callback) {
        // The shared object's lock is held until the new instance has built its form and called
        // getDataTask. Calls through the shared object are therefore serialised up to that point,
        // and the new instance takes its own lock.
        if (this == instance) {
            new BynTaoBaoGoodsUtils(context).getGoods(page, goodsCommission, callback);
            return;
        }
        // Assigned before the request starts, because the hooks below dereference it.
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        // The parameter named goodsCommission is what goes out as sort.
        params.add("sort", goodsCommission);
        // activity_type is the literal "1" here and in the keyword and category requests.
        // getGoodsByActivityType takes it from the caller.
        params.add("activity_type", "1");
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_ACTION, params);
    }

    /**
     * [获取商品列表通过ActivityType]
     *
     * @param page    当前页数
     * @param activityType 活动类型
     * @param comment 商品排序
     * @param callback
     */
    public synchronized void getGoodsByActivityType(int page, int activityType, String comment, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtils(context).getGoodsByActivityType(page, activityType, comment, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", comment);
        // For example, ACTIVITY_TYPE_99 sends "4" and ACTIVITY_TYPE_COST_EFFECTIVE sends "3".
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
     * @param comment  商品排序
     * @param callback
     */
    public synchronized void getGoodsByKeyWord(int page, String keyWord, String comment, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtils(context).getGoodsByKeyWord(page, keyWord, comment, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", comment);
        // The keyword goes to the search path, with the parameter named comment sent as sort.
        params.add("keyword", keyWord);
        params.add("activity_type", "1");
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_BY_KEYWORD_ACTION, params);
    }

    /**
     * [通过分类ID获取商品信息]
     *
     * @param page
     * @param categoryId
     * @param comment
     * @param callback
     */
    public synchronized void getGoodsByCategoryId(int page, int categoryId, String comment, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtils(context).getGoodsByCategoryId(page, categoryId, comment, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", comment);
        // categoryId is sent as decimal text next to activity_type "1".
        params.add("category_id", String.valueOf(categoryId));
        params.add("activity_type", "1");
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));

        getDataTask(BynGoods.GOODS_ITEM_ACTION, params);
    }

    /**
     * [通过Material Id获取商品信息]
     *
     * @param page
     * @param materialId
     * @param comment
     * @param callback
     */
    public synchronized void getGoodsByMaterialId(int page, int materialId, String comment, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtils(context).getGoodsByMaterialId(page, materialId, comment, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("mall_id", String.valueOf(MALL_ID));
        params.add("sort", comment);
        // This list sends material_id and no activity_type field; otherwise the fields match the
        // other lists.
        params.add("material_id", String.valueOf(materialId));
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
            new BynTaoBaoGoodsUtils(context).getGoodsDetailById(itemId, mallId, activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        // itemId may hold several comma-joined IDs, sent as one field.
        params.add("item_id", itemId);
        params.add("mall_id", String.valueOf(mallId));
        // TextUtils.isEmpty covers null and "", so for either value the activity_id field is left
        // out. The JD and PDD detail requests always add it.
        if(!TextUtils.isEmpty(activityId)) {
            params.add("activity_id", activityId);
        }

        getDataTask(BynGoods.GOODS_DETAIL_ACTION, params);
    }

    /**
     * 查询相似商品接口
     *
     * @param itemId   商品ID
     * @param page     当前页数
     * @param pageSize 每页数量,不大于0时用默认值
     * @param callback
     */
    public synchronized void getGoodsSimilar(String itemId, int page, int pageSize, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtils(context).getGoodsSimilar(itemId, page, pageSize, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        params.add("item_id", itemId);
        params.add("page", String.valueOf(page));
        // The fallback applies to zero and negative sizes: pageSize 0 or -1 sends "10", and 30
        // sends "30". No mall_id is sent.
        params.add("page_size", String.valueOf(pageSize <= 0 ? BynGoods.SIMILAR_PAGE_SIZE : pageSize));

        getDataTask(BynGoods.GOODS_SIMILAR_ACTION, params);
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
            new BynTaoBaoGoodsUtils(context).goodsCollect(item_type, item_id, price, title, cover_image, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        // The values go into a map for postDataTaskByJson, so item_type stays a boxed Integer. No
        // mall_id is added.
        params.put("item_type", item_type);
        params.put("item_id", item_id);
        params.put("price", price);
        params.put("title", title);
        params.put("cover_image", cover_image);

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
            new BynTaoBaoGoodsUtils(context).goodsCollectCancel(item_type, item_id, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("item_type", item_type);
        // Unfavouriting needs only item_type and item_id and posts them to the cancel path under
        // /api/user.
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
