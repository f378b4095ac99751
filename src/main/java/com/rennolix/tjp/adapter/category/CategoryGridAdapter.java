/*
 * Binds category models into grid cells showing a name and a logo, which the Fresco
 * SimpleDraweeView loads from a URL first passed through BynUtils.getHttpsUrl. A tap sends the
 * cell's position and model to the callback; if the callback is null, taps are ignored.
 */
package com.rennolix.tjp.adapter.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.category.v3.BynCategoryModelV3;

import java.util.List;

public class CategoryGridAdapter extends RecyclerView.Adapter<CategoryGridAdapter.ViewHolder>{
    private Context mContext;
    private List<BynCategoryModelV3> models;

    private int tagId;

    /**
     * May be null; onBindViewHolder checks it before forwarding each click.
     */
    private ConnectCallback callback;

    public CategoryGridAdapter(Context context, List<BynCategoryModelV3> models, CategoryGridAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(BynCategoryModelV3 item) {
        models.add(item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        public SimpleDraweeView categoryIcon;
        public TextView categoryName;

        public ViewHolder(View view) {
            super(view);
            categoryIcon = view.findViewById(R.id.categoryIcon);
            categoryName = view.findViewById(R.id.categoryName);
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

    /**
     * Replaces the list reference only; CategoryChildAdapter follows it with notifyDataSetChanged
     * when reusing this adapter.
     */
    public void setModels(List<BynCategoryModelV3> models) {
        this.models = models;
    }

    @Override
    public CategoryGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.category_grid_item_view, parent, false);
        return new CategoryGridAdapter.ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull CategoryGridAdapter.ViewHolder holder, int position) {
        holder.categoryName.setText(models.get(position).getName());
        // The logo string is converted by BynUtils.getHttpsUrl before parsing, and the resulting
        // Uri is handed to the drawee, which loads the image itself.
        holder.categoryIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getLogo())));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes the cell inert rather than failing on tap.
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
        // Rounds to the nearest pixel for positive values: 24 dp at density 3.0 gives 72 + 0.5,
        // cast to 72 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
