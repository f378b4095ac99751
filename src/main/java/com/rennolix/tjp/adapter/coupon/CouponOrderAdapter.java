/*
 * Lists coupon orders, each row showing the goods cover, the goods name, a status label, the order
 * date, the order number and the paid amount. Values come straight from BynCouponUseModelV3
 * fields, with fixed Chinese labels put before the date, the number and the price. When a callback
 * is given, two listeners are attached to each row. A tap on the row passes the order model, and
 * the copy button passes only the order number string, so the copying is left to the callback.
 */
package com.rennolix.tjp.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponUseModelV3;

import java.util.List;

/**
 * 券订单
 */
public class CouponOrderAdapter extends RecyclerView.Adapter<CouponOrderAdapter.ViewHolder> {
    protected Context mContext;
    private ConnectCallback callback;
    private int tagId;
    private List<BynCouponUseModelV3> models;

    public CouponOrderAdapter(Context mContext, List<BynCouponUseModelV3> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends without notifying the adapter; the caller must refresh the view.
     */
    public void addItem(BynCouponUseModelV3 model) {
        this.models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynCouponUseModelV3> getModels() {
        return models;
    }

    /**
     * Replaces the list reference only; call notifyDataSetChanged afterwards.
     */
    public void setModels(List<BynCouponUseModelV3> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_order_list_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        viewHolder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getGoods_cover())));
        viewHolder.goodsTitle.setText(models.get(position).getGoods_name());

        // Maps status codes to labels: -1 means failed, 2 means succeeded, 3 means processing.
        switch (models.get(position).getStatus()) {
            case -1:
                viewHolder.orderStateName.setText("失败");
                break;
            case 2:
                viewHolder.orderStateName.setText("成功");
                break;
            case 3:
                viewHolder.orderStateName.setText("处理中");
                break;
        }

        // The date text is shown as getCreated_at returns it, with no formatting here.
        viewHolder.orderPayDate.setText("下单日期：" + models.get(position).getCreated_at());
        viewHolder.orderSn.setText("订单号：" + models.get(position).getOrder_no());
        viewHolder.orderPaymentPrice.setText("付款￥" + models.get(position).getOrder_price());

        // Both listeners are attached only when there is a callback; without one, the row and the
        // copy button ignore taps.
        if (null != callback) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.itemCallback(position, models.get(position));
                }
            });
            viewHolder.copyOrderBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends only the order number, the same value shown in the orderSn text.
                    callback.itemCopyOrderSnCallback(position, models.get(position).getOrder_no());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView orderStateName;
        public TextView orderPayDate;
        public TextView orderSn;
        public TextView orderPaymentPrice;
        public Button copyOrderBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            orderStateName = itemView.findViewById(R.id.orderStateName);
            orderPayDate = itemView.findViewById(R.id.orderPayDate);
            orderSn = itemView.findViewById(R.id.orderSn);
            orderPaymentPrice = itemView.findViewById(R.id.orderPaymentPrice);
            copyOrderBtn = itemView.findViewById(R.id.copyOrderBtn);
        }
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds dp times density to the nearest pixel: 16dp at density 3.5 is 56 + 0.5 = 56.5,
        // truncated to 56.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pairs two actions: itemCallback handles row taps with the whole order, and
     * itemCopyOrderSnCallback handles the copy button with the order number string.
     */
    public interface ConnectCallback<T> {
        void itemCallback(int position, BynCouponUseModelV3 bean);

        void itemCopyOrderSnCallback(int position, String orderSn);
    }

}
