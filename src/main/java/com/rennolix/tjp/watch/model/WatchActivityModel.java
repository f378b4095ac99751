/*
 * Holds one activity's settings as plain get/set state: a live time string, four bonus amounts
 * kept as strings, a coupon list, an int activity id and three display-name strings. No method
 * reads or checks another field. Each setter stores what it is given, and toString joins every
 * field into one line for logging.
 */
package com.rennolix.tjp.watch.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class implements Serializable, Java serialization writes every non-transient field,
 * including the coupon list. The default serial version id is computed from the class shape, so
 * adding or removing a field changes it.
 */
public class WatchActivityModel implements Serializable {

    private String liveTime;
    /**
     * The bonus amounts are strings here, while WatchActivitySucceedModel holds the same four
     * bonus names as ints. Moving a value from one to the other therefore needs parsing.
     */
    private String pointBonus;
    private String loveBonus;
    private String balanceBonus;
    private String packetBonus;
    /**
     * Stays null until setCoupon is called. The setter keeps the caller's list rather than a copy,
     * so later changes to that list show through getCoupon.
     */
    private List<WatchActivityCouponModel> coupon;

    /**
     * 活动id
     */
    private int activity_id;

    /**
     * 积分名称字段
     */
    private String credit1_name;
    /**
     * 余额名称字段
     */
    private String credit2_name;
    /**
     * 心分名称字段
     */
    private String love_name;

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }

    public List<WatchActivityCouponModel> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<WatchActivityCouponModel> coupon) {
        this.coupon = coupon;
    }

    public String getPointBonus() {
        return pointBonus;
    }

    public void setPointBonus(String pointBonus) {
        this.pointBonus = pointBonus;
    }

    public String getLoveBonus() {
        return loveBonus;
    }

    public void setLoveBonus(String loveBonus) {
        this.loveBonus = loveBonus;
    }

    public String getBalanceBonus() {
        return balanceBonus;
    }

    public void setBalanceBonus(String balanceBonus) {
        this.balanceBonus = balanceBonus;
    }

    public String getPacketBonus() {
        return packetBonus;
    }

    public void setPacketBonus(String packetBonus) {
        this.packetBonus = packetBonus;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public String getCredit1_name() {
        return credit1_name;
    }

    public void setCredit1_name(String credit1_name) {
        this.credit1_name = credit1_name;
    }

    public String getCredit2_name() {
        return credit2_name;
    }

    public void setCredit2_name(String credit2_name) {
        this.credit2_name = credit2_name;
    }

    public String getLove_name() {
        return love_name;
    }

    public void setLove_name(String love_name) {
        this.love_name = love_name;
    }

    @Override
    public String toString() {
        // Prints coupon second, out of declaration order. A null field shows as the word null, and
        // activity_id shows 0 when it was never set.
        return "WatchActivityModel{" +
                "liveTime='" + liveTime + '\'' +
                ", coupon=" + coupon +
                ", pointBonus='" + pointBonus + '\'' +
                ", loveBonus='" + loveBonus + '\'' +
                ", balanceBonus='" + balanceBonus + '\'' +
                ", packetBonus='" + packetBonus + '\'' +
                ", activity_id=" + activity_id +
                ", credit1_name='" + credit1_name + '\'' +
                ", credit2_name='" + credit2_name + '\'' +
                ", love_name='" + love_name + '\'' +
                '}';
    }
}
