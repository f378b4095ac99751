/*
 * One coupon brand: a string id, a name, a logo image and a description, read through getters
 * only. The id is text, not a number.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

/**
 * 卡券品牌
 */
public class YzCouponBrandModel {

    private String id; // 品牌id
    private String name; // 品牌名称
    private String logo; // 品牌图标
    private String description; // 品牌描述

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getDescription() {
        return description;
    }

}
