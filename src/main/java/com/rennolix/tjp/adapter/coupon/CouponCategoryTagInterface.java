/*
 * Supplies the label text for each tab row of CouponCategoryTagAdapter.
 */
package com.rennolix.tjp.adapter.coupon;

/**
 * 品牌分组
 */
public interface CouponCategoryTagInterface {
    String getName(int position);
}
