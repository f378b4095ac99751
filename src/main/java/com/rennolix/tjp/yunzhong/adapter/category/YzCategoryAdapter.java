/*
 * Shows a flat list of category titles and highlights the row whose position equals tagId. It
 * reports taps through ConnectCallback with the tapped position and model. tagId starts at -1, so
 * no row is highlighted until setTagId picks one. setTagId redraws every row only when the value
 * actually changes. addItem and setModels do not notify, so callers must refresh the adapter
 * themselves after using them.
 */
package com.rennolix.tjp.yunzhong.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.category.YzCategoriesModel;

import java.util.ArrayList;
import java.util.List;

public class YzCategoryAdapter extends RecyclerView.Adapter<YzCategoryAdapter.ViewHolder> {

    /**
     * The constructor replaces this empty list with whatever list is passed in, including null.
     * getItemCount treats a null list as empty.
     */
    private List<YzCategoriesModel> models = new ArrayList<>();

    private Context mContext;
    /**
     * -1 matches no adapter position, so onBindViewHolder takes the unselected branch for every
     * row until a real index is set.
     */
    private int tagId = -1;
    private ConnectCallback callback;

    public YzCategoryAdapter(Context context, List<YzCategoriesModel> models, ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(YzCategoriesModel list) {
        models.add(list);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // Setting the same index again returns early, which skips a full rebind of every visible
        // row.
        if(this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<YzCategoriesModel> getModels() {
        return models;
    }

    /**
     * No notify here; the caller decides when to redraw.
     */
    public void setModels(List<YzCategoriesModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_item_view, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.categoryName.setText(models.get(position).getTitle());

        // Both branches set color and background because holders are recycled. Without the else
        // branch, a reused view could keep the selected style from another row.
        if(tagId == position) {
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_3));
            holder.categoryName.setBackgroundResource(R.drawable.bg_text_1);
        } else {
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_2));
            holder.categoryName.setBackgroundResource(R.drawable.bg_text_2);
        }

        // The listener captures the bound position and reads models at that index on each tap.
        // Taps are ignored while callback is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if(models == null) {
            return 0;
        }
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryName;

        public ViewHolder(View v) {
            super(v);
            categoryName = (TextView) v.findViewById(R.id.categoryName);
        }
    }

    /**
     * Converts dp to pixels, adding 0.5 to round to nearest. For example, 10dp at density 2.75
     * gives 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dip2px(Context context, float dipValue) {
        //屏幕像素密度
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, YzCategoriesModel model);
    }
}
