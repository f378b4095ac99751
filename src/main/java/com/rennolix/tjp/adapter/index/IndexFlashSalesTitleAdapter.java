/*
 * Shows a horizontal row of flash-sale time slots, each with a time and a status text. The active
 * slot gets a red background and white text, and the others a transparent background with other
 * text colors. Slot width is set as each holder is created, so that three slots share the screen
 * width less 149dp. Binding stores the active slot's position via setTagId. After a pass, tagId
 * names the last active slot bound, or stays -1 if none was bound. Taps go to ConnectCallback with
 * the position and model.
 */
package com.rennolix.tjp.adapter.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.index.IndexFlashSalesModel;

import java.util.List;

public class IndexFlashSalesTitleAdapter extends RecyclerView.Adapter<IndexFlashSalesTitleAdapter.ViewHolder> {
    private Context mContext;
    private List<IndexFlashSalesModel> models;
    private DisplayMetrics localDisplayMetrics;
    private float itemWidth;
    /**
     * Stays -1 until an active slot is bound.
     */
    private int tagId=-1;
    private ConnectCallback callback;

    public IndexFlashSalesTitleAdapter(Context mContext, List<IndexFlashSalesModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
    }

    public void addItem(IndexFlashSalesModel model) {
        models.add(model);
    }


    public int getTagId() {
        return tagId;
    }

    /**
     * Only records the index; unlike the goods grid adapter it does not notify, so calling it from
     * onBindViewHolder starts no extra refresh.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public List<IndexFlashSalesModel> getModels() {
        return models;
    }

    public void setModels(List<IndexFlashSalesModel> models) {
        this.models = models;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time;
        public TextView statusName;
        public LinearLayout itemLin;

        public ViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            statusName = itemView.findViewById(R.id.statusName);
            itemLin = itemView.findViewById(R.id.itemLin);
        }
    }

    @Override
    public IndexFlashSalesTitleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.index_flash_sales_title_item_view, parent, false);
        ViewHolder holder = new ViewHolder(itemView);
        // 每屏显示三个时间段
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(mContext, 149));
        // The cast applies before the division, so this is integer division, e.g. 633 / 3 = 211px
        // per slot.
        ViewGroup.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams((int) itemWidth / 3, ViewGroup.LayoutParams.MATCH_PARENT);
        itemView.setLayoutParams(itemLayoutParams);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(IndexFlashSalesTitleAdapter.ViewHolder holder, final int position) {
        holder.time.setText(models.get(position).getShow_time());
        holder.statusName.setText(models.get(position).getDesc());
        // Both branches set the background and both text colors, so a recycled holder never keeps
        // the active styling of an earlier slot.
        if (models.get(position).getIs_active() == 1) {
            // If several models are active, the one bound last becomes tagId.
            setTagId(position);
            holder.itemLin.setBackgroundResource(R.drawable.bg_flash_sales_r6_red);
            holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.statusName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }else {
            holder.itemLin.setBackgroundResource(R.drawable.bg_flash_sales_r6_transparent);
            holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4));
            holder.statusName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_8));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 149dp at density 2.75 is
     * 409.75 + 0.5 = 410.25, giving 410.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, IndexFlashSalesModel model);
    }
}
