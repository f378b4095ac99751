/*
 * Lists the gifts a viewer can send, using one layout per gift with an icon, a name and up to
 * three price lines. A price line appears only when its amount string is meaningful, and it is
 * labelled with the currency names from the RewardMemberModel passed at construction. tagId holds
 * the highlighted row: setTagId redraws every row when it changes, and the bind paints that row
 * with bg_red. Tapping a row reports its position and gift to the callback, but the adapter itself
 * does not change tagId on a tap.
 */
package com.rennolix.tjp.watch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.watch.model.reward.RewardMemberModel;
import com.rennolix.tjp.watch.model.reward.RewardModel;

import java.util.List;

/**
 * 礼物打赏列表
 */
public class WatchRewardAdapter extends RecyclerView.Adapter<WatchRewardAdapter.ViewHolder> {
    private List<RewardModel> models;
    private ConnectCallback callback;
    private Context mContext;
    /**
     * -1 matches no position, so no row is highlighted until setTagId is called.
     */
    private int tagId = -1;
    private DisplayMetrics localDisplayMetrics;
    private float itemWidth;
    private float itemHeight;
    private RewardMemberModel rewardMemberModel;

    public WatchRewardAdapter(Context context, List<RewardModel> list, RewardMemberModel rewardMemberModel, ConnectCallback callback) {
        mContext = context;
        this.models = list;
        this.rewardMemberModel = rewardMemberModel;
        this.callback = callback;
        localDisplayMetrics = context.getResources().getDisplayMetrics();
        // On a 1080px-wide screen at density 3.0, the width is 1080 - 60 = 1020 pixels and the
        // height is 1020 * 0.56 = 571.2.
        itemWidth = localDisplayMetrics.widthPixels - dip2px(context, 20);
        itemHeight = (float)(itemWidth * 0.56);
    }

    public void addItem(RewardModel rewardInfo) {
        models.add(rewardInfo);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Returns early for the same id, which avoids a full redraw. Any change redraws all rows, so
     * both the old and the new highlighted rows repaint.
     */
    public void setTagId(int id) {
        if (tagId == id) {
            return;
        }
        tagId = id;
        notifyDataSetChanged();
    }

    public List<RewardModel> getModels() {
        return models;
    }

    /**
     * Swaps the list reference without notifying, and addItem also appends silently, so callers
     * must notify the adapter themselves.
     */
    public void setModels(List<RewardModel> queue) {
        models = queue;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.watch_reward_item_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.rewardIcon.setImageURI(Uri.parse(models.get(position).getIcon_image()) );
        holder.rewardTitle.setText(models.get(position).getName());

        // Amounts are compared as strings: empty, null, 0 and 0.00 hide the line, but a form such
        // as 0.0 still shows it. The two blocks below follow the same rule.
        if(!TextUtils.isEmpty( models.get(position).getCredit1_number() ) && !models.get(position).getCredit1_number().equals("0") && !models.get(position).getCredit1_number().equals("0.00") ){
            holder.integralTv.setText(rewardMemberModel.getCredit1_name()+":"+models.get(position).getCredit1_number());
            holder.integralTv.setVisibility(View.VISIBLE);
        }else{
            holder.integralTv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty( models.get(position).getLove_number() ) && !models.get(position).getLove_number().equals("0") && !models.get(position).getLove_number().equals("0.00") ){
            holder.loveIntegralTv.setText(rewardMemberModel.getLove_name()+":"+models.get(position).getLove_number());
            holder.loveIntegralTv.setVisibility(View.VISIBLE);
        }else{
            holder.loveIntegralTv.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty( models.get(position).getCredit2_number() ) && !models.get(position).getCredit2_number().equals("0") && !models.get(position).getCredit2_number().equals("0.00") ){
            holder.balanceTv.setText(rewardMemberModel.getCredit2_name()+":"+models.get(position).getCredit2_number());
            holder.balanceTv.setVisibility(View.VISIBLE);
        }else{
            holder.balanceTv.setVisibility(View.GONE);
        }

        // Rows that are not selected clear the background explicitly, because a recycled holder
        // may still carry bg_red from an earlier selected position.
        if(tagId == position){
            holder.itemView.setBackgroundResource(R.drawable.bg_red);
        }else{
            holder.itemView.setBackground(null);
        }

        // The position is the one captured at this bind, while the gift is looked up from the
        // current list when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.itemCallback(position, models.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public interface ConnectCallback {
        void itemCallback(int position, RewardModel rewardInfo);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView rewardIcon;
        public TextView rewardTitle,integralTv,loveIntegralTv,balanceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            rewardIcon = itemView.findViewById(R.id.rewardIcon);
            integralTv = itemView.findViewById(R.id.integralTv);
            loveIntegralTv = itemView.findViewById(R.id.loveIntegralTv);
            balanceTv = itemView.findViewById(R.id.balanceTv);
            rewardTitle = itemView.findViewById(R.id.rewardTitle);
        }
    }

    public static SpannableString setColor(SpannableString l, @ColorInt int color, int start, int end) {
        l.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return l;
    }

    /**
     * Rounds to the nearest pixel; the constructor uses it to take a 20dp margin off the screen
     * width.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
