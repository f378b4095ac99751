/*
 * Binds saved goods records into rows of the goods_list_item_view layout for a RecyclerView, and
 * reports taps back through ConnectCallback. Each bind hides the shop name, coupon, original price
 * and sales views, then fills the cover image, price and title from the record's item info. A mall
 * label is added when BynUtils has a mall name for the record. The adapter holds the caller's list
 * by reference, so addItem, setModels and getModels all work on that same list. addItem and
 * setModels do not refresh the rows; setTagId does.
 */
package com.rennolix.tjp.adapter.collect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.collect.BynCollectModel;

import java.util.List;

public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.ViewHolder> {
    /**
     * Used both to inflate rows and to resolve the mall label background.
     */
    private Context mContext;
    /**
     * The caller's own list: changes made through addItem or getModels are visible to the caller
     * and the other way round.
     */
    private List<BynCollectModel> models;
    private int tagId;
    private SpannableStringBuilder spannableStringBuilder;
    private ConnectCallback callback;

    public CollectListAdapter(Context mContext, List<BynCollectModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends only; the RecyclerView is not told, so the caller must send a change notification
     * before the new row appears.
     */
    public void addItem(BynCollectModel model){
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Stores the id and rebinds every visible row, even when the id has not changed.
     */
    public void setTagId(int tagId){
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynCollectModel> getModels() {
        return models;
    }

    public void setModels(List<BynCollectModel> models) {
        this.models = models;
    }

    public interface ConnectCallback {
        void itemCallback(int position, BynCollectModel value);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params, while
        // leaving the attaching to RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.goods_list_item_view, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // These four views are hidden on every bind, so recycled rows stay the same. INVISIBLE
        // keeps their space in the layout; GONE removes the shop name entirely.
        holder.shopName.setVisibility(View.GONE);
        holder.couponLin.setVisibility(View.INVISIBLE);
        holder.goodsPrice.setVisibility(View.INVISIBLE);
        holder.goodsSales.setVisibility(View.INVISIBLE);
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getItem_info().getCover_image())));
        holder.discountPrice.setText(models.get(position).getItem_info().getPrice());
        String mall_name = BynUtils.getMallName(models.get(position).getMall_id());
        String title = models.get(position).getItem_info().getTitle();
        // Both branches set the label's visibility because rows are recycled: a row that showed a
        // mall label before would otherwise keep it for a record without one.
        if(!TextUtils.isEmpty(mall_name)){
            holder.mallName.setVisibility(View.VISIBLE);
            holder.mallName.setText(mall_name);
            holder.mallName.setBackgroundResource(BynUtils.getMallBg(mContext, models.get(position).getMall_id()));
            // The fixed prefix is added only when the mall label is visible, so titles of
            // unlabelled rows start at the edge.
            holder.goodsTitle.setText("　　　" + title);
        } else {
            holder.mallName.setVisibility(View.GONE);
            holder.goodsTitle.setText(models.get(position).getItem_info().getTitle());
        }
        // The position is captured at bind time. On click, the record at that index in the current
        // list is passed along.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Converts dp to pixels, rounding to the nearest pixel for positive values; for example, 10dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }

    /**
     * Looks up every child view once when the row is created, so binds don't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView discountPrice;
        public TextView goodsPrice;
        public TextView goodsSales;
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView mallName;
        public TextView shopName;
        public TextView couponMoney;
        public RelativeLayout couponLin;
        public TextView earningsMoney;
        public RelativeLayout earningsLin;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
            shopName = itemView.findViewById(R.id.shopName);
            mallName = itemView.findViewById(R.id.mallName);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            discountPrice = itemView.findViewById(R.id.discountPrice);
            couponMoney = itemView.findViewById(R.id.couponMoney);
            goodsPrice = itemView.findViewById(R.id.goodsPrice);
            couponLin = itemView.findViewById(R.id.couponLin);
            goodsSales = itemView.findViewById(R.id.goodsSales);
            earningsLin = itemView.findViewById(R.id.earningsLin);
            earningsMoney = itemView.findViewById(R.id.earningsMoney);
        }
    }
}
