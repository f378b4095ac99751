/*
 * Binds BynGoodsModelV3 goods into community_item_view rows for a RecyclerView. Each row shows a
 * computed earnings figure, the cover, the discount price, an optional mall label, and a
 * multi-line share text built by refreshRecommendView. Five controls in each row map onto four
 * ConnectCallback methods. Two of them copy the share text that is shown, and the save-image
 * control goes to itemCallback. As in the collect list, the model list is the caller's own. Only
 * setTagId triggers a refresh, and only when the id actually changes.
 */
package com.rennolix.tjp.adapter.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<CommunityAdapter.ViewHolder> {
    private Context mContext;
    private List<BynGoodsModelV3> models;
    /**
     * Starts at -1, so the first setTagId with any other value causes a full rebind.
     */
    private int tagId = -1;
    private ConnectCallback callback;

    public CommunityAdapter(Context mContext, List<BynGoodsModelV3> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Appends to the shared list without notifying; the caller must send the RecyclerView change
     * notification.
     */
    public void addItem(BynGoodsModelV3 model){
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId){
        // Early return skips a needless full rebind when the same tag is selected again.
        if (this.tagId == tagId){
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynGoodsModelV3> getModels() {
        return models;
    }

    public void setModels(List<BynGoodsModelV3> models) {
        this.models = models;
    }

    /**
     * itemCopyInfo receives the trimmed share text as shown in the row. The other three methods
     * receive only the position and the model.
     */
    public interface ConnectCallback {
        void itemCallback(int position, BynGoodsModelV3 value);
        void itemCopyInfo(int position, BynGoodsModelV3 value, String str);
        void itemBuyCallback(int position, BynGoodsModelV3 value);
        void itemCopyTkl(int position, BynGoodsModelV3 value);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.community_item_view, parent, false);
        return new ViewHolder(inflate);
    }

    @SuppressLint({"SetTextI18n", "RecyclerView"})
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The commission is computed by TjpUtils from the model's commission fields, its discount
        // price as text and its tk_rate. tk_rate is converted through its string form into a
        // float, so if that text is not numeric, Float.parseFloat throws NumberFormatException and
        // the bind fails.
        int appCommissionAmount = TjpUtils.getAppCommissionAmount(mContext,
                models.get(position).getFl_commission(),
                models.get(position).getFl_commission_amount(),
                String.valueOf(models.get(position).getDiscount_price()),
                Float.parseFloat(String.valueOf(models.get(position).getTk_rate())));
        // A zero or negative amount hides the earnings block but keeps its space. The block's text
        // is then left as it was from any earlier bind, since it is not visible.
        if(appCommissionAmount <= 0){
            holder.earningsLin.setVisibility(View.INVISIBLE);
        } else {
            holder.earningsLin.setVisibility(View.VISIBLE);
            // The amount is formatted by BynUtils.changeF2Y; the label beside it is a fixed prefix
            // followed by the title from TjpUtils.
            holder.earningsMoney.setText(BynUtils.changeF2Y(appCommissionAmount));
            holder.tips2.setText("预估"+ TjpUtils.getAppCommissionTitle(mContext));
        }
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(models.get(position).getCover_image())));
        holder.discountPrice.setText(String.valueOf(models.get(position).getDiscount_price()));
        // The mall name depends on both the platform id and the Tmall flag, and getMallBg is given
        // the same pair, so the label text and its background match.
        String mall_name = BynUtils.getMallName(
                models.get(position).getPlatform_id(),
                models.get(position).isIs_tmall()
        );
        String title = models.get(position).getTitle();
        // Visibility is set in both branches so a recycled row never keeps a mall label that
        // belonged to another item.
        if(!TextUtils.isEmpty(mall_name)){
            holder.mallName.setVisibility(View.VISIBLE);
            holder.mallName.setText(mall_name);
            holder.mallName.setBackgroundResource(BynUtils.getMallBg(mContext, models.get(position).getPlatform_id(), models.get(position).isIs_tmall()));
            holder.goodsTitle.setText("　　　" + title);
        } else {
            holder.mallName.setVisibility(View.GONE);
            holder.goodsTitle.setText(models.get(position).getTitle());
        }
        // The share text is rebuilt on every bind, so it always follows the model now at this
        // position.
        holder.recommendedInfo.setText(refreshRecommendView(models.get(position)));
        // The copy handlers read the text back from the view, and trim() drops the final newline
        // that refreshRecommendView adds after the invitation code line.
        holder.copyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemCopyInfo(
                            position,
                            models.get(position),
                            holder.recommendedInfo.getText().toString().trim()
                    );
                }
            }
        });

        // A second control with the same action as copyBtn: both report through itemCopyInfo with
        // the same trimmed text.
        holder.copyTextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemCopyInfo(position, models.get(position), holder.recommendedInfo.getText().toString().trim());
                }
            }
        });

        holder.buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemBuyCallback(position, models.get(position));
                }
            }
        });

        holder.copyTklBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemCopyTkl(position, models.get(position));
                }
            }
        });

        // The save-image control has no callback of its own; it goes to itemCallback, and the
        // receiver decides what to do.
        holder.saveImgBtn.setOnClickListener(new View.OnClickListener() {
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
     * Resolves each child view once per created row, so binds don't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView mallName;
        public TextView discountPrice;
        public TextView earningsMoney;
        public Button buyBtn;
        public TextView recommendedInfo;
        public Button copyBtn;
        public LinearLayout saveImgBtn;
        public LinearLayout copyTextBtn;
        public LinearLayout copyTklBtn;
        public LinearLayout earningsLin;
        public TextView tips2;

        public ViewHolder(View itemView) {
            super(itemView);
            goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            mallName = itemView.findViewById(R.id.mallName);
            discountPrice = itemView.findViewById(R.id.discountPrice);
            earningsMoney = itemView.findViewById(R.id.earningsMoney);
            buyBtn = itemView.findViewById(R.id.buyBtn);
            recommendedInfo = itemView.findViewById(R.id.recommendedInfo);
            copyBtn = itemView.findViewById(R.id.copyBtn);
            saveImgBtn = itemView.findViewById(R.id.saveImgBtn);
            copyTextBtn = itemView.findViewById(R.id.copyTextBtn);
            copyTklBtn = itemView.findViewById(R.id.copyTklBtn);
            earningsLin = itemView.findViewById(R.id.earningsLin);
            tips2 = itemView.findViewById(R.id.tips2);
        }
    }

    /**
     * Builds newline-ended lines in this order: the title; the original price, only when
     * BynUtils.isCouponEmpty says there is a coupon; the discount price; the app name with a
     * savings amount; a dashed separator; the app download address; and the invitation code. That
     * gives seven lines with a coupon and six without. The savings figure comes from the model's
     * fl_commission_amount through changeF2Y. It is not the value from
     * TjpUtils.getAppCommissionAmount shown in the earnings block, so the two numbers can differ.
     */
    public StringBuilder refreshRecommendView(BynGoodsModelV3 bynGoodsModel){
        StringBuilder sb = new StringBuilder();
        sb.append(bynGoodsModel.getTitle()).append("\n");
        if(!BynUtils.isCouponEmpty(bynGoodsModel.getCoupon_money())){
            sb.append("【在售价】").append(bynGoodsModel.getPrice()).append("元").append("\n");
        }
        sb.append("【到手价】").append(bynGoodsModel.getDiscount_price()).append("元").append("\n");
        sb.append("【用").append(mContext.getString(R.string.app_name)).append("再省】").append(BynUtils.changeF2Y(bynGoodsModel.getFl_commission_amount())).append("元").append("\n");
        sb.append("--------------------").append("\n");
        sb.append("【下载APP】").append(TjpUtils.getAppUrl(mContext)).append("\n");
        sb.append("【邀请码】").append(TjpUtils.getRecommendCode(mContext)).append("\n");
        return sb;
    }
    /**
     * Converts dp to pixels, rounding to the nearest pixel for positive input; for example, 3dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dpValue * scale + 0.5F);
    }
}
