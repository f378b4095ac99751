/*
 * Supplies the name, description and logo that CouponBrandAdapter draws for each
 * YzCouponBrandModel row. The logo URL passes through BynUtils.getHttpsUrl. The list goes to the
 * superclass and is also kept here, so the getters can read typed models by position.
 */
package com.rennolix.tjp.yunzhong.adapter.coupon;

import android.content.Context;

import com.rennolix.tjp.adapter.coupon.CouponBrandAdapter;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponBrandModel;

import java.util.List;

public class YzCouponBrandAdapter extends CouponBrandAdapter {

    private List<YzCouponBrandModel> models;


    public YzCouponBrandAdapter(Context context, List<YzCouponBrandModel> list,
                                ConnectCallback callback) {
        super(context, list, callback);
        models = list;
    }

    @Override
    public String getName(int position) {
        return models.get(position).getName();
    }

    @Override
    public String getDescription(int position) {
        return models.get(position).getDescription();
    }

    @Override
    public String getLogo(int position) {
        return BynUtils.getHttpsUrl(models.get(position).getLogo());
    }
}
