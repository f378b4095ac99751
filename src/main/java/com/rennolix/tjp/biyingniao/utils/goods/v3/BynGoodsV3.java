/*
 * Holds the constants that the goods helpers in this package share: page sizes, two sets of sort
 * keys, coupon flags, and the endpoint paths the helpers pass as the action to the base request
 * methods. Nothing here holds state; every member is a static final value.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v3;

public class BynGoodsV3 {

    /**
     * Sent as page_size by every list request in these helpers except getGoodsSimilar.
     */
    public static final int PAGE_SIZE = 20;                                     //每页条数
    /**
     * Album sort keys, sent as album_sort. The SORT_* set below spells the same orders
     * differently, for example price_asc versus discount_price_asc, and ends its descending keys
     * in des rather than desc.
     */
    public static final String ALBUM_SORT_SYNTHESIZE = "";                     //专辑排序-综合
    public static final String ALBUM_SORT_DISCOUNT_PRICE_AES = "price_asc";     //专辑排序-券后价升序
    public static final String ALBUM_SORT_DISCOUNT_PRICE_DES = "price_desc";    //专辑排序-券后价降序
    public static final String ALBUM_SORT_MONTH_SALES_AES = "sale_asc";         //专辑排序-销量升序
    public static final String ALBUM_SORT_MONTH_SALES_DES = "sale_desc";        //专辑排序-销量降序

    /**
     * getGoodsByAlbum checks only for HAS_COUPON_1, sending "true" for it and "false" for
     * HAS_COUPON_0 or any other int.
     */
    public static final int HAS_COUPON_0 = 0;      //未领劵
    public static final int HAS_COUPON_1 = 1;      //已领劵

    public static final String SORT_SYNTHESIZE = "";                           //排序-综合
    public static final String SORT_DISCOUNT_PRICE_AES = "discount_price_asc";  //排序-券后价升序
    public static final String SORT_DISCOUNT_PRICE_DES = "discount_price_des";  //排序-券后价降序
    public static final String SORT_MONTH_SALES_AES = "month_sales_asc";        //排序-销量升序
    public static final String SORT_MONTH_SALES_DES = "month_sales_des";        //排序-销量降序

    /**
     * Used by getGoodsSimilar only when the caller's pageSize is 0 or negative.
     */
    public static final int SIMILAR_PAGE_SIZE = 10;               //宝贝相似每页条数

    /**
     * API接口
     */
    public static final String TB_GOODS_ITEM_BY_KEYWORD_ACTION = "/api/v3/goods/tb/search";      //根据keyword获取淘宝商品数据(物料)
    public static final String TB_GOODS_ITEM_BY_CATEGORY_ID_ACTION = "/api/v3/goods/bycid";      //根据类目ID获取淘宝商品数据
    public static final String TB_GOODS_ITEM_BY_MATERIAL_ID_ACTION = "/api/v3/goods/tb/matter";  //根据选品ID获取淘宝商品数据(选品详情)
    public static final String TB_GOODS_ITEM_BY_ACTIVITY_TYPE_ACTION = "/api/v3/goods/tb/own";   //获取淘宝联盟自家活动商品数据
    public static final String GOODS_SIMILAR_ACTION = "/api/v3/goods/tb/similar";               //宝贝相似
    /**
     * This path, and the generate-post, collect and flash-sale paths below, lack the /v3 segment
     * that the others carry.
     */
    public static final String GOODS_ITEM_BY_KEYWORD_ACTION = "/api/goods/search";   //根据keyword获取淘宝\京东\拼多多折合商品数据
    /**
     * Shared by the JD, Pinduoduo and Taobao helpers, each of which sends its own MALL_ID as
     * platform_id.
     */
    public static final String GOODS_DETAIL_ACTION = "/api/v3/goods/detail";         //获取Item商品数据\类型
    public static final String GOODS_ALBUM_ACTION = "/api/v3/goods/album/detail_full"; //获取专辑商品列表
    public static final String ALBUM_LIST_ACTION = "/api/v3/goods/album/list";  //获取专辑列表
    public static final String GOODS_GENERATE_POST_ACTION = "/api/goods/generate_post";  //生成海报
    public static final String GOODS_COLLECT_ACTION = "/api/user/collect";              //收藏商品
    public static final String GOODS_COLLECT_CANCEL_ACTION = "/api/user/cancel_collect";//取消收藏商品
    public static final String GOODS_FLASH_SALE_TIMES_ACTION = "/api/goods/flash_sale_times";  //限时秒杀api
    public static final String GOODS_FLASH_SALE_ITEMS_ACTION = "/api/goods/flash_sale_items";  //限时秒条目api

    public static final String GOODS_PROMOTE_URL_ACTION = "/api/v3/goods/item_promote";         //淘宝商品数据api(推广链接\二合一\卖领)
    /**
     * Shared by the JD and Taobao helpers, which send their MALL_ID as activity_type.
     */
    public static final String ACTIVITY_PROMOTE_ACTION = "/api/v3/goods/activity_promote";         //活动推广链接api

    public static final String PDD_GOODS_ITEM_ACTION = "/api/v3/goods/pdd/recommend";             //获取拼多多商品推荐接口
    public static final String PDD_GOODS_ITEM_BY_KEYWORD_ACTION = "/api/v3/goods/pdd/search";     //根据keyword获取拼多多商品数据
    public static final String PDD_GOODS_ITEM_TOP_ACTION = "/api/v3/goods/pdd/top";      //获取拼多多商品TOP数据


    public static final String JD_GOODS_ITEM_ACTION = "/api/v3/goods/jd/jf";             //获取京东商品推荐接口
    public static final String JD_GOODS_ITEM_BY_KEYWORD_ACTION = "/api/v3/goods/jd/search";     //根据keyword获取京东商品数据

}
