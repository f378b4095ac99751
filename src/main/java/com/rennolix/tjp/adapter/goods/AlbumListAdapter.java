/*
 * Shows goods albums as cards with a cover image and a title, and reports taps through
 * ConnectCallback. Each cover string is passed through BynUtils.getHttpsUrl, parsed into a Uri and
 * loaded by the Fresco view. The list is held by reference, and neither addItem nor setModels
 * notifies. setTagId, in contrast, always forces a full redraw.
 */
package com.rennolix.tjp.adapter.goods;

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
import com.rennolix.tjp.biyingniao.model.goods.v3.BynAlbumModel;

import java.util.List;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.ViewHolder> {
    private Context mContext;
    private ConnectCallback callback;
    private List<BynAlbumModel> models;

    public AlbumListAdapter(Context mContext, List<BynAlbumModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }


    public interface ConnectCallback{
        /**
         * 点击条目回调
         * */
        void itemCallback(int position,BynAlbumModel model);
    }



    public void addItem(BynAlbumModel model) {

        models.add(model);
    }

    /**
     * Starts at 0, and setTagId notifies even when the same id is set again, unlike the essay
     * adapters, which skip unchanged ids.
     */
    private  int tagId = 0;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynAlbumModel> getModels() {
        return models;
    }

    public void setModels(List<BynAlbumModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public AlbumListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.album_item_view, parent, false);
        return new AlbumListAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AlbumListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.cover.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover())));
        holder.title.setText(models.get(position).getTitle());
        // The callback is called without a null check, so this adapter must be built with a
        // non-null callback, or any tap throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.itemCallback(position,models.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView cover;
        public TextView title;

        public ViewHolder(View view){
            super(view);
            cover = (SimpleDraweeView) view.findViewById(R.id.cover);
            title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Rounds the density-scaled value to nearest: 20 at density 1.75 gives 35 + 0.5 = 35.5, which
     * truncates to 35.
     */
    public static int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }


}
