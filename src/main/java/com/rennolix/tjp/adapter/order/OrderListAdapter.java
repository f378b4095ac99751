/*
 * Binds a list of order records to rows of the order_list_item_view layout in a RecyclerView.
 * onCreateViewHolder inflates a row and its ViewHolder finds the child views once;
 * onBindViewHolder then fills them from the model at that position with the platform name, status,
 * cover image, title, dates, order number, paid amount and earnings. The model list is held by
 * reference, so addItem and setModels change what is shown only after the caller triggers a
 * refresh; setTagId is the one mutator here that refreshes by itself.
 */
package com.rennolix.tjp.adapter.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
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
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.biyingniao.model.order.BynOrderModel;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> {
    private Context mContext;
    private List<BynOrderModel> models;
    private ConnectCallback callback;
    /**
     * Stored and returned as is; setting it redraws every row even when the value is unchanged.
     */
    private int tagId;

    /**
     * The same text is shown on every row, whatever the order.
     */
    private String platformName = "";
    public OrderListAdapter(Context mContext, List<BynOrderModel> models, String platformName, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.platformName = platformName;
        this.callback = callback;

    }

    /**
     * Appends to the list the adapter shares with the caller without notifying, so the row appears
     * only after the caller calls a notify method.
     */
    public void addItem(BynOrderModel model) {
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynOrderModel> getModels() {
        return models;
    }

    /**
     * Swaps the list reference without notifying; the caller must refresh, or getItemCount and
     * binding disagree with what is drawn.
     */
    public void setModels(List<BynOrderModel> models) {
        this.models = models;
    }

    @Override
    public OrderListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item_view, parent, false);
        return new OrderListAdapter.ViewHolder(view);
    }

    private SpannableStringBuilder spannableStringBuilder;
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.platformName.setText(platformName);
        holder.orderStateName.setText(models.get(position).getStatus_txt());
        // The image address is passed through BynUtils.getHttpsUrl first, then parsed into a Uri
        // for the Fresco view.
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getItem_image())));
        holder.goodsTitle.setText(models.get(position).getItem_title());
        // Each field gets a fixed Chinese label or currency prefix in front of the raw model
        // value, with no formatting of the value itself.
        holder.orderPayDate.setText("付款日 " + models.get(position).getCreate_time());
        holder.orderReceiptDate.setText("确认收货日 " + models.get(position).getEarning_time());
        holder.orderSn.setText("订单号 " + models.get(position).getOrder_no());
        holder.orderPaymentPrice.setText("付款¥" + models.get(position).getPay_amount());
        holder.commission.setText("赚¥" + models.get(position).getPre_amount());

    }


    @Override
    public int getItemCount() {
        // Reads the current list each time, so a null list passed in or set later throws here.
        return models.size();
    }


    /**
     * Rounds to the nearest pixel for positive values, for example 15dp at density 2.75 gives
     * 41.25 + 0.5 = 41.75, cast to 41.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, BynGoodsModel goodsModel);
    }

    /**
     * Looks up each child view once when the row is inflated so binding does not search the tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView platformName;
        public TextView orderStateName;
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView orderPayDate;
        public TextView orderReceiptDate;
        public TextView orderSn;
        public Button copyOrderBtn;
        public TextView orderInfo;
        public TextView orderPaymentPrice;
        public TextView commission;

        public ViewHolder(View itemView) {
            super(itemView);
            platformName = (TextView) itemView.findViewById(R.id.platformName);
            orderStateName = (TextView) itemView.findViewById(R.id.orderStateName);
            goodsCoverImg = (SimpleDraweeView) itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = (TextView) itemView.findViewById(R.id.goodsTitle);
            orderPayDate = (TextView) itemView.findViewById(R.id.orderPayDate);
            orderReceiptDate = (TextView) itemView.findViewById(R.id.orderReceiptDate);
            orderSn = (TextView) itemView.findViewById(R.id.orderSn);
            copyOrderBtn = (Button) itemView.findViewById(R.id.copyOrderBtn);
            orderInfo = (TextView) itemView.findViewById(R.id.orderInfo);
            orderPaymentPrice = (TextView) itemView.findViewById(R.id.orderPaymentPrice);
            commission = (TextView) itemView.findViewById(R.id.commission);
        }
    }
}
