/*
 * Adapts a list of strings to rows inflated from page_view_item, one row per entry. Binding leaves
 * each row exactly as inflated, so only the number of entries changes what is shown. The list is
 * held by reference, so the caller and addItem share it, and a changed tag id redraws every row.
 */
package com.rennolix.tjp.yunzhong.adapter.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.List;

public class PageViewAdapter extends RecyclerView.Adapter<PageViewAdapter.ViewHolder> {
    private Context mContext;
    private List<String> models;
    private int tagId;
    private ConnectCallback callback;

    public PageViewAdapter(Context context, List<String> models, ConnectCallback callback) {
        mContext = context;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends to the shared list without notifying, so the caller must notify the adapter before
     * the new row appears.
     */
    public void addItem(String videoModel) {
        models.add(videoModel);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // An unchanged id returns early and skips the full redraw; the field starts at 0, so
        // setting 0 first does nothing.
        if(tagId==this.tagId){
            return;
        }
        this.tagId = tagId;
        this.notifyDataSetChanged();
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public PageViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.page_view_item, parent, false);

        return new PageViewAdapter.ViewHolder(itemView);
    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Scales by screen density and adds 0.5 so the cast rounds to the nearest pixel: 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ConnectCallback {
        void itemCallback(int position, String videoModel);
    }
}
