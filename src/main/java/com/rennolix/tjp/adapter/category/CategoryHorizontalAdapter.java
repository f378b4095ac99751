/*
 * Binds category models into a horizontal tab strip where the tab at position tagId is drawn
 * larger, in the active color, with its indicator icon shown and tinted. Colors are kept as
 * strings and parsed with Color.parseColor on every bind, so setTabColor and setTabActiveColor
 * take effect only on the next bind. Taps forward the position and model to an optional callback,
 * and setTagId moves the highlight and rebinds all tabs.
 */
package com.rennolix.tjp.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;

import java.util.List;

public class CategoryHorizontalAdapter extends RecyclerView.Adapter<CategoryHorizontalAdapter.ViewHolder>{
    private Context mContext;
    private List<BynCategoryModelV3> models;

    /**
     * Defaults to 0, so the first tab is highlighted before setTagId is ever called.
     */
    private int tagId;

    /**
     * Both colors default to white, so selected and unselected tabs differ only in text size and
     * indicator until the setters are used.
     */
    private String tab_color = "#FFFFFF";
    private String tab_active_color = "#FFFFFF";

    private ConnectCallback callback;

    public CategoryHorizontalAdapter(Context context, List<BynCategoryModelV3> models, CategoryHorizontalAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(BynCategoryModelV3 item) {
        models.add(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView categoryName;
        public ImageView indexIcon;

        public ViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.categoryName);
            indexIcon = view.findViewById(R.id.indexIcon);
        }
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }



    public List<BynCategoryModelV3> getModels() {
        return models;
    }

    public void setModels(List<BynCategoryModelV3> models) {
        this.models = models;
    }

    @Override
    public CategoryHorizontalAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_horizontal_item_view, parent, false);
        return new CategoryHorizontalAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull CategoryHorizontalAdapter.ViewHolder holder, int position) {
        holder.categoryName.setText(models.get(position).getName());
        // Each branch resets visibility, size, color and tint, since a recycled view carries over
        // the previous tab's styling.
        if(tagId == position){
            holder.indexIcon.setVisibility(View.VISIBLE);
            // TextView.setTextSize with a bare number uses sp: 16 for the selected tab, 14
            // otherwise.
            holder.categoryName.setTextSize(16);
            holder.categoryName.setTextColor(Color.parseColor(tab_active_color));
            holder.indexIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(tab_active_color)));
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            holder.indexIcon.setVisibility(View.INVISIBLE);
            holder.categoryName.setTextSize(14);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the setters must receive values in a form such as "#RRGGBB".
            holder.categoryName.setTextColor(Color.parseColor(tab_color));
            holder.indexIcon.setImageTintList(ColorStateList.valueOf(Color.parseColor(tab_color)));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface ConnectCallback {
        void itemCallback(int position, BynCategoryModelV3 item);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For positive values this rounds to the nearest pixel: 12 dp at density 2.0 gives 24 +
        // 0.5, cast to 24 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Stored only; call notifyDataSetChanged or setTagId afterwards so visible tabs pick up the
     * new color.
     */
    public void setTabColor(String tab_color) {
        this.tab_color = tab_color;
    }

    public void setTabActiveColor(String tab_active_color) {
        this.tab_active_color = tab_active_color;
    }
}
