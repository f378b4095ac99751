/*
 * Binds flash-sale goods rows read directly from typed BynFlashSalesGoodsModel entries. Each row
 * shows the coupon badge, estimated earnings, a mall badge for fixed platform id 1, prices and
 * sold-versus-total progress. Items that have not started, have no sales or have a total of zero
 * show a pending label and a hidden buy button. getProgress formats the percentage otherwise. Only
 * the buy button reports taps, and only when a callback was given.
 */
package com.rennolix.tjp.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;
import com.rennolix.tjp.utils.TjpUtils;

import java.text.NumberFormat;
import java.util.List;

public class GoodsFlashSalesListAdapter extends RecyclerView.Adapter<GoodsFlashSalesListAdapter.ViewHolder> {

    /**
     * The caller's list; addItem and setModels change it or swap it without notifying.
     */
    private List<BynFlashSalesGoodsModel> models;
    private Context mContext;
    private int tagId;

    private ConnectCallback callback;

    public GoodsFlashSalesListAdapter(Context context, List<BynFlashSalesGoodsModel> models, GoodsFlashSalesListAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    public void addItem(BynFlashSalesGoodsModel atom) {
        models.add(atom);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Forces a full rebind; tagId itself is not used while binding.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynFlashSalesGoodsModel> getModels() {
        return models;
    }

    public void setModels(List<BynFlashSalesGoodsModel> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.goods_flash_sales_list_item_view, parent, false);
        return new GoodsFlashSalesListAdapter.ViewHolder(inflate);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover_image())));
        // An empty coupon collapses both views with GONE; the coupon text is set only in the
        // visible case, so a recycled row may keep old text while hidden.
        if (BynUtils.isCouponEmpty(models.get(position).getCoupon_money())) {
            holder.goodsPrice.setVisibility(View.GONE);
            holder.couponLin.setVisibility(View.GONE);
        } else {
            holder.goodsPrice.setVisibility(View.VISIBLE);
            holder.couponLin.setVisibility(View.VISIBLE);
            holder.couponMoney.setText(models.get(position).getCoupon_money() + "元券");
        }
        // The discount price is passed as the model's own string and the rate without conversion,
        // unlike the grid adapter.
        int appCommissionAmount = TjpUtils.getAppCommissionAmount(mContext, models.get(position).getFl_commission(),
                models.get(position).getFl_commission_amount(), models.get(position).getDiscount_price(),
                models.get(position).getTk_rate());
        // Zero or less hides the earnings row; otherwise it shows the "预估" (estimated) amount via
        // TjpUtils.changeF2Y.
        if (appCommissionAmount <= 0) {
            holder.earningsLin.setVisibility(View.GONE);
        } else {
            holder.earningsLin.setVisibility(View.VISIBLE);
            holder.earningsMoney.setText("预估" + TjpUtils.changeF2Y(mContext, appCommissionAmount));
        }
        // Platform id 1 is fixed, so every row gets the same badge text and background, and the
        // title gets three full-width spaces only when that name is non-empty.
        String source = BynUtils.getMallName(1);
        String title = models.get(position).getTitle();
        if (!TextUtils.isEmpty(source)) {
            holder.mallName.setText(source);
            holder.mallName.setBackgroundResource(BynUtils.getMallBg(mContext, 1));
            holder.goodsTitle.setText("　　　" + title);
        } else {
            holder.goodsTitle.setText(models.get(position).getTitle());
        }
        holder.discountPrice.setText(models.get(position).getDiscount_price());
        holder.goodsPrice.setText("¥" + models.get(position).getPrice());

        // Any of status 0, zero sold or zero total shows "即将开抢" (about to start) and hides the buy
        // button. The zero-total check also keeps getProgress from dividing by zero. Status 1,
        // sold 30, total 120 takes the else branch and shows "已抢25%".
        if (models.get(position).getStatus() == 0 || models.get(position).getSold_num() == 0
                || models.get(position).getTotal_num() == 0) {
            holder.progressBarTv.setText("即将开抢");
            holder.buyBtn.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBarTv.setText(getProgress(models.get(position).getSold_num(), models.get(position).getTotal_num()));
            holder.buyBtn.setVisibility(View.VISIBLE);
        }
        // The bar's max and progress are set in every case; with a total of 0 both the max and the
        // progress are 0.
        holder.progressBar.setMax(models.get(position).getTotal_num());
        holder.progressBar.setProgress(models.get(position).getSold_num());
        // Reads the model from the list at click time using the bind-time position.
        holder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

    /**
     * Computes sold / total × 100 in float and formats it with the default locale's NumberFormat.
     * An exact match of sold and total returns "已抢完" (sold out). Otherwise it returns "已抢" plus
     * the percentage, e.g. 1 of 3 gives 33.333… and so "已抢33.33%".
     */
    public String getProgress(int sold_num, int total_num) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        // 设置精确到小数点后2位
        numberFormat.setMaximumFractionDigits(2);
        String result = numberFormat.format((float) sold_num / (float) total_num * 100);
        if (sold_num == total_num) {
            return "已抢完";
        } else {
            return "已抢" + result + "%";
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Caches every row view once per holder, including the progress bar, its label and the buy
     * button.
     */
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

        public ProgressBar progressBar;
        public TextView progressBarTv;
        public Button buyBtn;

        public ViewHolder(@NonNull View view) {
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

            progressBar = view.findViewById(R.id.progressBar);
            progressBarTv = view.findViewById(R.id.progressBarTv);
            buyBtn = view.findViewById(R.id.buyBtn);
        }
    }

    /**
     * Rounds half up by adding 0.5 before truncating; 8dp at density 2.75 gives (int) 22.5 = 22.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Called only from the buy button, with the model read at click time.
     */
    public interface ConnectCallback {
        void itemCallback(int position, BynFlashSalesGoodsModel bynGoodsListModel);
    }
}
