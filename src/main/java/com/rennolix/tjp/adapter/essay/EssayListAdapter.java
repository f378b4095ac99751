/*
 * Shows essays as a list of cards with a cover image and a title, and each tap passes the tapped
 * position and model to an optional callback. The list in models is used directly: addItem appends
 * to it and setModels replaces it. Neither method notifies, so callers must request the redraw
 * themselves. tagId is a separate value, and changing it triggers a full refresh.
 */
package com.rennolix.tjp.adapter.essay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.rennolix.model.EssayModel;

import java.util.List;

public class EssayListAdapter extends RecyclerView.Adapter<EssayListAdapter.ViewHolder> {
    private Context mContext;
    private ConnectCallback callback;
    private List<EssayModel> models;

    public EssayListAdapter(Context mContext, List<EssayModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }


    public void addItem(EssayModel model) {
        models.add(model);
    }



    /**
     * Starts at -1, so the first setTagId call with any other id redraws, and a repeat of the
     * current id is ignored.
     */
    private  int tagId = -1;
    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId) {
        if(this.tagId==tagId){
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<EssayModel> getModels() {
        return models;
    }

    public void setModels(List<EssayModel> models) {
        this.models = models;
    }
    public interface ConnectCallback {
        /**
         * 点击详情回调
         */
        void itemCallback(int position,EssayModel model);
    }
    @NonNull
    @Override
    public EssayListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.essay_list_item_view, parent, false);
        return new EssayListAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(EssayListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Unlike the horizontal list, the URL string goes straight to the String overload of
        // setImageURI, with no Uri.parse step.
        holder.itemImg.setImageURI(models.get(position).getImg_url());
        holder.essayName.setText(models.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback, taps do nothing instead of failing.
                if(callback!=null){
                    callback.itemCallback(position,models.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView itemImg;
        public TextView essayName;
        public ViewHolder(View view){
            super(view);
            itemImg = (SimpleDraweeView) view.findViewById(R.id.itemImg);
            essayName = (TextView) view.findViewById(R.id.essayName);
        }
    }

    /**
     * Density-based conversion rounded to nearest: 8 at density 2.0 gives 16 + 0.5 = 16.5, which
     * truncates to 16.
     */
    public static int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }


}
