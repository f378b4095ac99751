/*
 * Groups two lists for a coupon index, categories and a hot list typed as brand models; both are
 * held by reference with no defaults, so each getter returns null until its setter runs.
 */
package com.rennolix.tjp.yunzhong.model.coupon;

import java.util.List;

public class YzCouponIndexModel {
    private List<YzCouponCategoryModel> category;
    private List<YzCouponBrandModel> hot;

    public List<YzCouponBrandModel> getHot() {
        return hot;
    }

    public void setHot(List<YzCouponBrandModel> hot) {
        this.hot = hot;
    }

    public List<YzCouponCategoryModel> getCategory() {
        return category;
    }

    public void setCategory(List<YzCouponCategoryModel> category) {
        this.category = category;
    }

    @Override
    public String toString() {
        return "YzCouponIndexModel{" +
                "category=" + category +
                ", hot=" + hot +
                '}';
    }
}
