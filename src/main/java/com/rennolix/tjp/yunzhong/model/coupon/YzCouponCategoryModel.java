/*
 * One coupon category: its name and the brands listed under it, read through getters only. The
 * brand list may be null.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

import java.util.List;

/**
 * 卡券品牌分类
 */
public class YzCouponCategoryModel {

    private String name; // 分类名称
    private List<YzCouponBrandModel> brand; // 分类下的品牌

    public String getName() {
        return name;
    }

    public List<YzCouponBrandModel> getBrand() {
        return brand;
    }

}
