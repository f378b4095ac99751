/*
 * API paths, page sizes, sort values and has_coupon flags that the goods request classes read when
 * they build their fields. List, search, detail, similar-goods, album, share-post, favourite and
 * flash-sale requests each have their own path, and the per-mall classes pair these paths with
 * their own mall_id. The class keeps no state.
 */
package com.rennolix.tjp.biyingniao.utils.goods.v2;

public class BynGoods {
    /**
     * 商品.查询
     */
    public static final String GOODS_ITEM_ACTION = "/api/goods/items";

    /**
     * The JD, PDD and Taobao keyword searches use this path. Their plain, category and activity
     * lists go to GOODS_ITEM_ACTION.
     */
    public static final String GOODS_ITEM_BY_KEYWORD_ACTION = "/api/goods/search";

    /**
     * 商品.相似商品接口
     */
    public static final String GOODS_SIMILAR_ACTION = "/api/goods/similar_items";

    /**
     * 商品.查询商品详情
     */
    public static final String GOODS_DETAIL_ACTION = "/api/goods/detail";

    /**
     * 商品.查询专辑的商品信息
     */
    public static final String GOODS_ALBUM_ACTION = "/api/goods/album";

    /**
     * 商品.生成分享文案图
     */
    public static final String GOODS_GENERATE_POST_ACTION = "/api/goods/generate_post";

    /**
     * 商品.收藏商品
     */
    public static final String GOODS_COLLECT_ACTION = "/api/user/collect";

    /**
     * 商品.取消收藏商品
     */
    public static final String GOODS_COLLECT_CANCEL_ACTION = "/api/user/cancel_collect";

    /**
     * 商品.获取超级秒杀场次
     */
    public static final String GOODS_FLASH_SALE_TIMES_ACTION = "/api/goods/flash_sale_times";

    /**
     * 商品.获取超级秒杀的商品
     */
    public static final String GOODS_FLASH_SALE_ITEMS_ACTION = "/api/goods/flash_sale_items";

    /**
     * Sent as page_size by the album, flash-sale item and goods list requests. getGoodsSimilar
     * uses SIMILAR_PAGE_SIZE instead.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Fallback page_size for getGoodsSimilar when its pageSize argument is zero or negative.
     */
    public static final int SIMILAR_PAGE_SIZE = 10;

    public static final String SORT_SYNTHESIZE = "";//综合排序,点击排序按钮
    public static final String SORT_DISCOUNT_PRICE_DES = "discount_price_des";//价格降序,点击排序按钮
    public static final String SORT_DISCOUNT_PRICE_AES = "discount_price_asc";//价格升序,点击排序按钮
    public static final String SORT_MONTH_SALES_DES = "month_sales_des";//月销售降序,点击排序按钮
    public static final String SORT_MONTH_SALES_AES = "month_sales_asc";//月销售升序,点击排序按钮

    /**
     * 专辑商品排序，列表页筛选专辑时，不使用 sort 改用 album_sort 字段
     */
    public static final String ALBUM_SORT_SYNTHESIZE = "";//综合排序
    /**
     * getGoodsByAlbum sends these as album_sort. Their spellings differ from the matching SORT_
     * values, for example price_desc here against discount_price_des.
     */
    public static final String ALBUM_SORT_DISCOUNT_PRICE_DES = "price_desc";//券后价降序
    public static final String ALBUM_SORT_DISCOUNT_PRICE_AES = "price_asc";//券后价升序
    public static final String ALBUM_SORT_MONTH_SALES_DES = "sale_desc";//销量降序
    public static final String ALBUM_SORT_MONTH_SALES_AES = "sale_asc";//销量升序

    /**
     * 1:券后价小于原价,0:其他
     */
    public static final int HAS_COUPON_1 = 1;
    /**
     * The second getGoodsByAlbum overload sends one of these as has_coupon. HAS_COUPON_1 also
     * supplies the mode value of both flash-sale requests.
     */
    public static final int HAS_COUPON_0 = 0;
}
