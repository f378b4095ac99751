/*
 * Lists the SKUs of one coupon as selectable image tiles. Each tile shows the SKU logo, or the
 * parent coupon's logo when the SKU has none. A tile also shows a status overlay when the SKU's
 * status is 2, and a check marker when its position equals the stored selected index. Taps go to
 * the callback with the SKU, and the check marker moves only when the caller calls setTagId, which
 * redraws every tile.
 */
package com.rennolix.tjp.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponModelV3;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponSkuModelV3;

import java.util.List;

/**
 * 券规格
 */
public class CouponSkuAdapter extends RecyclerView.Adapter<CouponSkuAdapter.ViewHolder> {
    protected Context mContext;
    /**
     * Parent coupon, used only to supply a fallback logo for SKUs that have none.
     */
    private BynCouponModelV3 bynCouponModelV3;
    private List<BynCouponSkuModelV3> models;
    /**
     * Selected SKU position; 0 means the first SKU shows as checked before any tap.
     */
    private int tagId = 0;
    private ConnectCallback callback;

    public CouponSkuAdapter(Context mContext, List<BynCouponSkuModelV3> models, BynCouponModelV3 bynCouponModelV3, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.bynCouponModelV3 = bynCouponModelV3;
        this.callback = callback;
    }

    /**
     * Appends without notifying the adapter; the caller must refresh the view.
     */
    public void addItem(BynCouponSkuModelV3 model) {
        this.models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynCouponSkuModelV3> getModels() {
        return models;
    }

    public void setModels(List<BynCouponSkuModelV3> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_sku_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // An empty or null SKU logo falls back to the coupon's logo, and either one passes through
        // BynUtils.getHttpsUrl before parsing.
        viewHolder.couponSkuIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(TextUtils.isEmpty(models.get(position).getLogo()) ? bynCouponModelV3.getLogo() : models.get(position).getLogo())));
        // Only status 2 shows the status overlay; every other value hides it with GONE.
        viewHolder.couponStatusLin.setVisibility(models.get(position).getStatus() == 2 ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the marker's space in the layout, so a tile keeps the
        // same size whether it is checked or not.
        viewHolder.couponCheckedLin.setVisibility(tagId == position ? View.VISIBLE : View.INVISIBLE);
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
        public SimpleDraweeView couponSkuIcon;
        public ConstraintLayout couponStatusLin;
        public ConstraintLayout couponCheckedLin;

        public ViewHolder(View itemView) {
            super(itemView);
            couponSkuIcon = itemView.findViewById(R.id.couponSkuIcon);
            couponStatusLin = itemView.findViewById(R.id.couponStatusLin);
            couponCheckedLin = itemView.findViewById(R.id.couponCheckedLin);
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 6dp at density 2.625 is 15.75 + 0.5 = 16.25, truncated to
        // 16.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, BynCouponSkuModelV3 model);
    }

}
