/*
 * Request paths for the v3 search calls; BynSearchUtilsV3 passes each one to getDataTask as the
 * action for suggestions, goods search, hot words and deep search.
 */
package com.rennolix.tjp.biyingniao.utils.search.v3;

public class BynSearchV3 {

    /**
     * 获取搜索商品
     */
    public static final String SEARCH_ACTION = "/api/goods/search";

    /**
     * 获取热门搜索关键字
     */
    public static final String HOT_WORDS_ACTION = "/api/goods/hot_words";

    /**
     * 获取联想（输入关键词联动条目）
     */
    public static final String SEARCH_SUGGEST_ACTION = "/api/v3/goods/search_suggest";

    /**
     * 获取深度查询
     */
    public static final String DEEP_SEARCH_ACTION = "/api/v3/goods/deep_search";


}
