/*
 * Binds a RecyclerView of channel entries, each with a cover image whose URL passes through
 * BynUtils.getHttpsUrl, a title and a subtitle. Taps go to IndexViewCallback with the channel's
 * title, need_login, target_type and target. The list is held by reference. addItem and setModels
 * change it without notifying the view, so callers refresh it themselves, while setTagId triggers
 * a full refresh only when the value changes.
 */
package com.rennolix.tjp.adapter.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.index.IndexChannelsModel;
import com.rennolix.tjp.view.index.IndexViewCallback;

import java.util.List;

public class IndexChannelsAdapter extends RecyclerView.Adapter<IndexChannelsAdapter.ViewHolder> {
    private Context mContext;
    private List<IndexChannelsModel> models;
    /**
     * Stays -1 until setTagId is given a value.
     */
    private int tagId = -1;
    private IndexViewCallback indexViewCallback;

    public IndexChannelsAdapter(Context mContext, List<IndexChannelsModel> models, IndexViewCallback indexViewCallback) {
        this.mContext = mContext;
        this.models = models;
        this.indexViewCallback = indexViewCallback;
    }

    /**
     * Appends to the shared list without a notify call, so the new row appears only after the
     * caller notifies the adapter.
     */
    public void addItem(IndexChannelsModel model) {
        models.add(model);
    }


    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // Skipping an equal value avoids a needless rebind of every row.
        if (this.tagId == tagId) return;
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<IndexChannelsModel> getModels() {
        return models;
    }

    public void setModels(List<IndexChannelsModel> models) {
        this.models = models;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView channelIcon;
        public TextView channelTitle;
        public TextView channelTitle2;

        public ViewHolder(View itemView) {
            super(itemView);
            channelIcon = itemView.findViewById(R.id.channelIcon);
            channelTitle = itemView.findViewById(R.id.channelTitle);
            channelTitle2 = itemView.findViewById(R.id.channelTitle2);
        }
    }

    @Override
    public IndexChannelsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the RecyclerView's layout params
        // while leaving RecyclerView to attach it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.index_channels_item_view, parent, false);
        IndexChannelsAdapter.ViewHolder vh = new IndexChannelsAdapter.ViewHolder(itemView);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(IndexChannelsAdapter.ViewHolder holder, final int position) {
        // Each bind reads the model at position, and the click listener captures this same
        // position, so a tap reports the index as of the last bind.
        holder.channelIcon.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover())));
        holder.channelTitle.setText(models.get(position).getTitle());
        holder.channelTitle2.setText(models.get(position).getSub_title());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (indexViewCallback != null) {
                    indexViewCallback.indexViewItemCallback(position, models.get(position).getTitle(),
                            models.get(position).getNeed_login(), models.get(position).getTarget_type(), models.get(position).getTarget());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 3dp at density 1.5 gives 4.5
     * + 0.5 = 5.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Tap callback shape carrying the model; this adapter's own clicks go through
     * IndexViewCallback instead.
     */
    public interface ConnectCallback {
        void itemCallback(int position, IndexChannelsModel model);
    }
}
