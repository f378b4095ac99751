/*
 * Shows WatchActivityCouponModel entries as RecyclerView rows from watch_member_award_item_view.
 * Each row shows a count followed by 张, and the coupon name below it. The constructor and
 * setModels both swap a null list for a new empty ArrayList, so getItemCount returns 0 instead of
 * throwing. The list is held by reference, and none of the mutators notify the RecyclerView.
 */
package com.rennolix.tjp.watch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.watch.model.WatchActivityCouponModel;
import com.rennolix.tjp.watch.model.WatchModel;

import java.util.ArrayList;
import java.util.List;

public class WatchMemberAwardCouponAdapter extends RecyclerView.Adapter<WatchMemberAwardCouponAdapter.ViewHolder> {
    private Context mContext;
    private List<WatchActivityCouponModel> models;
    private ConnectCallback callback;

    public WatchMemberAwardCouponAdapter(Context context, List<WatchActivityCouponModel> models, ConnectCallback callback) {
        this.mContext = context;
        // A null list becomes an empty ArrayList, so getItemCount and addItem work before any data
        // arrives.
        this.models = models == null ? new ArrayList<>() : models;
        this.callback = callback;
    }

    /**
     * Appends without notifying; the caller must call a notify method, such as notifyItemInserted,
     * for the row to appear.
     */
    public void addItem(WatchActivityCouponModel model) {
        models.add(model);
    }

    public List<WatchActivityCouponModel> getModels() {
        return models;
    }

    public void setModels(List<WatchActivityCouponModel> models) {
        // Applies the same null guard as the constructor, but the caller still has to call
        // notifyDataSetChanged.
        this.models = models == null ? new ArrayList<>() : models;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView couponTitle;
        public TextView couponInfo;

        public ViewHolder(View itemView) {
            super(itemView);

            couponTitle = (TextView) itemView.findViewById(R.id.couponTitle);
            couponInfo = (TextView) itemView.findViewById(R.id.couponInfo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.watch_member_award_item_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The coupon count is followed by 张, so a count of 3 shows 3张.
        holder.couponTitle.setText(models.get(position).getCoupon_several() + "张");
        holder.couponInfo.setText(models.get(position).getCoupon_name());
    }

    /**
     * 设置字符串的颜色
     *
     * @param string 字符串
     * @param color  颜色 0xff112233
     * @param start  开始位置
     * @param end    结束位置
     * @return 返回SpannableString
     */
    public static SpannableString setColor(SpannableString string, int color, int start, int end) {
        // Colours characters from start up to but not including end, modifying and returning the
        // given SpannableString.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        string.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds dp times density to the nearest pixel by adding 0.5 before the int cast: 10dp at
        // density 2.75 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public interface ConnectCallback {
        // 点击回调
        void itemCallback(int position, WatchModel model);
    }
}
