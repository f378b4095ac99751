/*
 * RecyclerView adapter for the flash-sales time-slot tabs: each item shows a slot's time and
 * description, and its width is a third of the screen width minus a fixed margin. Items with
 * is_active == 1 get a highlighted background and text colors and the others a transparent one,
 * with optional color strings overriding the built-in resources. Clicks hand the position and
 * model back through ConnectCallback.
 */
package com.rennolix.tjp.decoration.view.sales.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.sales.data.AppData;

import java.util.List;

public class CPSFlashSalesTitleAdapter extends RecyclerView.Adapter<CPSFlashSalesTitleAdapter.ViewHolder> {
    private ConnectCallback callback;
    private List<AppData> models;
    private Context mContext;
    /**
     * -1 until an active item is bound; after that it holds the position of the most recently
     * bound active item.
     */
    private int tagId = -1;
    private float itemWidth;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Empty means use the drawable as it is and the color resources. A non-empty value must be a
     * string Color.parseColor accepts, or binding throws IllegalArgumentException.
     */
    private String bgFlashSalesColor = "";
    private String textFlashSalesColor = "";
    private String textFlashSalesDefaultColor = "";


    public CPSFlashSalesTitleAdapter(Context context, List<AppData> items, ConnectCallback itemClick) {
        this.mContext = context;
        this.models = items;
        this.callback = itemClick;
        // Display metrics are read once here and reused for each item width in onCreateViewHolder.
        xShow();
    }

    private void xShow() {
        this.localDisplayMetrics = this.mContext.getResources().getDisplayMetrics();
    }

    /**
     * Appends to the same list the caller supplied and sends no change notification, so the caller
     * must notify.
     */
    public void addItem(AppData item) {
        models.add(item);
    }

    public int getTagId() {
        return this.tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public List<AppData> getModels() {
        return models;
    }

    /**
     * Only replaces the reference; CPSFlashSalesView follows it with notifyDataSetChanged.
     */
    public void setModels(List<AppData> items) {
        models = items;
    }

    public void setTextFlashSalesColor(String textFlashSalesColor) {
        this.textFlashSalesColor = textFlashSalesColor;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setBgFlashSalesColor(String bgFlashSalesColor) {
        this.bgFlashSalesColor = bgFlashSalesColor;
    }

    public void setTextFlashSalesDefaultColor(String textFlashSalesDefaultColor) {
        this.textFlashSalesDefaultColor = textFlashSalesDefaultColor;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(mContext).inflate(R.layout.index_flash_sales_title_item_view, parent, false);
        // Width is the screen width minus 149dp, split three ways. On a 1080px screen at density
        // 3, 149dp is 447px, which leaves 633 and gives items of 211px each.
        this.itemWidth = (float) (this.localDisplayMetrics.widthPixels - dip2px(mContext, (float) 149));
        layoutView.setLayoutParams(new LinearLayout.LayoutParams((int) this.itemWidth / 3, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(layoutView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.time.setText(models.get(position).getShow_time());
        holder.statusName.setText(models.get(position).getDesc());

        if (models.get(position).getIs_active() == 1) {
            setTagId(position);
            holder.itemLin.setBackgroundResource(R.drawable.bg_flash_sales_r6_red);

            // The tint is applied only when a color is given, so without one the red drawable
            // shows as it is.
            if (!TextUtils.isEmpty(bgFlashSalesColor)) {
                holder.itemLin.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(bgFlashSalesColor)));
            }
            if (!TextUtils.isEmpty(textFlashSalesColor)) {
                holder.statusName.setTextColor(ColorStateList.valueOf(Color.parseColor(textFlashSalesColor)));
                holder.time.setTextColor(ColorStateList.valueOf(Color.parseColor(textFlashSalesColor)));
            } else {
                holder.statusName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }

        } else {
            // Inactive tabs use a transparent background; with no default color, the time and the
            // description get different resource colors.
            holder.itemLin.setBackgroundResource(R.drawable.bg_flash_sales_r6_transparent);

            if (!TextUtils.isEmpty(textFlashSalesDefaultColor)) {
                holder.statusName.setTextColor(ColorStateList.valueOf(Color.parseColor(textFlashSalesDefaultColor)));
                holder.time.setTextColor(ColorStateList.valueOf(Color.parseColor(textFlashSalesDefaultColor)));
            } else {
                holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4));
                holder.statusName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_8));
            }

        }

        // The listener captures the position at bind time and passes that index and its model to
        // the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callback) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // models must be non-null, since the constructor and setModels accept whatever list they
        // are given.
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView statusName, time;
        public LinearLayout itemLin;


        public ViewHolder(View view) {
            super(view);
            this.time = (TextView) view.findViewById(R.id.time);
            this.statusName = (TextView) view.findViewById(R.id.statusName);
            this.itemLin = (LinearLayout) view.findViewById(R.id.itemLin);
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 before truncation so the result rounds: 149dp at density
     * 2.75 is 409.75, which becomes 410.
     */
    public static int dip2px(Context paramContext, float paramFloat)
    {
        return (int)(0.5F + paramFloat * paramContext.getResources().getDisplayMetrics().density);
    }

    /**
     * Receives the clicked tab's position and model; CPSFlashSalesView uses it only to fire its
     * own callback.
     */
    public interface ConnectCallback {
        void itemCallback(int position, AppData clickModel);
    }
}
