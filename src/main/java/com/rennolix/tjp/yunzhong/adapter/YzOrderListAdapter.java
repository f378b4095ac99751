/*
 * Binds a list of order records to inflated order_list_item_view rows. Each row shows the platform
 * name, status, cover image, title, pay and receipt dates, order number, paid price and a
 * commission label, all read from the model at the row's position. The copy button passes that
 * order's sub order id to the callback. The list is held by reference, so addItem and setModels
 * change what is shown only after the caller triggers a notify.
 */
package com.rennolix.tjp.yunzhong.adapter;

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
import com.rennolix.tjp.utils.TjpUtils;
import com.rennolix.tjp.yunzhong.model.order.YzOrderModel;

import java.util.List;

/**
 * 订单适配器
 */
public class YzOrderListAdapter extends RecyclerView.Adapter<YzOrderListAdapter.ViewHolder> {

    private Context mContext;
    private List<YzOrderModel> models;
    private ConnectCallback callback;
    private int tagId;

    /**
     * Appends to the held list without notifying the RecyclerView, so the new row shows only after
     * a notify call.
     */
    public void addItem(YzOrderModel yzOrderModel) {
        models.add(yzOrderModel);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Stores the tag and rebinds every row.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<YzOrderModel> getModels() {
        return models;
    }

    /**
     * Replaces the list reference without notifying, so the old rows stay on screen until a notify
     * call.
     */
    public void setModels(List<YzOrderModel> models) {
        this.models = models;
    }

    /**
     * models must not be null, because getItemCount calls size on it. callback may be null, in
     * which case copy clicks do nothing.
     */
    public YzOrderListAdapter(Context mContext, List<YzOrderModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_list_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    private SpannableStringBuilder spannableStringBuilder;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // Every label below reads from models.get(position), so the list must still hold an entry
        // at this index when the row is bound.
        holder.platformName.setText(models.get(position).getType_name());

        holder.orderStateName.setText(models.get(position).getStatus_name());

        // The image address is first passed through BynUtils.getHttpsUrl and then parsed into a
        // Uri that the SimpleDraweeView loads.
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getImage())));

        holder.goodsTitle.setText(models.get(position).getTitle());

        // Each date, number and price label is a fixed prefix followed by the raw model value.
        // Java string concatenation turns a null value into the text "null", for example "付款日
        // null".
        holder.orderPayDate.setText("付款日 " + models.get(position).getCreate_time());

        holder.orderReceiptDate.setText("确认收货日 " + models.get(position).getReceive_time());

        holder.orderSn.setText("订单号 " + models.get(position).getSub_order_id());

        holder.orderPaymentPrice.setText("付款¥" + models.get(position).getPay_price());

        // The commission text comes from TjpUtils.getAppCommissionTitle, built from the model's
        // pre_commission and prefixed with "赠送".
        holder.commission.setText("赠送" + TjpUtils.getAppCommissionTitle(mContext,models.get(position).getPre_commission()));

        // 复制订单号
        holder.copyOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.copyOrderId(models.get(position).getSub_order_id());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Converts dp to pixels by multiplying by the screen density and adding 0.5 before truncating,
     * which rounds positive values to the nearest pixel. For example, 10 dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, which becomes 28.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Events from the host. copyOrderId receives the sub order id string of the tapped row.
     */
    public interface ConnectCallback {
        void itemCallback(int position, YzOrderModel model);

        void copyOrderId(String orderId);
    }

    /**
     * Looks up each child view once per inflated row so that binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        // 平台名称
        public TextView platformName;
        // 订单状态名称
        public TextView orderStateName;
        // 商品封图
        public SimpleDraweeView goodsCoverImg;
        // 商品标题
        public TextView goodsTitle;
        // 订单付款日
        public TextView orderPayDate;
        // 订单确认收货日
        public TextView orderReceiptDate;
        // 订单号
        public TextView orderSn;
        // 复制订单号
        public Button copyOrderBtn;
        // 订单信息
        public TextView orderInfo;
        // 订单付款金额
        public TextView orderPaymentPrice;
        // 赠送
        public TextView commission;

        public ViewHolder(View view) {
            super(view);

            platformName = view.findViewById(R.id.platformName);
            orderStateName = view.findViewById(R.id.orderStateName);
            goodsCoverImg = view.findViewById(R.id.goodsCoverImg);
            goodsTitle = view.findViewById(R.id.goodsTitle);
            orderPayDate = view.findViewById(R.id.orderPayDate);
            orderReceiptDate = view.findViewById(R.id.orderReceiptDate);
            orderSn = view.findViewById(R.id.orderSn);
            copyOrderBtn = view.findViewById(R.id.copyOrderBtn);
            orderInfo = view.findViewById(R.id.orderInfo);
            orderPaymentPrice = view.findViewById(R.id.orderPaymentPrice);
            commission = view.findViewById(R.id.commission);

        }
    }
}
