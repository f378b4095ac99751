/*
 * Holds route path strings for the app's screens as public constants, with no methods or state.
 * Every value has the form "/activity/<Name>", so all values share the one group segment
 * "activity" and differ only in the final name. Banner comments group the constants into general
 * screens, then the coupon, settings and goods modules. No two constants hold the same value, so
 * each path maps to exactly one constant.
 */
package com.rennolix.tjp.utils;

/**
 * Several screens come in a plain and a Yz-prefixed pair, such as ROUTER_ORDER_ACTIVITY and
 * ROUTER_YZ_ORDER_ACTIVITY, each with its own path. The string value, not the constant name, is
 * the route: ROUTER_ESSAY_LIST_ACTIVITY holds "/activity/RouterEssayListActivity" and
 * ROUTER_YZ_SHORT_VIDEO_ACTIVITY holds "/activity/RouterYzShortVideoActivity". A new route should
 * keep the "/activity/" prefix and use a name that no other constant holds.
 */
public class RouterUtils {

    /**
     * 首页
     */
    public static final String ROUTER_MAIN_ACTIVITY = "/activity/MainActivity";
    /**
     * Main screen path for the Yz variant, beside ROUTER_MAIN_ACTIVITY; the two values differ only
     * in the "Yz" prefix of the name.
     */
    public static final String ROUTER_YZ_MAIN_ACTIVITY = "/activity/YzMainActivity";


    /**
     * 分类界面
     */
    public static final String ROUTER_CATEGORY_ACTIVITY = "/activity/CategoryActivity";


    /**
     * 我的界面
     */
    public static final String ROUTER_MINE_ACTIVITY = "/activity/MineActivity";


    /**
     * 微小区界面
     */
    public static final String ROUTER_COMMUNITY_ACTIVITY = "/activity/CommunityActivity";


    /**
     * 搜索主页界面
     */
    public static final String ROUTER_SEARCH_MAIN_ACTIVITY = "/activity/SearchMainActivity";
    /**
     * 搜索详情页面
     */
    public static final String ROUTER_GOODS_LIST_BY_SEARCH_ACTIVITY = "/activity/GoodsListBySearchActivity";
    /**
     * 根据搜索到的栏目跳转分类商品列表
     */
    public static final String ROUTER_GOODS_LIST_BY_CATEGORY_ACTIVITY = "/activity/GoodsListByCategoryActivity";

    /**
     * 根据id跳转文章列表
     */
    public static final String ROUTER_ESSAY_LIST_BY_ID_ACTIVITY = "/activity/EssayListByIdActivity";

    /**
     * 订单页面
     */
    public static final String ROUTER_ORDER_ACTIVITY = "/activity/OrderActivity";
    /**
     * 云中订单页面
     */
    public static final String ROUTER_YZ_ORDER_ACTIVITY = "/activity/YzOrderActivity";

    /**
     * 商品详情界面
     */
    public static final String ROUTER_GOODS_INFO_ACTIVITY = "/activity/GoodsInfoActivity";

    /**
     * 文章详情界面
     */
    public static final String ROUTER_ESSAY_INFO_ACTIVITY = "/activity/EssayInfoActivity";

    /**
     * 短视频制作界面
     */
    public static final String ROUTER_YZ_SHORT_VIDEO_ACTIVITY = "/activity/RouterYzShortVideoActivity";

    /**
     * 健康界面
     */
    public static final String ROUTER_YZ_ROUTER_WATCH_ACTIVITY = "/activity/RouterYzRouterWatchActivity";

    /**
     * 文章列表H5界面
     */
    public static final String ROUTER_ESSAY_LIST_ACTIVITY = "/activity/RouterEssayListActivity";

    /**
     * 云中商学院文章列表
     */
    public static final String ROUTER_YZ_ESSAY_ACTIVITY = "/activity/YzEssayActivity";

    /**
     * 自购主页H5界面
     */
    public static final String ROUTER_YZ_SHOP_ACTIVITY = "/activity/RouterYzShopActivity";

    /**
     * H5界面
     */
    public static final String ROUTER_WEB_ACTIVITY = "/activity/RouterWebActivity";

    /**
     * 分享界面
     */
    public static final String ROUTER_SHARE_ACTIVITY = "/activity/ShareActivity";

    /**
     * 云中分享界面
     */
    public static final String ROUTER_YZ_SHARE_ACTIVITY = "/activity/YzShareActivity";



    /**
     * 分享商品界面
     */
    public static final String ROUTER_SHARE_GOODS_ACTIVITY = "/activity/ShareGoodsActivity";

    /**
     * 推广订单界面
     */
    public static final String ROUTER_YZ_PROMOTE_ORDER_ACTIVITY = "/activity/YzPromoteOrderActivity";

