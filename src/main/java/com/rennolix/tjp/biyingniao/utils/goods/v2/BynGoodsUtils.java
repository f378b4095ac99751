/*
 * Each public method, when called on the shared object from getInstance, repeats the call on a
 * fresh instance and returns. That instance stores the caller's callback, fills form fields (a map
 * for the share post) and passes them with a BynGoods path to the base class's getDataTask or
 * postDataTaskByJson. The overridden result hooks at the end run the base handling and then reach
 * that stored callback. The shared object itself only dispatches and never sends a request.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.BynBaseModel;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsDetailModel;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsDetailModelV3;
import com.rennolix.tjp.biyingniao.utils.BynHttpCallback;
import com.rennolix.tjp.biyingniao.utils.base.v2.BynBaseApiUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;

/**
 * Album, share-post and flash sale requests, each handing its result to the callback passed in
 * with it.
 */
public class BynGoodsUtils extends BynBaseApiUtils {
    /**
     * Sent as mall_id by both album requests. The share-post requests take mall_id from the goods
     * model instead.
     */
    public static final int MALL_ID = 3;

    /**
     * Created by the first getInstance call and kept in this static field with that call's
     * Context. Later calls return it whatever context they pass.
     */
    private static BynGoodsUtils instance;

    /**
     * Holds the callback of the request run by this instance; each request made through the shared
     * instance runs on its own instance.
     */
    private BynHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private BynGoodsUtils(Context context) {
        super(context);
        // Sets the inherited context field. The public methods use it to build per-request
        // instances, and the share post uses it to read the app key resource.
        this.context = context;
    }

    public static BynGoodsUtils getInstance(Context context) {
        // Only the first call creates the object; every later call returns the same one.
        if (instance == null) {
            instance = new BynGoodsUtils(context);
        }
        return instance;
    }

    /**
     * 获取专辑商品列表
     * @param page
     * @param albumId
     * @param albumSort
     * @param callback
     */
    public void getGoodsByAlbum(int page,int albumId,String albumSort,@NonNull BynHttpCallback callback){
        // The replayed call runs on an object that is not instance, so it goes on to build the
        // request instead of recursing again. If two requests shared one object, the second would
        // overwrite the callback that the first request's hooks read.
        if (this == instance) {
            new BynGoodsUtils(context).getGoodsByAlbum(page, albumId, albumSort, callback);
            return;
        }
        // Must be assigned before getDataTask is called, because the hooks below forward to this
        // field.
        this.callback=callback;
        FormBody.Builder params=new FormBody.Builder();
        params.add("mall_id",String.valueOf(MALL_ID));
        // The form has no sort field; album ordering travels only as album_sort.
        params.add("album_sort",albumSort);
        params.add("page",String.valueOf(page));
        params.add("page_size",String.valueOf(BynGoods.PAGE_SIZE));
        // The album ID goes into the path, not the form: albumId 12 gives "/api/goods/album/12".
        getDataTask(BynGoods.GOODS_ALBUM_ACTION+"/"+albumId,params);
    }

