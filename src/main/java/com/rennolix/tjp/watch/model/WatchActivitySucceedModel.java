/*
 * Holds five int values, one for each reward name that also appears in WatchActivityModel, with
 * plain getters, setters and a toString for logging. Each field starts at 0, and nothing checks
 * the range or sign of a value that is set.
 */
package com.rennolix.tjp.watch.model;

public class WatchActivitySucceedModel {

    /**
     * Unlike the coupon list in WatchActivityModel, coupon here is a single int.
     */
    private int coupon;
    private int pointBonus;
    private int loveBonus;
    private int balanceBonus;
    private int packetBonus;

    public int getCoupon() {
        return coupon;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public int getPointBonus() {
        return pointBonus;
    }

    public void setPointBonus(int pointBonus) {
        this.pointBonus = pointBonus;
    }

    public int getLoveBonus() {
        return loveBonus;
    }

    public void setLoveBonus(int loveBonus) {
        this.loveBonus = loveBonus;
    }

    public int getBalanceBonus() {
        return balanceBonus;
    }

    public void setBalanceBonus(int balanceBonus) {
        this.balanceBonus = balanceBonus;
    }

    public int getPacketBonus() {
        return packetBonus;
    }

    public void setPacketBonus(int packetBonus) {
        this.packetBonus = packetBonus;
    }

    @Override
    public String toString() {
        return "WatchActivitySucceedModel{" +
                "coupon=" + coupon +
                ", pointBonus=" + pointBonus +
                ", loveBonus=" + loveBonus +
                ", balanceBonus=" + balanceBonus +
                ", packetBonus=" + packetBonus +
                '}';
    }
}
