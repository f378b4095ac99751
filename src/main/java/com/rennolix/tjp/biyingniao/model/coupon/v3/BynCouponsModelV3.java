/*
 * One issued code's number, password, link and expiry, all plain strings exposed through getters
 * only.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.io.Serializable;

/**
 * v3 卡券订单发放的券码/卡密
 */
public class BynCouponsModelV3 implements Serializable {

    private String goods_number; // 卡号
    private String goods_password; // 卡密
    private String goods_link; // 兑换链接
    /**
     * The expiry is text as sent, not a parsed date, so comparing expiries needs parsing.
     */
    private String effective_time; // 有效期

    public String getGoods_number() {
        return goods_number;
    }

    public String getGoods_password() {
        return goods_password;
    }

    public String getGoods_link() {
        return goods_link;
    }

    public String getEffective_time() {
        return effective_time;
    }

}
