/*
 * Lists product detail images vertically. Each image is a square whose side is the screen width.
 * Image strings pass through BynUtils.getHttpsUrl before loading. If a callback is supplied, a
 * long press reports the position and the string stored in the list.
 */
package com.rennolix.tjp.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;

import java.util.List;

public class GoodsDetailAdapter extends RecyclerView.Adapter<GoodsDetailAdapter.ViewHolder> {

    private List<String> models;
    private final Context mContext;
    /**
     * Screen width in px, used for both sides of every image.
     */
    private final float itemWidth;
    private int tagId;

    private final ConnectCallback callback;

    public GoodsDetailAdapter(Context context, List<String> models, GoodsDetailAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        itemWidth = localDisplayMetrics.widthPixels;
    }

    /**
     * Appends without notifying, so the caller must trigger a refresh.
     */
    public void addItem(String atom) {
        models.add(atom);
    }

    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<String> getModels() {
        return models;
    }

    /**
     * Replaces the list reference without notifying.
     */
    public void setModels(List<String> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_item, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Params are reapplied on every bind; LinearLayout.LayoutParams only suit a LinearLayout
        // parent in goods_detail_item.
        holder.itemImg.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, (int) itemWidth));
        // The String overload of setImageURI is used here, after BynUtils.getHttpsUrl.
        holder.itemImg.setImageURI(BynUtils.getHttpsUrl(models.get(position)));
        if (callback != null) {
            holder.itemImg.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Reports the raw list string at press time, not the getHttpsUrl form that was
                    // loaded.
                    callback.itemOnLongCallback(position, models.get(position));
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Caches the single image view per row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView itemImg;

        ViewHolder(@NonNull View view) {
            super(view);
            itemImg = view.findViewById(R.id.itemImg);
        }
    }

    public interface ConnectCallback {
        void itemCallback(int position, String url);
        void itemOnLongCallback(int position, String url);
    }

    /**
     * Rounds half up by adding 0.5 before truncating; 10 at density 3 gives 30.
     */
    private static int dip2px(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * density + 0.5f);
    }
}
