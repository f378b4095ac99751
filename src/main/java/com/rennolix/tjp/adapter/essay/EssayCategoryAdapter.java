/*
 * Shows a vertical list of essay categories, each row holding a title, a "more" button and a
 * horizontal RecyclerView of that category's essays. onBindViewHolder builds the child
 * EssayHorizontalListAdapter the first time a holder shows a non-empty category, then only swaps
 * its list on later binds. That way each recycled holder keeps one child adapter, one layout
 * manager and one divider decoration. Taps on the row button go to callback, while childCallback
 * is handed unchanged to every child adapter for taps on essays.
 */
package com.rennolix.tjp.adapter.essay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.rennolix.model.EssayCategoryModel;

import java.util.ArrayList;
import java.util.List;

public class EssayCategoryAdapter extends RecyclerView.Adapter<EssayCategoryAdapter.ViewHolder> {
    private final Context mContext;
    private final ConnectCallback callback;
    private final EssayHorizontalListAdapter.ConnectCallback childCallback;
    private List<EssayCategoryModel> models;

    public EssayCategoryAdapter(Context mContext, List<EssayCategoryModel> models, ConnectCallback callback, EssayHorizontalListAdapter.ConnectCallback childCallback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        this.childCallback = childCallback;
    }


    /**
     * Appends to the held list without notifying, so the caller must call a notify method before
     * the new row is shown.
     */
    public void addItem(EssayCategoryModel model) {
        models.add(model);
    }

    /**
     * Starts at -1, and setTagId redraws only when given a different value, so repeated calls with
     * the same id cost nothing.
     */
    private int tagId = -1;

    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId) {
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<EssayCategoryModel> getModels() {
        return models;
    }

    /**
     * Swaps the list reference only. getItemCount reads the new size at once, but rows redraw only
     * after the caller notifies.
     */
    public void setModels(List<EssayCategoryModel> models) {
        this.models = models;
    }

    public interface ConnectCallback {
        /**
         * 点击详情回调
         */
        void itemCallback(int position, EssayCategoryModel model);
    }

    @NonNull
    @Override
    public EssayCategoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.essay_category_item_view, parent, false);
        return new EssayCategoryAdapter.ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(EssayCategoryAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.name.setText(models.get(position).getTitle());


        // Rows with null or empty content clear any child list already held by a recycled holder.
        if(models.get(position).getContent()!=null&&!models.get(position).getContent().isEmpty()){
            // The child adapter, layout manager and decoration are set up once per holder, because
            // adding the decoration on every bind would stack its offsets again and again.
            if (holder.collegeAdapter == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                holder.collegeAdapter = new EssayHorizontalListAdapter(mContext, models.get(position).getContent(), childCallback);
                holder.childRecyclerView.setLayoutManager(layoutManager);
                holder.childRecyclerView.setAdapter(holder.collegeAdapter);
                // The decoration receives the essay count of the category that first filled this
                // holder, and later rebinds keep that same decoration.
                holder.childRecyclerView.addItemDecoration(new EssayListDividerItemDecoration(mContext,models.get(position).getContent().size()));
            } else {
                // A recycled holder keeps its child adapter and only gets the new category's
                // essays, followed by a full child refresh.
                holder.collegeAdapter.setModels(models.get(position).getContent());
                holder.collegeAdapter.notifyDataSetChanged();
            }
        } else if (holder.collegeAdapter != null) {
            holder.collegeAdapter.setModels(new ArrayList<>());
            holder.collegeAdapter.notifyDataSetChanged();
        }
        // The listener captures the position from this bind and looks up the model when the click
        // happens.
        holder.moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public LinearLayout moreBtn;
        public RecyclerView childRecyclerView;
        public EssayHorizontalListAdapter collegeAdapter;

        public ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            childRecyclerView = view.findViewById(R.id.childRecyclerView);
            moreBtn = view.findViewById(R.id.moreBtn);
        }
    }

    /**
     * Multiplies by screen density and adds 0.5 before truncating, which rounds to nearest: 10 at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }
}
