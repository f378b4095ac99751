/*
 * Lists suggestion strings in a RecyclerView, one row each, and reports a tapped row's position
 * and text to the ConnectCallback given at construction. The list can be replaced through
 * setModels, and a null list shows no rows.
 */
package com.rennolix.tjp.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.List;

/**
 * 描述：搜索联想词列表，点击一行把联想词交给回调
 */
public class SearchSuggestAdapter extends RecyclerView.Adapter<SearchSuggestAdapter.ViewHolder> {
    private final Context mContext;
    private List<String> models;
    private final ConnectCallback callback;

    public SearchSuggestAdapter(Context mContext, List<String> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.search_suggest_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(models.get(position));
        // With no callback, rows get no click listener.
        if (callback != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time because the bound position goes stale
                    // when rows move. NO_POSITION, meaning the row is being removed, is ignored.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        callback.itemCallback(index, models.get(index));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    /**
     * Receives the adapter position and the string at that position.
     */
    public interface ConnectCallback {
        void itemCallback(int position, String item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }
}
