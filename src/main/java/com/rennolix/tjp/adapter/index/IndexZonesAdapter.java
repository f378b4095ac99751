/*
 * Supplies a RecyclerView with one row per IndexZoneModel, each inflated from
 * index_zones_item_view and filled with a cover image, title and subtitle. The list passed in is
 * held by reference, so addItem and setModels change what the adapter reports, though neither of
 * them notifies the view; only setTagId triggers a redraw. A tap on a row hands that row's
 * position, title, login flag and target fields to the IndexViewCallback when one was given.
 */
package com.rennolix.tjp.adapter.index;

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
import com.rennolix.tjp.biyingniao.model.index.IndexZoneModel;
import com.rennolix.tjp.view.index.IndexViewCallback;

import java.util.List;

public class IndexZonesAdapter extends RecyclerView.Adapter<IndexZonesAdapter.ViewHolder>{
    private Context mContext;
    private List<IndexZoneModel> models;
    private IndexViewCallback indexViewCallback;
    /**
     * Starts at -1, which matches no row position, so the first setTagId with any real index
     * differs and triggers a refresh.
     */
    private int tagId = -1;

    public interface ConnectCallback {
        void itemCallback(int position, IndexZoneModel model);
    }

    public IndexZonesAdapter(Context context, List<IndexZoneModel> models, IndexViewCallback indexViewCallback){
        this.mContext = context;
        this.models = models;
        this.indexViewCallback = indexViewCallback;
    }

    /**
     * Appends to the shared list without notifying the RecyclerView, so the new row is drawn only
     * after a notify call.
     */
    public void addItem(IndexZoneModel model) {
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // Returns early when the value is unchanged, avoiding a full rebind of every visible row.
        if (this.tagId == tagId) return;
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<IndexZoneModel> getModels() {
        return models;
    }

    /**
     * Swaps the list reference only; getItemCount and binding read the new list on their next
     * pass.
     */
    public void setModels(List<IndexZoneModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(this.mContext).inflate(R.layout.index_zones_item_view,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cover address goes through BynUtils.getHttpsUrl before Uri.parse, and the
        // SimpleDraweeView loads the resulting Uri.
        holder.channelIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover())));
        holder.channelTitle.setText(models.get(position).getTitle());
        holder.channelTitle2.setText(models.get(position).getSub_title());
        // Each bind sets a fresh listener, replacing the one from the view's previous row; it
        // captures the bound position and reads the model only when clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexViewCallback!=null){
                    indexViewCallback.indexViewItemCallback(position,models.get(position).getTitle(),models.get(position).getNeed_login(),models.get(position).getTarget_type(),models.get(position).getTarget());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView channelIcon;//图标
        public TextView channelTitle;//标题
        public TextView channelTitle2;//副标题

        public ViewHolder(View view) {
            super(view);
            channelIcon = (SimpleDraweeView) view.findViewById(R.id.channelIcon);
            channelTitle = (TextView) view.findViewById(R.id.channelTitle);
            channelTitle2 = (TextView) view.findViewById(R.id.channelTitle2);
        }
    }

    /**
     * Converts dp to pixels using the screen density, adding 0.5 before the int cast to round: 10
     * dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
