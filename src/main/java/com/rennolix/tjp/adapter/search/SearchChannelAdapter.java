/*
 * Shows a list of text labels where the row whose position equals tagId shows its marker icon and
 * the others hide it. Tapping a row reports its position and text to the callback, and setTagId
 * moves the marker, redrawing all rows only when the value actually changes.
 */
package com.rennolix.tjp.adapter.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.List;

/**
 * 描述：标签列表控件
 */
public class SearchChannelAdapter extends RecyclerView.Adapter<SearchChannelAdapter.ViewHolder> {
    private Context mContext;
    private List<String> models;
    private ConnectCallback callback;
    /**
     * Defaults to 0, so the first label is marked until setTagId is called; a negative or
     * out-of-range value marks no row.
     */
    private int tagId;

    public SearchChannelAdapter(Context mContext, List<String> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(String str) {
        models.add(str);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Returning early on an unchanged value skips a full redraw of every row.
     */
    public void setTagId(int tagId) {
        if (tagId == this.tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public SearchChannelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_channel_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SearchChannelAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.title.setText(models.get(position));
        if (tagId == position) {
            holder.titleIcon.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the marker moves.
            holder.titleIcon.setVisibility(View.INVISIBLE);
        }

        // With a null callback no click listener is attached at all.
        if (callback != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured at bind time, which stays correct only while the
                    // list is not changed without a refresh.
                    callback.itemCallback(position, models.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, String tag);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView titleIcon;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            titleIcon = (ImageView) view.findViewById(R.id.titleIcon);

        }
    }
}
