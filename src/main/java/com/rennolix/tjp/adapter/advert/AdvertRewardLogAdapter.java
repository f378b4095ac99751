/*
 * Binds AdvertRewardLogModel entries to RecyclerView rows. Each row shows a reward name, a
 * "+amount type" line, an optional viewer line and a creation date. The adapter keeps the caller's
 * list rather than copying it, so addItem and setModels change the rows without notifying.
 * setTagId is the only method here that forces a full redraw.
 */
package com.rennolix.tjp.adapter.advert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.advert.AdvertRewardLogModel;

import java.util.List;

public class AdvertRewardLogAdapter extends RecyclerView.Adapter<AdvertRewardLogAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts at -1; only setTagId changes it.
     */
    private int tagId = -1;
    private List<AdvertRewardLogModel> models;
    private ConnectCallback callback;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView rewardInfo;
        public TextView rewardByUserInfo;
        public TextView rewardDate;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            rewardInfo = (TextView) view.findViewById(R.id.rewardInfo);
            rewardByUserInfo = (TextView) view.findViewById(R.id.rewardByUserInfo);
            rewardDate = (TextView) view.findViewById(R.id.rewardDate);
        }
    }

    public AdvertRewardLogAdapter(Context context, List<AdvertRewardLogModel> data, ConnectCallback itemCallback) {
        mContext = context;
        models = data;
        callback = itemCallback;
    }

    /**
     * Appends to the shared list; the caller must notify the RecyclerView afterwards.
     */
    public void addItem(AdvertRewardLogModel itemModel) {
        models.add(itemModel);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Does nothing if the id is unchanged; otherwise it stores the id and redraws all rows.
     */
    public void setTagId(int id) {
        if(tagId == id) return;
        tagId = id;
        notifyDataSetChanged();
    }

    public List<AdvertRewardLogModel> getModels() {
        return models;
    }

    /**
     * Replaces the list reference without a notify call.
     */
    public void setModels(List<AdvertRewardLogModel> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.advert_reward_log_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.title.setText(models.get(position).getReward_name());
        // The amount and the type name are joined with no space; an amount of 5 with the type name
        // "coins" shows "+5coins".
        holder.rewardInfo.setText("+"+models.get(position).getAmount()+models.get(position).getReward_type_name());
        // A member_id of 0 hides the viewer line. Otherwise child_id is shown, unless it is -1, in
        // which case member_id is used; member 12 with child -1 shows "观看会员：12".
        if(models.get(position).getMember_id() == 0) {
            holder.rewardByUserInfo.setVisibility(View.GONE);
        } else {
            holder.rewardByUserInfo.setVisibility(View.VISIBLE);
            if(models.get(position).getChild_id() != -1) {
                holder.rewardByUserInfo.setText("观看会员："+models.get(position).getChild_id());
            } else {
                holder.rewardByUserInfo.setText("观看会员："+models.get(position).getMember_id());
            }
        }
        holder.rewardDate.setText(models.get(position).getCreated_at());
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    //将dip或dp值转换为px值，保证尺寸大小不变
    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating, so the result rounds to the nearest pixel; 15dp at density
        // 1.5 is 22.5, plus 0.5 is 23.0, which gives 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Row listener contract that takes the row index and its model; the constructor stores it in
     * callback.
     */
    public interface ConnectCallback {
        //对item的监听
        void itemCallback(int i, AdvertRewardLogModel data);
    }
}
