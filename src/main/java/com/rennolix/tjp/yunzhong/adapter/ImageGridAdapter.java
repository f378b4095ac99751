/*
 * Shows picked images as a four-column grid of square cells, where an empty string in the path
 * list stands for the add-picture cell. The constructor, addItem and removeItem keep the list at
 * most tp_max long, with an add cell present whenever there is room. Adding inserts new paths at
 * the front and drops the add cell once the grid is full; removing brings the add cell back.
 * Clicks on the add or delete button are passed to the callback with the position and path.
 */
package com.rennolix.tjp.yunzhong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ViewHolder> {

    private Context mContext;
    private List<String> models;
    private int tagId;
    private int tp_max;
    private float itemWidth;
    private ConnectCallback callback;
    private DisplayMetrics localDisplayMetrics;

    public ImageGridAdapter(Context mContext, List<String> models, int tp_max, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;

        // The caller's list is changed in place: with tp_max 9 and three paths it becomes four
        // entries, the last being the add cell. A list that already holds tp_max entries gets no
        // add cell.
        if (this.models.size() < tp_max){
            this.models.add("");
        }

        this.callback = callback;
        this.tp_max = tp_max;

        // 获取屏幕宽度
        localDisplayMetrics = this.mContext.getResources().getDisplayMetrics();
        // The screen width minus five 20dp gaps is divided into four columns, and the result sets
        // both sides of each image.
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(this.mContext,20)*5) / 4.0f;

    }


    // 图片集合添加数据
    public void addItem(String pathString){

        // 当为最大图片数据 先删掉最后一条的添加符号
        if (models.size() == tp_max){
            models.remove(models.size()-1);
        }
        // New paths go to the front, so the add cell, when present, stays last.
        models.add(0,pathString);
        this.notifyDataSetChanged();
    }

    public void removeItem(int position) {
        models.remove(position);
        // 判断图片列表中是否有添加图片按钮
        boolean flag = false;
        // Any empty entry counts as the add cell, wherever it sits.
        for (int i = 0; i < models.size(); i++){
            if (TextUtils.isEmpty(models.get(i))){
                flag = true;
            }
        }

        // Removing position 1 from [c, b, a] leaves [c, a] with no empty entry, so the else branch
        // appends one to give [c, a, ""].
        if (flag){
            // flag == true 有添加图片按钮 已经最新只更新ui
            notifyDataSetChanged();
        }else {
            // flag == false 就添加一个添加图片按钮
            models.add("");
            notifyDataSetChanged();
        }
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<String> getModels() {
        return models;
    }

    /**
     * Neither the add cell nor a redraw is handled here, so the list passed in must already follow
     * the add-cell rule and the caller must notify the adapter.
     */
    public void setModels(List<String> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ImageGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.image_grid_item, parent, false);

        SimpleDraweeView imageView = view.findViewById(R.id.imageView);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int)itemWidth, (int) itemWidth);
        imageView.setLayoutParams(params);

        ImageGridAdapter.ViewHolder viewHolder = new ImageGridAdapter.ViewHolder(view);
        return viewHolder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ImageGridAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        if (!TextUtils.isEmpty(models.get(position))) {
            holder.deleteImage.setVisibility(View.VISIBLE);
            holder.addImage.setVisibility(View.GONE);
            holder.imageView.setImageURI(models.get(position));
        } else {
            // Clearing the URI keeps a recycled cell from showing its previous image behind the
            // add button.
            holder.imageView.setImageURI("");
            holder.deleteImage.setVisibility(View.GONE);
            holder.addImage.setVisibility(View.VISIBLE);
        }

        // 删除图片
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callback){
                    // The position and path are those captured when this cell was bound.
                    callback.itemDeleteCallback(position,models.get(position));
                }
            }
        });

        // 添加图片
        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callback){
                    callback.itemAddCallback(position,models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imageView;
        public TextView deleteImage;
        public TextView addImage;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            deleteImage = itemView.findViewById(R.id.deleteImage);
            addImage = itemView.findViewById(R.id.addImage);
        }
    }

    // dip转换px
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback{
        void itemCallback(int position, String url);
        void itemAddCallback(int position, String url);
        void itemDeleteCallback(int position, String url);
    }
}
