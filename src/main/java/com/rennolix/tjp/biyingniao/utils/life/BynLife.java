/*
 * Request path for the life coupon call, the codes of the life platforms, and a page size.
 */
package com.rennolix.tjp.biyingniao.utils.life;

/**
 * 生活助手
 */
public class BynLife {
    public static final String LIFE_COUPON_PROMOTE = "/api/goods/life_coupon_promote";// 领取免单券接口
    /**
     * Codes are strings, so leading zeros such as those of GAS_STATION are kept as written.
     */
    public static final String GAS_STATION = "000";// 燃气加油
    public static final String MEITUAN_HOTEL = "101";// 美团酒店预订
    public static final String MEITUAN_TAKEOUT = "102";// 美团外卖
    public static final String MEITUAN_COUPONS = "104";// 美团卡卷充值
    public static final String DAZHONGDIANPING_COUPONS = "106";// 大众点评卡卷充值
    public static final String KFC = "120";// 肯德基点餐
    public static final String CTRIP = "122";// 携程
    public static final String QIANZHU = "123";

    public static final int PAGE_SIZE = 20;
}
