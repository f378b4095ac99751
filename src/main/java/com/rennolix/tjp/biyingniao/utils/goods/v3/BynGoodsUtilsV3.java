/*
 * Builds requests for album goods, the album list, server-generated posters, flash-sale times and
 * items, and Taobao promote links. Each public method first checks whether it is running on the
 * shared instance from getInstance. If so, it calls itself again on a new instance and returns.
 * Only that new instance stores the callback, fills a FormBody or map, and hands it with a path
 * from BynGoodsV3 to getDataTask or postDataTaskByJson from the base class. The five hooks at the
 * end let the base class handle each event first and then pass the same arguments on to the stored
 * callback.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v3.BynBaseApiUtilsV3;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Singleton API helper for the goods endpoints. Each request made through the shared instance
 * runs on its own instance, so its responses go to its own callback.
 */
public class BynGoodsUtilsV3 extends BynBaseApiUtilsV3 {

    /**
     * Target of the forwarding hooks. It stays null on the shared instance, because every request
     * method there hands off before reaching its assignment, and it is set once on each
     * per-request instance.
     */
    private BynHttpCallback callback;

    /**
     * Private, so outside code gets the shared object through getInstance, while the request
     * methods call it to make their per-request instances.
     */
    @SuppressLint("CommitPrefEdits")
    private BynGoodsUtilsV3(Context context) {
        super(context);
        this.context = context;
    }

    private static BynGoodsUtilsV3 instance;

    /**
     * Creates the shared instance on the first call and keeps that call's Context; later calls
     * ignore their argument and return the same object.
     */
    public static BynGoodsUtilsV3 getInstance(Context context) {
        if (instance == null) {
            instance = new BynGoodsUtilsV3(context);
        }
        return instance;
    }

    /**
     * 获取专辑商品列表
     */
    public void getGoodsByAlbum(int page, int id,
                                String albumSort,
                                @NonNull BynHttpCallback callback) {
        // On the shared instance the request is re-run on a new object, so this call's callback
        // sits in a field that no later request can overwrite; the shared object itself never
        // sends anything.
        if (this == instance) {
            new BynGoodsUtilsV3(context).getGoodsByAlbum(page, id, albumSort, callback);
            return;
        }
        // Set before getDataTask, so it is already in place if that call leads to one of the
        // hooks.
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("album_sort", albumSort);
        // This overload always sends has_coupon as "false"; the overload below lets the caller
        // choose.
        formBody.add("has_coupon", String.valueOf(false));
        formBody.add("id", String.valueOf(id));
        formBody.add("page", String.valueOf(page));
        // The page size is fixed at BynGoodsV3.PAGE_SIZE, 20, and is not taken from the caller.
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.GOODS_ALBUM_ACTION, formBody);
    }

    /**
     * 获取专辑商品列表
     */
    public void getGoodsByAlbum(int page, int id,
                                String albumSort,
                                int hasCoupon,
                                @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtilsV3(context).getGoodsByAlbum(page, id, albumSort, hasCoupon, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("album_sort", albumSort);
        // Only HAS_COUPON_1 yields "true"; HAS_COUPON_0 and any other value, such as 2 or -1,
        // yield "false".
        formBody.add("has_coupon", hasCoupon == BynGoodsV3.HAS_COUPON_1 ?
                String.valueOf(true) : String.valueOf(false));
        formBody.add("id", String.valueOf(id));
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.GOODS_ALBUM_ACTION, formBody);
    }

    /**
     * 获取专辑列表
     */
    public void getAlbumList(int page,
                             @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtilsV3(context).getAlbumList(page, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // Paged like the goods lists with the same fixed size; no sort or filter is sent.
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.ALBUM_LIST_ACTION, formBody);
    }

    /**
     * 生成商品海报(服务端生成)
     */
    public void getGoodsGeneratePost(@NonNull BynGoodsDetailModelV3 goodsModel,
                                     @NonNull String qrCodeUrl,
                                     @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtilsV3(context).getGoodsGeneratePost(goodsModel, qrCodeUrl, callback);
            return;
        }
        this.callback = callback;

        // This request goes out as a JSON map through postDataTaskByJson, not as a form like the
        // others.
        Map<String, Object> map = new HashMap<>();
        // app_key is read from a string resource of the Context this instance was built with.
        map.put("app_key", context.getResources().getString(R.string.byn_app_key));
        map.put("title", goodsModel.getTitle());
        map.put("cover_image", goodsModel.getCover_image());
        map.put("item_id", goodsModel.getItem_id());
        // The model's platform id is sent under the key mall_id.
        map.put("mall_id", goodsModel.getPlatform_id());
        map.put("discount_price", goodsModel.getDiscount_price());
        map.put("month_sales", goodsModel.getMonth_sales());
        // TextUtils.isEmpty is true for null and for "", so both become "0"; any other commission
        // string is sent unchanged.
        map.put("fl_commission", TextUtils.isEmpty(goodsModel.getFl_commission()) ? "0" : goodsModel.getFl_commission());
        map.put("coupon_money", goodsModel.getCoupon_money());
        map.put("url", qrCodeUrl);
        postDataTaskByJson(BynGoodsV3.GOODS_GENERATE_POST_ACTION, map);
    }


    /**
     * 获取限时秒杀api
     */
    public void getGoodsFlashSalePost(@NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtilsV3(context).getGoodsFlashSalePost(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        // mode is always 1 here, as it is in the items request below.
        formBody.add("mode", String.valueOf(1));
        getDataTask(BynGoodsV3.GOODS_FLASH_SALE_TIMES_ACTION, formBody);
    }

    /**
     * 获取限时秒条目api
     */
    public void getGoodsFlashSaleItemsPost(int page, String startTime,
                                           @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtilsV3(context).getGoodsFlashSaleItemsPost(page, startTime, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("time", startTime);
        formBody.add("mode", String.valueOf(1));
        formBody.add("page", String.valueOf(page));
        formBody.add("page_size", String.valueOf(BynGoodsV3.PAGE_SIZE));
        getDataTask(BynGoodsV3.GOODS_FLASH_SALE_ITEMS_ACTION, formBody);
    }

    /**
     * 淘宝商品数据接口(推广链接、二合一、卖领接口)
     */
    public synchronized void promoteUrl(@NonNull String itemId,
                                        int itemType,
                                        @NonNull BynHttpCallback callback) {
        // Because this method is synchronized, the lock on the shared instance is held until the
        // nested call on the new instance returns.
        if (this == instance) {
            new BynGoodsUtilsV3(context).promoteUrl(itemId, itemType, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("item_id", itemId);
        formBody.add("item_type", String.valueOf(itemType));
        // pid and rid come from string resources rather than arguments, so every call from this
        // app sends the same pair.
        formBody.add("pid", context.getResources().getString(R.string.taobao_pid));
        formBody.add("rid", context.getResources().getString(R.string.taobao_rid));
        getDataTask(BynGoodsV3.GOODS_PROMOTE_URL_ACTION, formBody);
    }

    // 统一回调处理
    @Override
    protected void onSuccessCallback(String json) {
        // Base handling runs first, then the stored callback gets the same json.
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
