/*
 * Displays a two-column grid that mixes goods cards and advert cards from one untyped list.
 * Jackson's ObjectMapper converts each raw entry twice. First it becomes BynGoodsType in
 * getItemViewType, where the numeric type picks the layout. Then at bind time it becomes either
 * BynGoodsModel, wrapped in BynGoodsModelV3, or IndexGoodsAdvertModel. Cover heights come from a
 * column width computed once from the screen in the constructor. Taps pass the bind-time position
 * and the converted model to the ConnectCallback.
 */
package com.rennolix.tjp.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;
import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsType;
import com.rennolix.tjp.biyingniao.model.goods.v3.BynGoodsModelV3;
import com.rennolix.tjp.biyingniao.model.index.IndexGoodsAdvertModel;
import com.rennolix.tjp.utils.TjpUtils;

import java.util.List;

public class GoodsAndAdvertGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw entries, such as maps or model objects, that are converted again on every view-type
     * query and bind; the list is the caller's own instance.
     */
    private List<Object> models;
    private Context mContext;
    private int tagId;

    private SpannableStringBuilder spannableStringBuilder;

    private GoodsAndAdvertGridAdapter.ConnectCallback callback;

    private DisplayMetrics localDisplayMetrics;
    /**
     * Width of one column in px: screen width minus three 10dp gaps, halved. At 1080px wide and
     * density 3, 10dp is 30px, so (1080 - 90) / 2f = 495.0.
     */
    private float itemWidth;
    private ObjectMapper objectMapper;

    public GoodsAndAdvertGridAdapter(Context context, List<Object> models, GoodsAndAdvertGridAdapter.ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
        localDisplayMetrics = context.getResources().getDisplayMetrics();
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(context, 10) * 3) / 2f;
        objectMapper = new ObjectMapper();
        // Without this, converting a full goods entry into the narrower BynGoodsType would fail on
        // the fields that type lacks.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Appends to the shared list without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void addItem(Object atom) {
        models.add(atom);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * tagId is only stored here, but setting it forces a full rebind of every visible item.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<Object> getModels() {
        return models;
    }

    /**
     * Swaps the list reference without notifying RecyclerView.
     */
    public void setModels(List<Object> models) {
        this.models = models;
    }

    /**
     * Ordinals serve as the view-type ids: GOODS is 0 and ADVERT is 1.
     */
    public enum ITEM_TYPE {
        GOODS,
        ADVERT
    }

    @Override
    public int getItemViewType(int position) {
        Object object = models.get(position);
        // Type 1 maps to GOODS and type 2 to ADVERT; any other value falls back to the goods
        // layout.
        BynGoodsType bynGoodsType = objectMapper.convertValue(object, BynGoodsType.class);
        if (bynGoodsType.getType() == 1) {
            return ITEM_TYPE.GOODS.ordinal();
        } else if (bynGoodsType.getType() == 2) {
            return ITEM_TYPE.ADVERT.ordinal();
        }
        return ITEM_TYPE.GOODS.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any view type other than the GOODS ordinal gets the advert layout.
        if (viewType == ITEM_TYPE.GOODS.ordinal()) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.goods_grid_item_view, parent, false);
            SimpleDraweeView goodsCoverImg = inflate.findViewById(R.id.goodsCoverImg);
            // Width -1 is MATCH_PARENT and the height is the computed column width, so a cover
            // fills a square cell; the new params carry none of the constraints set in the XML.
            goodsCoverImg.setLayoutParams(new ConstraintLayout.LayoutParams(-1, (int) itemWidth));

            return new GoodsAndAdvertGridAdapter.GoodsViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.goods_advert_grid_item_view, parent, false);
            // The advert layout sizes goodsCoverImg here, while the advert picture itself is
            // loaded into goodsCoverImg2 at bind time.
            SimpleDraweeView goodsCoverImg = inflate.findViewById(R.id.goodsCoverImg);
            goodsCoverImg.setLayoutParams(new ConstraintLayout.LayoutParams(-1, (int) itemWidth));

            return new GoodsAndAdvertGridAdapter.AdvertViewHolder(inflate);

        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof GoodsViewHolder) {
            goodsViewHolderView((GoodsViewHolder) holder, position);
        } else if (holder instanceof AdvertViewHolder) {
            advertViewHolderView((AdvertViewHolder) holder, position);
        }
    }

    @SuppressLint("SetTextI18n")
    private void goodsViewHolderView(GoodsAndAdvertGridAdapter.GoodsViewHolder holder, final int position) {
        // Goods fields are read through the V3 wrapper built from the converted v2 model.
        BynGoodsModel bynGoodsModel = objectMapper.convertValue(models.get(position), BynGoodsModel.class);
        BynGoodsModelV3 goodsModel = new BynGoodsModelV3(bynGoodsModel);
        // INVISIBLE keeps the old-price text and coupon badge taking up space, unlike the GONE
        // used for the earnings row below.
        if (BynUtils.isCouponEmpty(goodsModel.getCoupon_money())) {
            holder.goodsPrice.setVisibility(View.INVISIBLE);
            holder.couponLin.setVisibility(View.INVISIBLE);
        } else {
            holder.goodsPrice.setVisibility(View.VISIBLE);
            holder.couponLin.setVisibility(View.VISIBLE);
        }
        // tk_rate goes through String.valueOf and then Float.parseFloat, so a rate whose text does
        // not parse throws NumberFormatException during binding.
        int appCommissionAmount = TjpUtils.getAppCommissionAmount(mContext, goodsModel.getFl_commission(),
                goodsModel.getFl_commission_amount(), String.valueOf(goodsModel.getDiscount_price()),
                Float.parseFloat(String.valueOf(goodsModel.getTk_rate())));
        // A result of zero or less removes the earnings row; a positive one is formatted by
        // TjpUtils.changeF2Y after the "预估" (estimated) prefix.
        if (appCommissionAmount <= 0) {
            holder.earningsLin.setVisibility(View.GONE);
        } else {
            holder.earningsLin.setVisibility(View.VISIBLE);
            holder.earningsMoney.setText("预估" + TjpUtils.changeF2Y(mContext, appCommissionAmount));
        }
        holder.goodsCoverImg.setImageURI(Uri.parse(BynUtils.getHttpsUrl(goodsModel.getCover_image())));
        holder.shopName.setText(goodsModel.getShop_name());
        holder.discountPrice.setText(String.valueOf(goodsModel.getDiscount_price()));
        holder.couponMoney.setText(goodsModel.getCoupon_money() + "元券");
        holder.goodsPrice.setText("原价¥" + goodsModel.getPrice());
        holder.goodsSales.setText("月销" + goodsModel.getMonth_sales());
        // A non-empty mall name shows the badge with a platform-specific background and prefixes
        // the title with three full-width spaces; otherwise the badge is hidden and the title is
        // left unpadded.
        String source = BynUtils.getMallName(goodsModel.getPlatform_id(), goodsModel.isIs_tmall());
        String title = goodsModel.getTitle();
        if (!TextUtils.isEmpty(source)) {
            holder.mallName.setVisibility(View.VISIBLE);
            holder.mallName.setText(source);
            holder.mallName.setBackgroundResource(BynUtils.getMallBg(mContext, goodsModel.getPlatform_id(), goodsModel.isIs_tmall()));
            holder.goodsTitle.setText("　　　" + title);
        } else {
            holder.mallName.setVisibility(View.INVISIBLE);
            holder.goodsTitle.setText(goodsModel.getTitle());
        }
        // The listener keeps the position and model captured at this bind, not the item's current
        // adapter position; callback is called without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.itemCallback(position, goodsModel);
            }
        });
    }

    private void advertViewHolderView(GoodsAndAdvertGridAdapter.AdvertViewHolder holder, final int position) {
        // The advert entry is converted the same way, and its cover URL is passed through
        // BynUtils.getHttpsUrl before loading.
        IndexGoodsAdvertModel indexGoodsAdvertModel = objectMapper.convertValue(models.get(position), IndexGoodsAdvertModel.class);
        holder.goodsCoverImg2.setImageURI(Uri.parse(BynUtils.getHttpsUrl(indexGoodsAdvertModel.getCover())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.itemCallbackAdvert(position, indexGoodsAdvertModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up every goods-card view once when the holder is created, so binding only sets values.
     */
    static class GoodsViewHolder extends RecyclerView.ViewHolder {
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

        GoodsViewHolder(@NonNull View view) {
            super(view);
            goodsCoverImg = view.findViewById(R.id.goodsCoverImg);
            shopName = view.findViewById(R.id.shopName);
            mallName = view.findViewById(R.id.mallName);
            goodsTitle = view.findViewById(R.id.goodsTitle);
            discountPrice = view.findViewById(R.id.discountPrice);
            goodsPrice = view.findViewById(R.id.goodsPrice);
            goodsSales = view.findViewById(R.id.goodsSales);
            couponLin = view.findViewById(R.id.couponLin);
            couponMoney = view.findViewById(R.id.couponMoney);
            earningsLin = view.findViewById(R.id.earningsLin);
            earningsMoney = view.findViewById(R.id.earningsMoney);

        }
    }

    /**
     * Holds the two advert image views: the first is sized at creation and the second receives the
     * picture.
     */
    static class AdvertViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsCoverImg;
        public SimpleDraweeView goodsCoverImg2;

        AdvertViewHolder(@NonNull View view) {
            super(view);
            goodsCoverImg = view.findViewById(R.id.goodsCoverImg);
            goodsCoverImg2 = view.findViewById(R.id.goodsCoverImg2);
        }
    }

    /**
     * One method per view type: goods taps receive the V3 model and advert taps the advert model.
     */
    public interface ConnectCallback {
        void itemCallback(int position, BynGoodsModelV3 bynGoodsModelV3);
        void itemCallbackAdvert(int position, IndexGoodsAdvertModel indexGoodsAdvertModel);
    }

    /**
     * Treats the argument as dp and rounds half up by adding 0.5 before truncating; 10 at density
     * 2.75 gives (int) 28.0 = 28.
     */
    private static int dip2px(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * density + 0.5f);
    }
}
