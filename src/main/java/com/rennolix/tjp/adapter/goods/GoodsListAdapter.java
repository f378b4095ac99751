/*
 * Binds goods records to list rows, using the same fields and per-item rules as the grid cells.
 * The coupon, the estimated earnings and the platform tag are each shown or hidden per item. Taps
 * go to the GoodsItemCallback with position and model. Unlike the grid, hidden parts use GONE so
 * rows collapse, and the cover keeps the size its layout gives it. Models are held by reference,
 * so addItem and setModels change what is shown only after the caller notifies the adapter.
 */
package com.rennolix.tjp.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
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
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.List;

public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.ViewHolder> {
    private final Context mContext;
    private List<BynGoodsModelV3> models;
    //当前选中项的id
    private int tagId;
    private final GoodsItemCallback callback;

    public GoodsListAdapter(Context context, List<BynGoodsModelV3> arrayList, GoodsItemCallback callback) {
        this.mContext = context;
        this.models = arrayList;
        this.callback = callback;
    }

    /**
     * Appends without notifying; the caller must notify the adapter for the new row to appear.
     */
    public void addItem(BynGoodsModelV3 phonationVoiceModel) {
        models.add(phonationVoiceModel);
    }

    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId) {
        this.tagId = tagId;
        // Rebinds every visible row; the annotation only silences the lint warning about full
        // refreshes.
        notifyDataSetChanged();
    }

    public List<BynGoodsModelV3> getModels() {
        return models;
    }

    public void setModels(List<BynGoodsModelV3> models) {
        // Swaps the list reference without notifying; call a notify method afterwards, or the
        // RecyclerView keeps working from the old item count.
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //加载项布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_list_item_view, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // GONE collapses the original price and the coupon row when the coupon is empty, so rows
        // without a coupon take less height.
        if (BynUtils.isCouponEmpty(models.get(position).getCoupon_money())) {
            holder.goodsPrice.setVisibility(View.GONE);
            holder.couponLin.setVisibility(View.GONE);
        } else {
            holder.goodsPrice.setVisibility(View.VISIBLE);
            holder.couponLin.setVisibility(View.VISIBLE);
        }
        // tk_rate goes through String.valueOf and then Float.parseFloat, which throws
        // NumberFormatException if the value does not parse as a float. Only a positive result
        // shows the badge, formatted by changeF2Y.
        int amount = TjpUtils.getAppCommissionAmount(mContext,
                models.get(position).getFl_commission(),
                models.get(position).getFl_commission_amount(),
                String.valueOf(models.get(position).getDiscount_price()),
                Float.parseFloat(String.valueOf(models.get(position).getTk_rate())));
        if (amount <= 0) {
            holder.earningsLin.setVisibility(View.GONE);
        } else {
            holder.earningsLin.setVisibility(View.VISIBLE);
            holder.earningsMoney.setText("预估" + TjpUtils.changeF2Y(mContext, amount));
        }

        // The cover URL passes through getHttpsUrl before parsing; Fresco loads it asynchronously.
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover_image())));
        holder.shopName.setText(models.get(position).getShop_name());
        holder.discountPrice.setText(String.valueOf(models.get(position).getDiscount_price()));
        holder.couponMoney.setText(models.get(position).getCoupon_money() + "元券");
        holder.goodsPrice.setText("原价¥" + models.get(position).getPrice());
        holder.goodsSales.setText("月销" + models.get(position).getMonth_sales());

        String mallName = BynUtils.getMallName(models.get(position).getPlatform_id(), models.get(position).isIs_tmall());
        String title = models.get(position).getTitle();
        // With a platform tag, three ideographic spaces in front of the title leave room on its
        // first line for the tag.
        if (!TextUtils.isEmpty(mallName)) {
            holder.mallName.setVisibility(View.VISIBLE);
            holder.mallName.setText(mallName);
            holder.mallName.setBackgroundResource(BynUtils.getMallBg(mContext, models.get(position).getPlatform_id(), models.get(position).isIs_tmall()));
            holder.goodsTitle.setText("　　　" + title);
        } else {
            // Without a tag, GONE removes the tag view entirely, and the title is set without the
            // spacing prefix.
            holder.mallName.setVisibility(View.GONE);
            holder.goodsTitle.setText(models.get(position).getTitle());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind with the model at that index; with a
                // null callback, taps are ignored.
                if (callback != null)
                    callback.itemCallback(position, models.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsCoverImg;
        public TextView shopName;
        public TextView mallName;
        public TextView goodsTitle;
        public TextView discountPrice;
        public TextView couponMoney;
        public TextView goodsPrice;
        public RelativeLayout couponLin;
        public TextView goodsSales;
        public RelativeLayout earningsLin;
        public TextView earningsMoney;

        public ViewHolder(View view) {
            super(view);
            goodsCoverImg = view.findViewById(R.id.goodsCoverImg);
            shopName = view.findViewById(R.id.shopName);
            mallName = view.findViewById(R.id.mallName);
            goodsTitle = view.findViewById(R.id.goodsTitle);
            discountPrice = view.findViewById(R.id.discountPrice);
            couponMoney = view.findViewById(R.id.couponMoney);
            goodsPrice = view.findViewById(R.id.goodsPrice);
            couponLin = view.findViewById(R.id.couponLin);
            goodsSales = view.findViewById(R.id.goodsSales);
            earningsLin = view.findViewById(R.id.earningsLin);
            earningsMoney = view.findViewById(R.id.earningsMoney);
        }

    }

    /**
     * Converts dp to pixels with rounding: 10dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
     */
    public static int dip2px(Context context, float f) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (f * scale + 0.5f);
    }
}
