/*
 * Lazily created singleton for goods requests tied to mall id 5: paged listings, keyword search,
 * listings by category, item detail, and adding or removing a favourite. Listing, search and
 * detail calls send form fields, while the two favourite calls post a JSON map. A request called
 * on the shared instance is redirected to a new instance, which stores the callback before
 * starting the request. The base class's callbacks are then passed on to that callback.
 */
package com.rennolix.tjp.biyingniao.utils.goods;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

public class BynSunNingGoodsUtils extends BynBaseApiUtils {

    /**
     * Sent as mall_id by the listing, search and category requests; the detail request takes
     * mall_id as an argument instead.
     */
    public static final int MALL_ID = 5;

    @SuppressLint("CommitPrefEdits")
    private BynSunNingGoodsUtils(Context context) {
        super(context);
        this.context = context;
    }

    private static BynSunNingGoodsUtils instance = null;

    /**
     * Only the first call creates the instance, so contexts passed later are ignored.
     */
    public static BynSunNingGoodsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new BynSunNingGoodsUtils(context);
        }
        return instance;
    }

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance, so a newer call does not take over a pending one.
     */
    private BynHttpCallback callback;

    /**
     * Callers must pass a non-null callback, because the forwarders below call it without a check.
     */
    public synchronized void getGoods(int page, String sort, @NonNull final BynHttpCallback callback) {
        if (this == instance) {
            // The fresh instance runs the same method and, no longer being the shared one, goes on
            // to send the request.
            new BynSunNingGoodsUtils(context).getGoods(page, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("mall_id", String.valueOf(MALL_ID));
        // sort is passed through unchanged and must not be null, since OkHttp's
        // FormBody.Builder.add does not accept null values.
        builder.add("sort", sort);
        builder.add("activity_type", "1");
        builder.add("page", String.valueOf(page));
        // Page size is fixed at 20 for every listing and search request.
        builder.add("page_size", String.valueOf(20));

        getDataTask("/api/goods/items", builder);
    }

    public synchronized void getTGoodsByKeyWord(int page, String keyword, String sort, @NonNull final BynHttpCallback callback) {
        if (this == instance) {
            new BynSunNingGoodsUtils(context).getTGoodsByKeyWord(page, keyword, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("mall_id", String.valueOf(MALL_ID));
        builder.add("sort", sort);
        builder.add("keyword", keyword);
        builder.add("activity_type", "1");
        builder.add("page", String.valueOf(page));
        builder.add("page_size", String.valueOf(20));

        // Search uses its own path but the same mall, activity type and page size as listing.
        getDataTask("/api/goods/search", builder);
    }

    public synchronized void getGoodsByCategoryId(int page, int categoryId, String sort, @NonNull final BynHttpCallback callback) {
        if (this == instance) {
            new BynSunNingGoodsUtils(context).getGoodsByCategoryId(page, categoryId, sort, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        builder.add("mall_id", String.valueOf(MALL_ID));
        builder.add("sort", sort);
        builder.add("category_id", String.valueOf(categoryId));
        builder.add("activity_type", "1");
        builder.add("page", String.valueOf(page));
        builder.add("page_size", String.valueOf(20));

        // Same path as getGoods, narrowed by category_id.
        getDataTask("/api/goods/items", builder);
    }

    public synchronized void getGoodsDetailById(String item_id, int mall_id, String activity_id, @NonNull final BynHttpCallback callback) {
        if (this == instance) {
            new BynSunNingGoodsUtils(context).getGoodsDetailById(item_id, mall_id, activity_id, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder builder = new FormBody.Builder();

        // item_id and activity_id go in as given and must be non-null.
        builder.add("item_id", item_id);
        builder.add("mall_id", String.valueOf(mall_id));
        builder.add("activity_id", activity_id);

        getDataTask("/api/goods/detail", builder);
    }

    public synchronized void goodsCollect(int item_type, String item_id, String price, String title, String cover_image, @NonNull final BynHttpCallback callback) {
        if (this == instance) {
            new BynSunNingGoodsUtils(context).goodsCollect(item_type, item_id, price, title, cover_image, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> map = new HashMap<>();
        // item_type is stored as an Integer and the other values as strings before the map is
        // posted as JSON.
        map.put("item_type", item_type);
        map.put("item_id", item_id);
        map.put("price", price);
        map.put("title", title);
        map.put("cover_image", cover_image);
        postDataTaskByJson("/api/user/collect", map);
    }

    public synchronized void goodsCollectCancel(int item_type, String item_id, @NonNull final BynHttpCallback callback) {
        if (this == instance) {
            new BynSunNingGoodsUtils(context).goodsCollectCancel(item_type, item_id, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> map = new HashMap<>();
        map.put("item_type", item_type);
        map.put("item_id", item_id);
        // Cancelling needs only the item type and id.
        postDataTaskByJson("/api/user/cancel_collect", map);
    }

    @Override
    protected void onSuccessCallback(String result) {
        super.onSuccessCallback(result);
        // No null check here, unlike the coupon and category helpers.
        callback.onSuccessCallback(result);
    }

    @Override
    protected void onSuccessCallback(String result, BynBaseModel model) {
        super.onSuccessCallback(result, model);
        callback.onSuccessCallback(result, model);
    }

    @Override
    protected void onFailureCallback(int statusCode, String error_response) {
        super.onFailureCallback(statusCode, error_response);
        callback.onFailureCallback(statusCode, error_response);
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
