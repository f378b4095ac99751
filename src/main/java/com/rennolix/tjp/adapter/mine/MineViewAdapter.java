/*
 * Backs a RecyclerView of mine_view_item rows, one per string in the list, with the same tagId,
 * add and replace methods as the other adapters. Rows are inflated from the layout and binding
 * sets no content, so each row shows the layout as inflated. The list is held by reference, so
 * addItem and setModels change the count reported by getItemCount.
 */
package com.rennolix.tjp.adapter.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.List;

public class MineViewAdapter extends RecyclerView.Adapter<MineViewAdapter.ViewHolder> {
    private Context mContext;
    private List<String> models;
    private ConnectCallback callback;
    /**
     * Starts at 0; setTagId compares against this value before refreshing.
     */
    private int tagId = 0;

    public interface ConnectCallback {
        void itemCallback(int position, String model);
    }

    public MineViewAdapter(Context context, List<String> models, ConnectCallback submitDoneCallback){
        this.mContext = context;
        this.models = models;
        this.callback = submitDoneCallback;
    }

    public void addItem(String v) {
        models.add(v);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // Equal values return early so no rebind happens.
        if (this.tagId == tagId) return;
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
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(this.mContext).inflate(R.layout.mine_view_item,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Rounds dp times density to the nearest pixel: 24 dp at density 3 gives 72.5, which truncates
     * to 72.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