    /**
     * 获取专辑商品列表
     * @param page
     * @param albumId
     * @param albumSort
     * @param hasCoupon
     * @param callback
     */
    public void getGoodsByAlbum(int page,int albumId,String albumSort,int hasCoupon,@NonNull BynHttpCallback callback){
        // Same replay as the overload above. This overload adds has_coupon to the form.
        if (this == instance) {
            new BynGoodsUtils(context).getGoodsByAlbum(page, albumId, albumSort, hasCoupon, callback);
            return;
        }
        this.callback=callback;
        FormBody.Builder params=new FormBody.Builder();
        params.add("mall_id",String.valueOf(MALL_ID));
        params.add("album_sort",albumSort);
        // hasCoupon is sent as decimal text, so HAS_COUPON_1 becomes "1".
        params.add("has_coupon",String.valueOf(hasCoupon));
        params.add("page",String.valueOf(page));
        params.add("page_size",String.valueOf(BynGoods.PAGE_SIZE));
        getDataTask(BynGoods.GOODS_ALBUM_ACTION+"/"+albumId,params);
    }
    /**
     * [生成商品响应文案]
     *
     * @param goodsDetailModel
     * @param url
     * @param callback
     */
    public void getGoodsGeneratePost(@NonNull BynGoodsDetailModel goodsDetailModel, @NonNull String url,
                                     @NonNull BynHttpCallback callback) {
        // The replay keeps the model and url arguments as they are, so the fresh instance reads
        // the same model fields.
        if (this == instance) {
            new BynGoodsUtils(context).getGoodsGeneratePost(goodsDetailModel, url, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        // Unlike the form requests, the fields go into a map for postDataTaskByJson. The app key
        // is read from the byn_app_key string resource of the stored context.
        params.put("app_key", context.getResources().getString(R.string.byn_app_key));
        params.put("title", goodsDetailModel.getTitle());
        params.put("cover_image", goodsDetailModel.getCover_image());
        params.put("item_id", goodsDetailModel.getItem_id());
        // mall_id comes from the model here, not from MALL_ID.
        params.put("mall_id", goodsDetailModel.getMall_id());
        params.put("discount_price", goodsDetailModel.getDiscount_price());
        params.put("month_sales", goodsDetailModel.getMonth_sales());
        // TextUtils.isEmpty is true for null and for "", so a model without a commission sends
        // "0". A value such as "12.5" is sent unchanged.
        params.put("fl_commission", TextUtils.isEmpty(goodsDetailModel.getFl_commission()) ? "0" : goodsDetailModel.getFl_commission());
        params.put("coupon_money", goodsDetailModel.getCoupon_money());
        params.put("url", url);

        postDataTaskByJson(BynGoods.GOODS_GENERATE_POST_ACTION, params);
    }

    /**
     * Builds the same share-post map from the v3 detail model. The one difference is that mall_id
     * is read from getPlatform_id.
     */
    public void getGoodsGeneratePost(@NonNull BynGoodsDetailModelV3 goodsDetailModel, @NonNull String url,
                                     @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtils(context).getGoodsGeneratePost(goodsDetailModel, url, callback);
            return;
        }
        this.callback = callback;
        Map<String, Object> params = new HashMap<>();
        params.put("app_key", context.getResources().getString(R.string.byn_app_key));
        params.put("title", goodsDetailModel.getTitle());
        params.put("cover_image", goodsDetailModel.getCover_image());
        params.put("item_id", goodsDetailModel.getItem_id());
        params.put("mall_id", goodsDetailModel.getPlatform_id());
        params.put("discount_price", goodsDetailModel.getDiscount_price());
        params.put("month_sales", goodsDetailModel.getMonth_sales());
        // Same empty-commission rule as the overload above: null or "" becomes "0".
        params.put("fl_commission", TextUtils.isEmpty(goodsDetailModel.getFl_commission()) ? "0" : goodsDetailModel.getFl_commission());
        params.put("coupon_money", goodsDetailModel.getCoupon_money());
        params.put("url", url);

        postDataTaskByJson(BynGoods.GOODS_GENERATE_POST_ACTION, params);
    }

    /**
     * 获取超级秒杀场次
     *
     * @param callback
     */
    public void getGoodsFlashSalePost(@NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtils(context).getGoodsFlashSalePost(callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        // mode is sent as "1", the value of BynGoods.HAS_COUPON_1. The sale-times request carries
        // no paging fields.
        params.add("mode", String.valueOf(BynGoods.HAS_COUPON_1));
        getDataTask(BynGoods.GOODS_FLASH_SALE_TIMES_ACTION, params);
    }

    /**
     * 获取超级秒杀的商品
     *
     * @param page
     * @param time
     * @param callback
     */
    public void getGoodsFlashSaleItemsPost(int page, String time, @NonNull BynHttpCallback callback) {
        if (this == instance) {
            new BynGoodsUtils(context).getGoodsFlashSaleItemsPost(page, time, callback);
            return;
        }
        this.callback = callback;
        FormBody.Builder params = new FormBody.Builder();
        // time is sent as given, together with the same mode value as the sale-times request and
        // the usual page fields.
        params.add("time", time);
        params.add("mode", String.valueOf(BynGoods.HAS_COUPON_1));
        params.add("page", String.valueOf(page));
        params.add("page_size", String.valueOf(BynGoods.PAGE_SIZE));
        getDataTask(BynGoods.GOODS_FLASH_SALE_ITEMS_ACTION, params);
    }

    /**
     * Each hook runs the base handling first and then forwards to this request's callback.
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
        // The status code and message the base class received reach the caller's callback
        // unchanged.
        super.onFailureCallback(statusCode, error_msg);
        callback.onFailureCallback(statusCode, error_msg);
    }

    @Override
    protected void onComplete() {
        // The caller's onComplete runs only after the base class's own completion handling has
        // returned.
        super.onComplete();
        callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        callback.onAuthorizationFailureCallback();
    }
}
