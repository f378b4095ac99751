/*
 * Renders one row per category: its title plus a nested three-column vertical grid of its
 * children, drawn by YzCategoryGridAdapter. A category with no children appears as the only cell
 * of its own grid. Shape and radius set on this adapter are pushed into each nested grid adapter
 * on every bind. Taps inside the grids go straight to the grid callback passed in here. A null
 * list given to the constructor becomes an empty list.
 */
package com.rennolix.tjp.yunzhong.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.category.YzCategoriesModel;

import java.util.ArrayList;
import java.util.List;

public class YzCategoryChildAdapter extends RecyclerView.Adapter<YzCategoryChildAdapter.ViewHolder> {

    private List<YzCategoriesModel> models;

    private Context mContext;
    private int tagId;
    private YzCategoryGridAdapter.ConnectCallback callback;
    /**
     * These are the defaults handed to nested grids: circular icons, with radius 0.
     */
    private int shape = YzCategoryGridAdapter.SHAPE_CIRCLE;
    private int radius = 0;

    public YzCategoryChildAdapter(Context context, List<YzCategoriesModel> models,
                                  YzCategoryGridAdapter.ConnectCallback callback) {
        this.mContext = context;
        // Replacing null with an empty list lets getItemCount and addItem work without null
        // checks.
        if(models == null) {
            this.models = new ArrayList<>();
        } else {
            this.models = models;
        }
        this.callback = callback;
    }

    /**
     * setShape and setRadius take effect only on the next bind, because neither calls notify.
     */
    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void addItem(YzCategoriesModel list) {
        models.add(list);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Unlike YzCategoryAdapter, this always redraws, even when the index is unchanged.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<YzCategoriesModel> getModels() {
        return models;
    }

    /**
     * No notify here; the caller must refresh after swapping the list.
     */
    public void setModels(List<YzCategoriesModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_child_item_view, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.categoryChildName.setText(models.get(position).getTitle());

        List<YzCategoriesModel> list;
        // If a category has children, the grid shows them. Otherwise the grid gets a one-item list
        // holding the category itself, so a leaf category still shows one tappable tile.
        if(models.get(position).getChild() != null && models.get(position).getChild().size() > 0) {
            list = models.get(position).getChild();
        } else {
            list = new ArrayList<>();
            list.add(models.get(position));
        }

        // Forces the nested grid visible on every bind.
        holder.recyclerView.setVisibility(View.VISIBLE);

        // The first bind of a holder builds its grid adapter and layout manager once. Later binds
        // of a recycled holder reuse that adapter, reapply shape and radius in case they changed,
        // swap in the new list, and redraw.
        if(holder.categoryGridAdapter == null) {
            holder.categoryGridAdapter = new YzCategoryGridAdapter(mContext, list, callback);
            holder.categoryGridAdapter.setRadius(radius);
            holder.categoryGridAdapter.setShape(shape);

            // Three columns per grid row.
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            layoutManager.setOrientation(GridLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(holder.categoryGridAdapter);
        } else {
            holder.categoryGridAdapter.setRadius(radius);
            holder.categoryGridAdapter.setShape(shape);
            holder.categoryGridAdapter.setModels(list);
            holder.categoryGridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryChildName;
        public RecyclerView recyclerView;
        /**
         * This field caches the nested adapter for the holder's lifetime; it is null until the
         * first bind.
         */
        public YzCategoryGridAdapter categoryGridAdapter;

        public ViewHolder(View v) {
            super(v);
            categoryChildName = (TextView) v.findViewById(R.id.categoryChildName);
            recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        }
    }

    public static int dip2px(Context context, float dipValue) {
        //屏幕像素密度
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
