/*
 * Binds parent categories into rows, each showing the parent's name above a nested three-column
 * grid of its children rendered by CategoryGridAdapter. The grid callback given here is handed
 * straight to every nested grid adapter, so a tap on any child cell reaches it with the child's
 * position within that grid and the child model. Each holder builds its grid adapter and layout
 * manager once, and on later binds only swaps the list and refreshes it.
 */
package com.rennolix.tjp.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;

import java.util.ArrayList;
import java.util.List;

public class CategoryChildAdapter extends RecyclerView.Adapter<CategoryChildAdapter.ViewHolder>{
    private Context mContext;
    private List<BynCategoryModelV3> models;

    private int tagId;

    /**
     * Typed as the grid adapter's callback because this adapter handles no clicks itself; it only
     * passes the callback down to each nested grid.
     */
    private CategoryGridAdapter.ConnectCallback callback;

    public CategoryChildAdapter(Context context, List<BynCategoryModelV3> models, CategoryGridAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(BynCategoryModelV3 item) {
        models.add(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public TextView categoryChildName;
        public RecyclerView recyclerView;
        /**
         * Created lazily on first bind and kept with the holder, so a recycled row reuses it
         * instead of building a new adapter each time.
         */
        public CategoryGridAdapter categoryGridAdapter;

        public ViewHolder(View view) {
            super(view);
            categoryChildName = view.findViewById(R.id.categoryChildName);
            recyclerView = view.findViewById(R.id.recyclerView);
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_child_item_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.categoryChildName.setText(models.get(position).getName());

        // Without children, the category itself is shown as the only grid item
        List<BynCategoryModelV3> items;
        // A null or an empty children list both take the fallback, and the one-item fallback list
        // is rebuilt on every bind.
        if(models.get(position).getChildren() != null && models.get(position).getChildren().size()>0){
            items = models.get(position).getChildren();
        } else {
            items = new ArrayList<>();
            items.add(models.get(position));
        }
        holder.recyclerView.setVisibility(View.VISIBLE);

        // Setting up the layout manager and adapter only once per holder avoids re-attaching them
        // to the nested RecyclerView each time the row is recycled.
        if(holder.categoryGridAdapter == null){
            holder.categoryGridAdapter = new CategoryGridAdapter(mContext, items, callback);
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            holder.recyclerView.setAdapter(holder.categoryGridAdapter);
        } else {
            // The reused grid adapter gets the new list and a full refresh, since its setModels
            // does not notify on its own.
            holder.categoryGridAdapter.setModels(items);
            holder.categoryGridAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Same rounding as the other adapters: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
