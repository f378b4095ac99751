package com.rennolix.tjp.decoration.config;

/**
 * Maps component keys sent with the decoration data to adapter view types.
 */
public class DecorationConfig {
    /**
     * Ordinals of these constants serve as RecyclerView view types; add new entries at the end so
     * existing numbers stay the same.
     */
    public enum ITEM_TYPE {
        TYPE_DEFAULT,
        TYPE_CPS_TOP_MENU,//顶部菜单
        TYPE_CPS_SEARCH,//搜索框
        TYPE_CPS_RECOMMEND,//每日推荐
        TYPE_CPS_TITLE,//标题
        TYPE_CPS_FLASH_SALES,//限时秒杀
        TYPE_CPS_BLANK,//辅助空白
        TYPE_CPS_LINE,//辅助线
        TYPE_CPS_SIMPLE_GRAPH,//单图文
        TYPE_CPS_CUBE,//魔方
        TYPE_CPS_SLIDESHOW,//幻灯片
        TYPE_CPS_GOODS,//商品列表
        TYPE_CPS_BUTTON,//购买面板
        TYPE_CPS_NOTICE,//公告
        TYPE_CPS_SUSPEND_BUTTON,//底部导航
        TYPE_KEY_YZ_GOODS,//有赞-商品列表
        TYPE_KEY_CPS_BANNER_ADV//广告位
    }

    /**
     * Keys are matched with exact, case-sensitive string equality against each model's component
     * key.
     */
    public static final String KEY_CPS_TOP_MENU = "U_topmenu"; // CPS - 顶部菜单
    public static final String KEY_CPS_SEARCH = "U_cpsappsearch"; // CPS - 搜索框
    public static final String KEY_CPS_RECOMMEND = "U_todayrecommend"; // CPS - 每日推荐
    public static final String KEY_CPS_TITLE = "U_title"; // CPS - 标题
    public static final String KEY_CPS_FLASH_SALES = "U_cpsrush"; // CPS - 限时秒杀
    public static final String KEY_CPS_BLANK = "U_blank"; // CPS - 辅助空白
    public static final String KEY_CPS_LINE = "U_line"; // CPS - 辅助线
    public static final String KEY_CPS_SIMPLE_GRAPH = "U_simplegraph"; // CPS - 单图文
    public static final String KEY_CPS_CUBE = "U_cube"; // CPS - 魔方
    public static final String KEY_CPS_SLIDESHOW = "U_slideshow"; // CPS - 幻灯片
    public static final String KEY_CPS_GOODS = "U_goodscpslist"; // CPS - 商品列表
    public static final String KEY_CPS_BUTTON = "U_button"; // CPS - 购买面板
    public static final String KEY_CPS_NOTICE = "U_notice"; // CPS - 公告
    public static final String KEY_CPS_SUSPEND_BUTTON = "U_suspendbutton"; // CPS - 底部导航

    public static final String KEY_CPS_BANNER_ADV = "U_banneradv"; // CPS - 广告位


    /**
     * Note this key has no CPS prefix, unlike the other keys.
     */
    public static final String KEY_YZ_GOODS = "U_goods"; // 有赞-商品列表
}
