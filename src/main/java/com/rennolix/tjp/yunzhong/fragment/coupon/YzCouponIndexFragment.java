/*
 * Uses the parent coupon index fragment unchanged, adding no members.
 */
package com.rennolix.tjp.yunzhong.fragment.coupon;

import com.rennolix.tjp.fragment.coupon.CouponIndexFragment;

public class YzCouponIndexFragment extends CouponIndexFragment {
}
