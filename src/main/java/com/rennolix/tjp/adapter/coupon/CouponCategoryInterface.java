/*
 * Subclasses of CouponCategoryAdapter supply each group's name, its brands and its nested brand
 * adapter through these.
 */
package com.rennolix.tjp.adapter.coupon;

import java.util.List;

/**
 * 品牌分组
 */
public interface CouponCategoryInterface<T> {
    List<T> getBrand(int position);
    String getCouponCategoryName(int position);
    CouponBrandAdapter getCouponBrandAdapter(int position);
}
