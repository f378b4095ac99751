/*
 * Lays out flash-sale goods as fixed-width cells, three across the screen. Each cell has a square
 * cover, title, discounted price, coupon amount and, when positive, a commission line. Cell width
 * is computed once in the constructor and applied in onCreateViewHolder to every inflated row and
 * its cover. onBindViewHolder then fills text and image from the model at that position and
 * forwards taps to ConnectCallback with the position and model. addItem and setModels change the
 * list without notifying, while setTagId always forces a full refresh.
 */
package com.rennolix.tjp.adapter.index;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.List;

public class IndexFlashSalesGoodsGridAdapter extends RecyclerView.Adapter<IndexFlashSalesGoodsGridAdapter.ViewHolder> {
    private Context mContext;
    private List<BynFlashSalesGoodsModel> models;
    private DisplayMetrics localDisplayMetrics;
    private float itemWidth;
    private int tagId;
    private ConnectCallback callback;

    public IndexFlashSalesGoodsGridAdapter(Context mContext, List<BynFlashSalesGoodsModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // Screen width less six 10dp gaps, split in three: at 1080px and density 3, dip2px(10) is
        // 30, so (1080 - 180) / 3 = 300px per cell.
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(mContext, 10) * 6) / 3f;
    }

    public void addItem(BynFlashSalesGoodsModel model) {
        models.add(model);
    }


    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // There is no equality check, so every call rebinds all rows, even when the value is
        // unchanged.
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynFlashSalesGoodsModel> getModels() {
        return models;
    }

    public void setModels(List<BynFlashSalesGoodsModel> models) {
        this.models = models;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView earningsMoney;
        public TextView couponMoney;
        public TextView discountPrice;

        ViewHolder(View itemView) {
            super(itemView);
            goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            discountPrice = itemView.findViewById(R.id.discountPrice);
            couponMoney = itemView.findViewById(R.id.couponMoney);
            earningsMoney = itemView.findViewById(R.id.earningsMoney);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.flash_sales_goods_grid_item_view, parent, false);
        // The row's width is fixed to itemWidth and its height wraps content, so cells stay the
        // same width whatever their text length.
        ConstraintLayout.LayoutParams itemLayoutParams = new ConstraintLayout.LayoutParams((int) itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(itemLayoutParams);
        SimpleDraweeView goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
        // The cover is square with itemWidth on each side, e.g. 300 by 300px in the example above.
        ConstraintLayout.LayoutParams imageLayoutParams = new ConstraintLayout.LayoutParams((int) itemWidth, (int) itemWidth);
        goodsCoverImg.setLayoutParams(imageLayoutParams);
        return new ViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The result goes into the shared field commission, which each bind overwrites, so it
        // holds only the value for the row bound last.
        commission = TjpUtils.getAppCommissionAmount(mContext, models.get(position).getFl_commission(), models.get(position).getFl_commission_amount()
                , models.get(position).getDiscount_price(), models.get(position).getTk_rate());
        // A zero or negative amount hides the label with INVISIBLE, which keeps its space in the
        // layout, unlike GONE.
        if (commission <= 0) {
            holder.earningsMoney.setVisibility(View.INVISIBLE);
        } else {
            holder.earningsMoney.setVisibility(View.VISIBLE);
            // The amount is formatted by TjpUtils.changeF2Y and shown after a fixed prefix
            // character.
            holder.earningsMoney.setText(
                    "奖" + TjpUtils.changeF2Y(mContext, commission)
            );
        }
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover_image())));
        // Price and coupon values are shown as the model gives them, one with a currency sign
        // before it and the other with a fixed suffix.
        holder.discountPrice.setText("¥" + models.get(position).getDiscount_price());
        holder.couponMoney.setText(models.get(position).getCoupon_money() + "元券");
        holder.goodsTitle.setText(models.get(position).getTitle());
        // The listener captures the bound position and passes both it and that position's model to
        // the callback.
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

    private static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, BynFlashSalesGoodsModel model);
    }

    int commission;
    private SpannableStringBuilder spannableStringBuilder;
}
