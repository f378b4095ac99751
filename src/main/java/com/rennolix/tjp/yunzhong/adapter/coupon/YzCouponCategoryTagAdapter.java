/*
 * Gives CouponCategoryTagAdapter each tag's label from the name of a YzCouponCategoryModel. The
 * typed list is kept so positions map straight to models.
 */
package com.rennolix.tjp.yunzhong.adapter.coupon;

import android.content.Context;

import com.rennolix.tjp.adapter.coupon.CouponCategoryTagAdapter;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponCategoryModel;

import java.util.List;

public class YzCouponCategoryTagAdapter extends CouponCategoryTagAdapter {

    private List<YzCouponCategoryModel> models;


    public YzCouponCategoryTagAdapter(Context context, List<YzCouponCategoryModel> list,
                                   ConnectCallback callback) {
        super(context, list, callback);
        this.models = list;
    }

    @Override
    public String getName(int position) {
        return models.get(position).getName();
    }
}
