/*
 * Read-only member profile and earnings summary, with getters only. The id and fan count are ints.
 * Every money amount is a String kept as received, so the amounts are displayed without parsing
 * and no arithmetic happens here.
 */
package com.rennolix.tjp.yunzhong.model.user;

/**
 * Description : 芸众会员信息数据对象(缓存在YzSpImp)
 */
public class YzUserModel {

    /**
     * Like every int field here, this is 0 when the response leaves it out.
     */
    private int id;
    private String name;
    private String avatar;
    private String phone;
    private String recommend_code;              //邀请码
    private int fans;                           //粉丝数
    /**
     * This amount and the four estimate and settlement amounts below are text; a caller that needs
     * to compare or sum them must parse them first.
     */
    private String balance_amount;              //余额
    private String today_pre_amount;            //今日预估
    private String this_month_pre_amount;       //本月预估
    private String last_month_pre_amount;       //上月预估
    private String last_month_settle_amount;    //上月结算
    /**
     * The flag and advertise_img_url are stored independently; nothing here clears the image when
     * the flag is 0.
     */
    private int is_advertise;                   //是否显示广告 0否
    private String advertise_img_url;           //广告图片

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public int getFans() {
        return fans;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public String getToday_pre_amount() {
        return today_pre_amount;
    }

    public String getThis_month_pre_amount() {
        return this_month_pre_amount;
    }

    public String getLast_month_pre_amount() {
        return last_month_pre_amount;
    }

    public String getLast_month_settle_amount() {
        return last_month_settle_amount;
    }

    public int getIs_advertise() {
        return is_advertise;
    }

    public String getAdvertise_img_url() {
        return advertise_img_url;
    }
}
