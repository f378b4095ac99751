/*
 * Binds a list of category models into rows showing each name, drawing the row whose position
 * equals tagId with one text color and background and every other row with another. A tap on a row
 * passes its position and model to the ConnectCallback given at construction. setTagId moves the
 * highlight and rebinds every row.
 */
package com.rennolix.tjp.adapter.category;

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
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>{
    private Context mContext;
    private List<BynCategoryModelV3> models;

    /**
     * Position of the highlighted row; -1 matches no adapter position, so nothing is highlighted
     * until setTagId is called.
     */
    private int tagId = -1;

    private ConnectCallback callback;

    public CategoryAdapter(Context context, List<BynCategoryModelV3> models, CategoryAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends to the backing list without notifying the RecyclerView, so the caller must trigger a
     * refresh for the new row to appear.
     */
    public void addItem(BynCategoryModelV3 item) {
        models.add(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView categoryName;

        public ViewHolder(View view) {
            super(view);
            categoryName = view.findViewById(R.id.categoryName);
        }
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // Returning early on an unchanged position skips a needless full rebind of every row.
        if(this.tagId == tagId)return;
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynCategoryModelV3> getModels() {
        return models;
    }

    /**
     * Only swaps the list reference; no change is signalled, so a notify call must follow.
     */
    public void setModels(List<BynCategoryModelV3> models) {
        this.models = models;
    }

    @Override
    public CategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_item_view, parent, false);
        return new CategoryAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull CategoryAdapter.ViewHolder holder, int position) {
        holder.categoryName.setText(models.get(position).getName());
        // The highlight is decided on each bind, so both branches must set color and background,
        // or a recycled view would keep the previous row's styling.
        if(tagId == position){
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_3));
            holder.categoryName.setBackgroundResource(R.drawable.bg_text_1);
        } else {
            holder.categoryName.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_2));
            holder.categoryName.setBackgroundResource(R.drawable.bg_text_2);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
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

    public interface ConnectCallback {
        void itemCallback(int position, BynCategoryModelV3 item);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 15 dp at
        // density 1.5 gives 22.5 + 0.5 = 23.
        return (int) (dpValue * scale + 0.5f);
    }
}
