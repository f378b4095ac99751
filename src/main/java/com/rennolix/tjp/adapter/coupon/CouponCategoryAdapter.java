/*
 * Lists brand groups, each row showing a group name above a nested five-column grid of brand
 * tiles. Subclasses implement CouponCategoryInterface to give each position its name and a ready
 * CouponBrandAdapter. This class installs that adapter into the row's inner RecyclerView on every
 * bind. The callback is protected so subclasses can hand it to the brand adapters they build, and
 * taps on tiles then reach the same listener.
 */
package com.rennolix.tjp.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.order.YzOrderModel;

import java.util.List;

/**
 * 品牌分组
 */
public abstract class CouponCategoryAdapter<T> extends RecyclerView.Adapter<CouponCategoryAdapter.ViewHolder> implements CouponCategoryInterface {
    protected Context mContext;
    /**
     * Callback for the nested brand adapters rather than for group rows; this class sets no click
     * listener on a group row itself.
     */
    protected CouponBrandAdapter.ConnectCallback callback;
    private int tagId;
    private List<T> models;

    public CouponCategoryAdapter(Context mContext, List<T> models, CouponBrandAdapter.ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends without notifying the adapter; the caller must refresh the view.
     */
    public void addItem(T model) {
        this.models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<T> getModels() {
        return models;
    }

    /**
     * Replaces the list reference without refreshing the view.
     */
    public void setModels(List<T> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_category_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        viewHolder.couponCategoryName.setText(getCouponCategoryName(position));

        // Sets the inner grid visible on every bind, whatever visibility the inflated layout or an
        // earlier bind left.
        viewHolder.couponBrandRecyclerView.setVisibility(View.VISIBLE);
        // The holder stores the brand adapter the subclass returns for this position; a new layout
        // manager and this adapter are installed every time the row binds.
        viewHolder.couponBrandAdapter = getCouponBrandAdapter(position);
        // Five columns match the one-fifth tile width that CouponBrandAdapter computes, so the
        // tiles fill each grid line.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 5);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        viewHolder.couponBrandRecyclerView.setLayoutManager(layoutManager);
        viewHolder.couponBrandRecyclerView.setAdapter(viewHolder.couponBrandAdapter);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder<T> extends RecyclerView.ViewHolder {
        public LinearLayout itemLin;
        public TextView couponCategoryName;
        public RecyclerView couponBrandRecyclerView;
        public CouponBrandAdapter couponBrandAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            itemLin = itemView.findViewById(R.id.itemLin);
            couponCategoryName = itemView.findViewById(R.id.couponCategoryName);
            couponBrandRecyclerView = itemView.findViewById(R.id.couponBrandRecyclerView);
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds dp times density to the nearest pixel; 4dp at density 3 gives 12 + 0.5 = 12.5,
        // truncated to 12.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, YzOrderModel yzOrderModel);
    }

}
