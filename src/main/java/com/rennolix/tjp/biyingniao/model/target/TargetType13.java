/*
 * Gathers fixed string keys in two families, unprefixed life_ keys (plus coupon_index and
 * mall_index) and v3-life_ keys, alongside one mutable path value. Every key value is distinct.
 * Nothing in the class compares path against any key, so that matching is left to callers.
 */
package com.rennolix.tjp.biyingniao.model.target;

public class TargetType13{

    /*----------V2生活版----------*/
    public static final String COUPON_INDEX = "coupon_index";

    /**
     * Like COUPON_INDEX, this key is a plain word rather than a life_ number.
     */
    public static final String MALL_INDEX = "mall_index";

    /**
     * QIANZHU, CTRIP and KFC use life_ numbers in the 120s, while GAS_STATION uses life_000.
     */
    public static final String QIANZHU = "life_123";

    public static final String CTRIP = "life_122";

    //肯德基
    public static final String KFC = "life_120";

    //加油站
    public static final String GAS_STATION = "life_000";

    //美团外卖优惠券
    public static final String MEITUAN_COUPONS = "life_104";

    //大众点评优惠券
    public static final String DAZHONGDIANPING_COUPONS = "life_106";

    /**
     * This shares a name root with V3_MEITUAN_TAKEOUT and V3_MEITUAN_TAKEOUT_2, but each is a
     * different string, so each version must be matched separately.
     */
    public static final String MEITUAN_TAKEOUT = "life_102";

    //美团酒店
    public static final String MEITUAN_HOTEL = "life_101";


    /*----------V3生活版----------*/

    //优惠券主页
    public static final String V3_COUPON_INDEX = "v3-life_1002";

    //Tmall Tester
    public static final String V3_TMALL_TESTER = "v3-life_111";

    //Tmall全球购
    public static final String V3_TMALL_GLOBAL_SALE = "v3-life_112";

    public static final String V3_TMALL_IMPORT_DATE = "v3-life_113";

    //天猫宠物
    public static final String V3_TMALL_PET = "v3-life_114";

    //天猫超市
    public static final String V3_TMALL_SUPERMARKET = "v3-life_115";

    public static final String V3_TPP = "v3-life_116";

    public static final String V3_TESTER = "v3-life_110";

    public static final String V3_ELM_5DISCOUNT = "v3-life_109";

    //炸鸡汉堡
    public static final String V3_FRIED_CHICKEN = "v3-life_108";

    /**
     * The v3 keys are not listed in numeric order, so find a value by searching for it rather than
     * by its position.
     */
    public static final String V3_MEITUAN_SECKILL = "v3-life_1106";

    //美团199美食
    public static final String V3_MEITUAN_199 = "v3-life_1105";

    //美团优选
    public static final String V3_MEITUAN_OPTIMIZATION = "v3-life_1104";

    //飞猪
    public static final String V3_FLIGGY = "v3-life_107";

    //百亿补贴
    public static final String V3_BILLIONS_SUBSIDIES = "v3-life_106";

    public static final String V3_BBT = "v3-life_105";

    public static final String V3_COUPON_INTERFACE = "v3-life_1004";

    public static final String V3_VICHY = "v3-life_1003";

    //VIP会员卡
    public static final String V3_VIP_CARD = "v3-life_1001";

    public static final String V3_FILM = "v3-life_1201";

    //VIP 特卖
    public static final String V3_VIP = "v3-life_1301";

    //美团酒店2
    public static final String V3_MEITUAN_HOTEL_2 = "v3-life_508";

    public static final String V3_ENJOY = "v3-life_507";

    //美团优惠券
    public static final String V3_MEITUAN_COUPONS = "v3-life_504";
    //大众点评优惠券
    public static final String V3_DIANPING_COUPONS = "v3-life_505";
    //美团外卖
    public static final String V3_MEITUAN_TAKEOUT = "v3-life_502";

    //水果超市
    public static final String V3_FRUITS_SUPERMARKET = "v3-life_506";

    //MGTV
    public static final String V3_MGTV = "v3-life_602";

    //IQiYi
    public static final String V3_IQIYI = "v3-life_601";

    public static final String V3_DIDI_FREIGHT = "v3-life_704";

    //滴滴出租车
    public static final String V3_DIDI_TAXI = "v3-life_703";
    //滴滴加油
    public static final String V3_DIDI_GAS_UP = "v3-life_702";
    //加油站
    public static final String V3_GAS_STATION = "v3-life_701";
    public static final String V3_ELM_FRUITS="v3-life_103";
    /**
     * v3-life_104 here and life_104 in MEITUAN_COUPONS share the same digits and differ only in
     * prefix, so matching on the number alone would mix them up; compare the whole string.
     */
    public static final String V3_ELM_OLD = "v3-life_104";
    //KFC
    public static final String V3_KFC = "v3-life_801";
    //Ctrip
    public static final String V3_CTRIP = "v3-life_901";
    // HotelPage
    public static final String V3_MEITUAN_HOTEL = "v3-life_1101";
    public static final String V3_MEITUAN_TAKEOUT_2 = "v3-life_1102";
    // 口碑
    public static final String V3_KOUBEI = "v3-life_102";
    // 饿了么
    public static final String V3_ELE = "v3-life_101";
    public static final String V3_SUNING = "v3-life_401";

    /**
     * path is the only instance state; it starts null and holds whatever setPath last stored, with
     * no check against the keys above.
     */
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
