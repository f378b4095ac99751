/*
 * Paths for the v3 platform list and per-platform link calls, with the platform codes of BynLife
 * except the gas entry.
 */
package com.rennolix.tjp.biyingniao.utils.life.v3;

/**
 * 生活助手
 */
public class BynLifeV3 {
    public static final String LIFE_COUPON_PROMOTE = "/api/v3/popularize/platforms";// 领取免单券接口
    /**
     * Called by getLifeCouponPromoteUrlById with the form fields id and phone.
     */
    public static final String LIFE_COUPON_PROMOTE_URL = "/api/v3/popularize/cps";// 领取免单券接口
    public static final String MEITUAN_HOTEL = "101";// 美团酒店预订
    public static final String MEITUAN_TAKEOUT = "102";// 美团外卖
    public static final String MEITUAN_COUPONS = "104";// 美团卡卷充值
    public static final String DAZHONGDIANPING_COUPONS = "106";// 大众点评卡卷充值
    public static final String KFC = "120";// 肯德基点餐
    public static final String CTRIP = "122";// 携程
    public static final String QIANZHU = "123";

    public static final int PAGE_SIZE = 20;
}