    /**
     * 消息界面
     */
    public static final String ROUTER_YZ_MESSAGE_ACTIVITY = "/activity/YzMessageActivity";
    /**
     * 云中我的海报界面
     */
    public static final String ROUTER_YZ_MY_POSTER_ACTIVITY = "/activity/YzMyPosterActivity";

    /**
     * 我的海报界面
     */
    public static final String ROUTER_MY_POSTER_ACTIVITY = "/activity/MyPosterActivity";

    /**
     * 我的收益界面
     */
    public static final String ROUTER_MY_EARNINGS_ACTIVITY = "/activity/MyEarningsActivity";

    /**
     * 云中我的收益界面
     */
    public static final String ROUTER_YZ_MY_EARNINGS_ACTIVITY = "/activity/YzMyEarningsActivity";

    /**
     * 云中提现界面
     */
    public static final String ROUTER_YZ_WITHDRAWAL_ACTIVITY = "/activity/YzWithdrawalActivity";

    /**
     * 优惠券列表
     */
    public static final String ROUTER_COUPON_LIST_ACTIVITY = "/activity/CouponListActivity";

    /**
     * 收藏列表
     */
    public static final String ROUTER_COLLECT_ACTIVITY = "/activity/CollectActivity";


    /**
     * 转让区
     */
    public static final String ROUTER_TRANSFORM_ACTIVITY = "/activity/TransformActivity";

    /**
     * 转链
     */
    public static final String ROUTER_AI_CHANGE_LINK_ACTIVITY = "/activity/AiChangeLinkActivity";

    /**
     * 粉丝
     */
    public static final String ROUTER_YZ_FANS_ACTIVITY = "/activity/YzFansActivity";


    /**
     * 随便看看
     */
    public static final String ROUTER_AI_SEARCH_ACTIVITY = "/activity/AiSearchActivity";

    /**
     * 随便看看 其他
     */
    public static final String ROUTER_AI_SEARCH_OTHER_ACTIVITY = "/activity/AiSearchOtherActivity";


    /**
     * 注销
     */
    public static final String ROUTER_CANCELLATION_ACTIVITY = "/activity/CancellationActivity";
    /**
     * 用户协议
     */
    public static final String ROUTER_USER_AGREEMENT_ACTIVITY = "/activity/UserAgreementActivity";
    /**
     * 隐私协议
     */
    public static final String ROUTER_PRIVACY_AGREEMENT_ACTIVITY = "/activity/PrivacyAgreementActivity";

    /**
     * 选择图片界面
     */
    public static final String ROUTER_YZ_WEB_ORC_IMAGE_ACTIVITY = "/activity/YzWebOrcImageActivity";

    /**
     * 云中登录界面
     */
    public static final String ROUTER_YZ_LOGIN_ACTIVITY = "/activity/YzLoginActivity";

    /**
     * 云中注册界面
     */
    public static final String ROUTER_YZ_REGISTER_ACTIVITY = "/activity/YzRegisterActivity";


    /**
     * 登录界面
     */
    public static final String ROUTER_LOGIN_ACTIVITY = "/activity/LoginActivity";

    /**
     * 注册界面
     */
    public static final String ROUTER_REGISTER_ACTIVITY = "/activity/RegisterActivity";


    /**
     * 广告页面
     */
    public static final String ROUTER_ADVERTISING_ACTIVITY = "/activity/AdvertisingActivity";

    /**
     * 启动页面
     */
    public static final String ROUTER_START_ACTIVITY = "/activity/StartActivity";




    /******************************************** 优惠券模块 **************************************************/



    /**
     * 优惠券首页
     */
    public static final String ROUTER_COUPON_INDEX_ACTIVITY = "/activity/CouponIndexActivity";
    /**
     * 优惠券详情
     */
    public static final String ROUTER_COUPON_INFO_ACTIVITY = "/activity/CouponInfoActivity";





    /******************************************** 设置模块 **************************************************/


    //设置页面
    public static final String ROUTER_SETTING_ACTIVITY = "/activity/SettingActivity";


    /******************************************** 商品模块 **************************************************/


    //闪购商品列表页面
    public static final String ROUTER_GOODS_LIST_BY_FLASH_SALES_ACTIVITY = "/activity/GoodsListByFlashSalesActivity";

    //商品图片页面
    public static final String ROUTER_GOODS_IMG_ACTIVITY = "/activity/GoodsImgActivity";

    //优惠券订单页面
    public static final String ROUTER_COUPON_ORDER_ACTIVITY = "/activity/CouponOrderActivity";

    //优惠券使用详情页面
    public static final String ROUTER_COUPON_USE_INFO_ACTIVITY = "/activity/CouponUseInfoActivity";

    //升级界面
    public static final String ROUTER_UPDATE_APP_ACTIVITY = "/activity/UpdateAppActivity";

    //目标界面
    public static final String ROUTER_TARGET_ACTIVITY = "/activity/TargetActivity";


}
