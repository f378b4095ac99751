/*
 * One coupon SKU with its prices, texts, status and delivery type, exposed through getters only.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.io.Serializable;

/**
 * v3 卡券规格（SKU）
 */
public class BynCouponSkuModelV3 implements Serializable {

    private int id; // 规格id
    private String name; // 规格名称
    private String logo; // 规格图标
    /**
     * All three prices are strings as received, so comparing or adding them needs parsing first.
     */
    private String face_price; // 官方价
    private String sale_price; // 售价
    private String cost_price; // 成本价
    /**
     * These texts hold HTML markup, so plain setText would show the tags.
     */
    private String instruction; // 使用说明（html）
    private String use_notice; // 购买须知（html）
    /**
     * An absent status or type reads 0, a value different from the codes noted here.
     */
    private int status; // 2 已下架
    private int type; // 1 直充 2 卡密

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getFace_price() {
        return face_price;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public String getInstruction() {
        return instruction;
    }

    public String getUse_notice() {
        return use_notice;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

}
