/*
 * Wraps the coupon endpoints: home page, placing and paying orders, the order list, coupons by
 * brand, and coupon details. The shared instance from getInstance only acts as a factory. Each
 * request method builds a fresh instance through newTask with the callback already set, fills a
 * form, and calls getDataTask on that instance. The overrides on that instance then pass the base
 * class's callbacks on to it.
 */
package com.rennolix.tjp.yunzhong.utils.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.rennolix.tjp.yunzhong.model.YzBaseModel;
import com.rennolix.tjp.yunzhong.utils.YzHttpCallback;
import com.rennolix.tjp.yunzhong.utils.base.YzBaseApiUtils;

import okhttp3.FormBody;

public class YzCouponUtils extends YzBaseApiUtils {

    // 当前类的对象
    private static YzCouponUtils instance;

    /**
     * Each request runs on its own instance, so this holds the callback of that one request.
     */
    private YzHttpCallback callback;

    @SuppressLint("CommitPrefEdits")
    private YzCouponUtils(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Made once from the first Context given. Later contexts are ignored.
     */
    public static YzCouponUtils getInstance(Context context) {
        if (instance == null) {
            instance = new YzCouponUtils(context);
        }
        return instance;
    }

    /**
     * Setting the callback here, before the caller sends anything, guarantees the overrides find
     * it when the response arrives. It also means no this == instance check is needed, unlike the
     * other utilities.
     */
    private YzCouponUtils newTask(YzHttpCallback callback) {
        YzCouponUtils task = new YzCouponUtils(context);
        task.callback = callback;
        return task;
    }

    /**
     * 获取爱淘宝等首页接口
     *
     */
    public synchronized void getCouponIndex(@NonNull YzHttpCallback callback) {
        // A separate instance per request, because the forwarding overrides read its callback field.
        YzCouponUtils task = newTask(callback);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("yz_token", yzSpImp.getToken());
        // The request goes through task and not this, so the response reaches the overrides of
        // task, which hold this request's callback.
        task.getDataTask(YzCoupon.COUPON_INDEX_ACTION, builder);
    }

    /**
     * 券王交易提交订单
     *
     */
    public synchronized void couponPlaceOrder(int goodsId, int skuId, int count, String telNumber,
                                              String facePrice, String salePrice, String preferentialPrice,
                                              @NonNull YzHttpCallback callback) {
        // Runs on its own instance so earlier requests keep their callbacks.
        YzCouponUtils task = newTask(callback);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("goods_id", String.valueOf(goodsId));
        builder.add("sku_id", String.valueOf(skuId));
        builder.add("count", String.valueOf(count));// 购买数量
        // A null or empty number is sent as an empty field instead of passing null to the builder.
        builder.add("recharge_number", TextUtils.isEmpty(telNumber) ? "" : telNumber);// 充值号码，可以为空
        builder.add("face_price", facePrice);// 商品总面额
        builder.add("sale_price", salePrice);// 商品总售价
        // The preferential price goes out under the key cost_price. Like the two prices above it,
        // it is sent as the caller's string without changes.
        builder.add("cost_price", preferentialPrice);// 商品总优惠金额
        builder.add("yz_token", yzSpImp.getToken());
        task.getDataTask(YzCoupon.COUPON_PLACE_ORDER_ACTION, builder);
    }

    /**
     * 券王交易支付订单
     */
    public synchronized void couponPayOrder(String orderNo, @NonNull YzHttpCallback callback) {
        YzCouponUtils task = newTask(callback);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("order_no", orderNo);
        // The status is always sent as the fixed value "success". No argument controls it.
        builder.add("status", "success");
        builder.add("yz_token", yzSpImp.getToken());
        task.getDataTask(YzCoupon.COUPON_PAY_ORDER_ACTION, builder);
    }

    /**
     * 券王订单列表
     */
    public synchronized void getCouponOrderList(int page, @NonNull YzHttpCallback callback) {
        YzCouponUtils task = newTask(callback);
        FormBody.Builder builder = new FormBody.Builder();
        // The page number is sent as its decimal string.
        builder.add("page", String.valueOf(page));
        builder.add("yz_token", yzSpImp.getToken());
        task.getDataTask(YzCoupon.COUPON_ORDER_LIST_ACTION, builder);
    }

    /**
     * 券王 通过品牌id查询券列表
     */
    public synchronized void getCouponListByBrandId(int id, @NonNull YzHttpCallback callback) {
        YzCouponUtils task = newTask(callback);
        FormBody.Builder builder = new FormBody.Builder();
        // Brand id 7, for example, is sent as "7".
        builder.add("id", String.valueOf(id));
        builder.add("yz_token", yzSpImp.getToken());
        task.getDataTask(YzCoupon.COUPON_LIST_BY_BRAND_ID, builder);
    }

    /**
     * 券王 通过id查询券详情
     */
    public synchronized void getCouponInfoById(int id, @NonNull YzHttpCallback callback) {
        YzCouponUtils task = newTask(callback);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("id", String.valueOf(id));
        builder.add("yz_token", yzSpImp.getToken());
        // This uses the same pattern as the other request methods: a per-request instance, then
        // getDataTask with the coupon detail action.
        task.getDataTask(YzCoupon.COUPON_BY_ID, builder);
    }


    @Override
    protected void onSuccessCallback(String data) {
        super.onSuccessCallback(data);
        // Base handling runs first, then the result goes to this request's callback.
        this.callback.onSuccessCallback(data);
    }

    @Override
    protected void onSuccessCallback(String data, YzBaseModel baseModel) {
        super.onSuccessCallback(data, baseModel);
        // Base handling runs before the caller is notified. The three overrides below do the same.
        this.callback.onSuccessCallback(data, baseModel);
    }

    @Override
    protected void onFailureCallback(int error, String msg) {
        super.onFailureCallback(error, msg);
        this.callback.onFailureCallback(error, msg);
    }

    @Override
    protected void onComplete() {
        super.onComplete();
        this.callback.onComplete();
    }

    @Override
    protected void onAuthorizationFailureCallback() {
        super.onAuthorizationFailureCallback();
        this.callback.onAuthorizationFailureCallback();
    }

}
