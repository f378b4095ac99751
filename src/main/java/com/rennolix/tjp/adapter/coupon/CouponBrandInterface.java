/*
 * Per-position accessors that CouponBrandAdapter calls to fill each brand tile.
 */
package com.rennolix.tjp.adapter.coupon;

/**
 * 品牌
 */
public interface CouponBrandInterface {
    String getLogo(int position);
    String getName(int position);
    String getDescription(int position);
}
