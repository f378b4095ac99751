/*
 * Shows a row of brand tiles, each with a logo, a name and a description line. Every tile is sized
 * to one fifth of the screen width, after 12dp of padding is taken off each side. Subclasses
 * supply the logo, name and description for each position through CouponBrandInterface. This class
 * owns the backing list, inflates the tile layout and passes taps to the optional callback with
 * the row index and its model.
 */
package com.rennolix.tjp.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;

import java.util.List;

/**
 * 品牌
 */
public abstract class CouponBrandAdapter<T> extends RecyclerView.Adapter<CouponBrandAdapter.ViewHolder> implements CouponBrandInterface {
    protected Context mContext;
    private ConnectCallback callback;
    private int tagId;
    private List<T> models;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Width in pixels given to every tile. On a 1080px screen at density 3, 12dp is 36px, so (1080
     * - 72) / 5 = 201.6, which is truncated to 201 when the layout params are built.
     */
    private float itemWidth;

    public CouponBrandAdapter(Context mContext, List<T> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        this.localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        this.itemWidth = ((localDisplayMetrics.widthPixels - (dip2px(mContext, 12) * 2)) / 5f);
    }

    /**
     * Appends to the backing list without notifying the adapter, so the caller must trigger a
     * refresh for the tile to appear.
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
     * Swaps the list reference only; the view is not refreshed here.
     */
    public void setModels(List<T> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_hot_brand_item_view, viewGroup, false);
        // Replaces the layout params from inflation so the tile takes the computed fixed width
        // while its height follows its content.
        view.setLayoutParams(new ConstraintLayout.LayoutParams((int) itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        viewHolder.couponBrandIcon.setImageURI(Uri.parse(getLogo(position)));
        viewHolder.couponBrandName.setText(getName(position));
        // When the description is empty or null, the name is shown again in its place.
        viewHolder.couponDesc.setText(TextUtils.isEmpty(getDescription(position)) ? getName(position) : getDescription(position));
        // Without a callback no click listener is attached, and the tile ignores taps.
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
        public SimpleDraweeView couponBrandIcon;
        public TextView couponBrandName;
        public TextView couponDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            couponBrandIcon = itemView.findViewById(R.id.couponBrandIcon);
            couponBrandName = itemView.findViewById(R.id.couponBrandName);
            couponDesc = itemView.findViewById(R.id.couponDesc);
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels with the screen density, adding 0.5 before truncation to round to
        // the nearest pixel; 12dp at density 2.75 gives 33 + 0.5 = 33.5, so 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback<T> {
        void itemCallback(int position, T model);
    }

}
