/*
 * Lists coupons, each row showing the coupon logo, its name, the sale price, the official face
 * price and a brand icon. Unlike the abstract brand adapters, it reads BynCouponModelV3 fields
 * directly and takes both prices from the coupon's first SKU. The brand icon comes from the
 * brandIcon string given at construction when that string is non-empty, and otherwise from the
 * coupon's own logo. Taps go to the callback with the row index and the coupon model.
 */
package com.rennolix.tjp.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponSkuModelV3;

import java.util.List;

/**
 * 券列表
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    protected Context mContext;
    private ConnectCallback callback;
    private int tagId;
    private List<BynCouponModelV3> models;
    /**
     * One icon address shared by every row; an empty or null value makes each row use its coupon's
     * logo instead.
     */
    private String brandIcon;

    public CouponListAdapter(Context mContext, List<BynCouponModelV3> models, String brandIcon, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.brandIcon = brandIcon;
        this.callback = callback;
    }

    /**
     * Appends without notifying the adapter; the caller must refresh for the row to appear.
     */
    public void addItem(BynCouponModelV3 model) {
        this.models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynCouponModelV3> getModels() {
        return models;
    }

    /**
     * Replaces the list reference without refreshing the view.
     */
    public void setModels(List<BynCouponModelV3> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // Image addresses pass through BynUtils.getHttpsUrl before being parsed into a Uri for the
        // drawee view.
        viewHolder.couponIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getLogo())));
        viewHolder.couponName.setText(models.get(position).getName());
        // Expects every coupon to carry at least one SKU, because prices are read from index 0;
        // the element is cast to BynCouponSkuModelV3 to reach its price getters.
        viewHolder.couponSalePrice.setText("¥" + ((BynCouponSkuModelV3) models.get(position).getSkus().get(0)).getSale_price());
        // Prefixes the face price with the label meaning official price.
        viewHolder.couponFacePrice.setText("官方价¥" + ((BynCouponSkuModelV3) models.get(position).getSkus().get(0)).getFace_price());

        // TextUtils.isEmpty treats null and the empty string alike, so either one falls back to
        // the coupon's logo.
        if (!TextUtils.isEmpty(brandIcon)) {
            viewHolder.couponBrandIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(brandIcon)));
        } else {
            viewHolder.couponBrandIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getLogo())));
        }

        // With no callback, rows get no click listener.
        if (null != callback)
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemCallback(position, models.get(position));
                }
            });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView couponIcon;
        public SimpleDraweeView couponBrandIcon;
        public TextView couponName;
        public TextView couponSalePrice;
        public TextView couponFacePrice;

        public ViewHolder(View itemView) {
            super(itemView);

            couponIcon = itemView.findViewById(R.id.couponIcon);
            couponBrandIcon = itemView.findViewById(R.id.couponBrandIcon);
            couponName = itemView.findViewById(R.id.couponName);
            couponSalePrice = itemView.findViewById(R.id.couponSalePrice);
            couponFacePrice = itemView.findViewById(R.id.couponFacePrice);
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels rounded to the nearest pixel: 8dp at density 2 is 16 + 0.5 = 16.5,
        // truncated to 16.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, BynCouponModelV3 model);
    }

}
