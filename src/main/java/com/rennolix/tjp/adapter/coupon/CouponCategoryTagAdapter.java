/*
 * Shows the brand-group names as a selectable tab list, with one row highlighted by a stored
 * index. Subclasses give each row's label through CouponCategoryTagInterface. The adapter styles
 * the row whose position equals that index and passes taps to the callback. A tap does not move
 * the highlight by itself, so the caller calls setTagId, which redraws every row, to change the
 * selection.
 */
package com.rennolix.tjp.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.List;

/**
 * 品牌分组
 */
public abstract class CouponCategoryTagAdapter<T> extends RecyclerView.Adapter<CouponCategoryTagAdapter.ViewHolder> implements CouponCategoryTagInterface {
    private Context mContext;
    private List<T> models;
    /**
     * Position of the highlighted row; starting at 0 means the first row is selected before any
     * tap.
     */
    private int tagId = 0;
    private ConnectCallback callback;

    public CouponCategoryTagAdapter(Context mContext, List<T> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(T model) {
        this.models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Redraws all rows so that both the old and the new selected row get their styling.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<T> getModels() {
        return models;
    }

    public void setModels(List<T> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_category_tag_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        viewHolder.couponCategoryName.setText(getName(position));
        // Both branches set the colour and the background because recycled holders keep the
        // styling of the row they showed before.
        if (tagId == position) {
            viewHolder.couponCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_22));
            viewHolder.itemLin.setBackgroundResource(R.drawable.icon_card_menu);
        } else {
            viewHolder.couponCategoryName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_23));
            viewHolder.itemLin.setBackground(null);
        }

        // The listener is always attached; with a null callback a tap does nothing.
        viewHolder.itemLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != callback) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLin;
        public TextView couponCategoryName;

        public ViewHolder(View itemView) {
            super(itemView);
            couponCategoryName = itemView.findViewById(R.id.couponCategoryName);
            itemLin = itemView.findViewById(R.id.itemLin);
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10dp at density 1.5 is 15 + 0.5 = 15.5, truncated to 15.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback<T> {
        void itemCallback(int position, T bean);
    }

}
