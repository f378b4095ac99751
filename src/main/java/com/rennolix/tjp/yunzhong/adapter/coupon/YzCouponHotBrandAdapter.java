/*
 * Reuses YzCouponBrandAdapter unchanged, so hot brands show the same name, description and https
 * logo.
 */
package com.rennolix.tjp.yunzhong.adapter.coupon;

import android.content.Context;

import com.rennolix.tjp.adapter.coupon.CouponBrandAdapter;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponBrandModel;

import java.util.List;

public class YzCouponHotBrandAdapter extends YzCouponBrandAdapter {

    public YzCouponHotBrandAdapter(Context context, List<YzCouponBrandModel> list,
                                   CouponBrandAdapter.ConnectCallback callback) {
        super(context, list, callback);
    }
}
