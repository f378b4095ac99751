package com.rennolix.tjp.watch.model;

import java.io.Serializable;

/**
 * One coupon given by a live-room watch activity. Serializable because it travels inside
 * WatchActivityModel, which is passed whole between screens.
 */
public class WatchActivityCouponModel implements Serializable {

    /**
     * 券名称
     */
    private String coupon_name;
    /**
     * 赠送张数
     */
    private int coupon_several;

    /**
     * No setters: both fields hold only what was deserialized into them.
     */
    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_several() {
        return coupon_several;
    }
}
