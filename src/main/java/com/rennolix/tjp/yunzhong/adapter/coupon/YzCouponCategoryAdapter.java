/*
 * Feeds CouponCategoryAdapter each category's name and brand list from YzCouponCategoryModel
 * entries. For each category, it builds a YzCouponBrandAdapter over that category's brands, using
 * the inherited context and callback.
 */
package com.rennolix.tjp.yunzhong.adapter.coupon;

import android.content.Context;

import com.rennolix.tjp.adapter.coupon.CouponBrandAdapter;
import com.rennolix.tjp.adapter.coupon.CouponCategoryAdapter;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponBrandModel;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponCategoryModel;

import java.util.List;

public class YzCouponCategoryAdapter extends CouponCategoryAdapter {

    private List<YzCouponCategoryModel> models;

    public YzCouponCategoryAdapter(Context context, List<YzCouponCategoryModel> list,
                                   CouponBrandAdapter.ConnectCallback callback) {
        super(context, list, callback);
        models = list;
    }


    @Override
    public String getCouponCategoryName(int position) {
        return models.get(position).getName();
    }

    @Override
    public List<YzCouponBrandModel> getBrand(int position) {
        return models.get(position).getBrand();
    }

    @Override
    public CouponBrandAdapter getCouponBrandAdapter(int position) {
        // A new brand adapter is built on every call; nothing here caches it.
        return new YzCouponBrandAdapter(mContext, models.get(position).getBrand(), callback);
    }
}
