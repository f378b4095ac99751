/*
 * Builds Taobao requests: activity goods, keyword search, category and material lists, item
 * detail, similar goods and activity promote links. Each request is a FormBody passed to
 * getDataTask with a path from BynGoodsV3. The instance from getInstance never sends requests
 * itself: each request method re-runs on a new instance that holds the callback, and the hooks at
 * the end pass every base event on to that callback after the base handling. Four list requests
 * use the fixed page size of 20, while the similar-goods request takes the caller's page size and
 * falls back to 10. Detail requests differ from the JD and Pinduoduo helpers by leaving out an
 * empty activity_id.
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
 * Taobao singleton helper. Each request made through the shared instance runs on its own instance,
 * so its responses go to its own callback.
 */
public class BynTaoBaoGoodsUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * Null on the shared instance; each per-request instance sets it before calling getDataTask.
     */
    private BynHttpCallback callback;

    /**
     * Sent as platform_id with detail requests and as activity_type with promote links; the JD and
     * Pinduoduo helpers use 3 and 2.
     */
    public static final int MALL_ID = 1;      //淘宝ID
    public static final int ACTIVITY_TYPE_COST_EFFECTIVE = 3;      //活动类型-性价比9.9包邮
    public static final int ACTIVITY_TYPE_99 = 4;                  //活动类型-淘宝特价版9.9包邮

    @SuppressLint("CommitPrefEdits")
    private BynTaoBaoGoodsUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    private static BynTaoBaoGoodsUtilsV3 instance;

    /**
     * Lazily creates the shared object and keeps the first caller's Context for every later
     * request.
     */
    public static BynTaoBaoGoodsUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynTaoBaoGoodsUtilsV3(context);
        }
        return instance;
    }

    /**
     * 获取淘宝联盟自家活动商品数据
     */
    public synchronized void getGoodsByActivityType(int page, int activityType, String sortType,
                                                    @NonNull BynHttpCallback callback) {
        // The nested call runs while this synchronized method still holds the shared object's
        // lock, so requests made through getInstance reach getDataTask one at a time.
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getGoodsByActivityType(page, activityType, sortType, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sortType);
        // activityType is sent as its decimal string, so 4 becomes "4".
        formBody.add("activity_type", String.valueOf(activityType));
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.TB_GOODS_ITEM_BY_ACTIVITY_TYPE_ACTION, formBody);
    }

    /**
     * 根据keyword获取淘宝商品数据
     */
    public synchronized void getGoodsByKeyWord(int page, String keyWord,
                                               String sort,
                                               @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getGoodsByKeyWord(page, keyWord, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sort);
        formBody.add("keyword", keyWord);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.TB_GOODS_ITEM_BY_KEYWORD_ACTION, formBody);
    }

    /**
     * 根据类目ID获取商品数据
     */
    public synchronized void getGoodsByCategoryId(int page, int categoryId, String sort,
                                                  @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getGoodsByCategoryId(page, categoryId, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sort);
        // categoryId is sent as its decimal string alongside the caller's sort.
        formBody.add("category_id", String.valueOf(categoryId));
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.TB_GOODS_ITEM_BY_CATEGORY_ID_ACTION, formBody);
    }

    /**
     * 根据选品ID获取商品数据
     */
    public synchronized void getGoodsByMaterialId(int page, String materialId, String sort,
                                                  @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getGoodsByMaterialId(page, materialId, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("sort", sort);
        formBody.add("material_id", materialId);
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.TB_GOODS_ITEM_BY_MATERIAL_ID_ACTION, formBody);
    }

    /**
     * 根据ID详情
     */
    public synchronized void getGoodsDetailById(String itemId,
                                                int type,
                                                String activityId,
                                                @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getGoodsDetailById(itemId, type, activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("item_id", itemId);
        formBody.add("platform_id", String.valueOf(MALL_ID));
        // Unlike the JD and Pinduoduo helpers, a null or empty activityId leaves the activity_id
        // key out of the form entirely, rather than sending it empty.
        if (!TextUtils.isEmpty(activityId)) {
            formBody.add("activity_id", activityId);
        }
        getDataTask(BynGoodsV3.GOODS_DETAIL_ACTION, formBody);
    }

    /**
     * 宝贝相似
     */
    public synchronized void getGoodsSimilar(String itemId,
                                             int page, int pageSize,
                                             @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getGoodsSimilar(itemId, page, pageSize, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("item_id", itemId);
        formBody.add("page", String.valueOf(page));
        // A pageSize of 0 or below falls back to SIMILAR_PAGE_SIZE, so 0 or -1 sends 10, while any
        // positive value such as 15 is sent unchanged.
        formBody.add("page_size", String.valueOf(pageSize <= 0 ? BynGoodsV3.SIMILAR_PAGE_SIZE : pageSize));
        getDataTask(BynGoodsV3.GOODS_SIMILAR_ACTION, formBody);
    }

    /**
     * 活动推广链接
     */
    public synchronized void getActivityPromote(@NonNull String activityId, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynTaoBaoGoodsUtilsV3(context).getActivityPromote(activityId, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("activity_id", activityId);
        // activity_type carries MALL_ID, so it is 1 here and 3 in the JD helper.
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
