/*
 * Declares the click events that decoration views report to their host. These are search-bar and
 * menu taps, recommendation links of three kinds (web URL, mini program, in-app target), the flash
 * sale "more" tap, product and coupon taps, and banner ads. Each method carries the item position
 * where needed plus the data the host uses to navigate.
 */
package com.rennolix.tjp.decoration.callback;

import android.widget.FrameLayout;

import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.decoration.view.goods.yz.data.GoodsDataModel;

public interface CPSCallback {

    void onCPSSearchViewConnectCallback(String type); //点击搜索框item回调

    void onCPSSearchViewCategoryConnectCallback(); //点击菜单-分类回调

    void onCPSSearchViewYzCategoryConnectCallback(); //点击搜索-分类回调

    void onCPSSearchViewMessageConnectCallback(); //点击菜单-消息回调

    void onCPSSearchViewQrConnectCallback(); //点击搜索-拍照功能回调


    void onCPSViewInternalLinkConnectCallback(int position, String url); //点击每日推荐item回调


    void onCPSViewMiniAppConnectCallback(int position, String miniId, String miniRoute); //点击每日推荐item回调

    /**
     * DecorationBaseFragment uses is_login == 1 to require a login before opening the target, and
     * it forwards is_auth, param_value and key.
     */
    void onCPSViewAppConnectCallback(int position, String key , int is_auth, int is_login, Object param_value); //点击每日推荐item回调


    void onCPSSimpleGraphViewTaskCenterConnectCallback(int position); //单图文-点击任务中心回调


    void onCPSFlashSalesViewConnectCallback(); //点击限时秒杀-查看更多回调

    void onYzGoodsConnectCallback(int position, GoodsDataModel goodsDataModel);

    void onCPSBynGoodsConnectCallback(int position , BynGoodsModelV3 goodsModelV3); //点击首页-商品回调
    void onCPSBynCouponConnectCallback(int position , BynCouponModelV3 couponModelV3); //点击首页-优惠券回调


    void onCPSBannerAdvConnectCallback(String key, String value , FrameLayout adBannerView); //点击首页-广告位回调
}
