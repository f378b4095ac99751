/*
 * Binds goods models to cards in a RecyclerView, sizing cover images from the screen width and a
 * sort style. The six-argument constructor turns the sort style into itemWidth and turns
 * content_list into a lookup map; onCreateViewHolder applies itemWidth to each cover, and
 * onBindViewHolder reads the map to decide which text fields show. The disable_good flag decides
 * whether and how an overlay covers an item whose stock status is non-zero. Radius, content list
 * and price-label flag can be changed later through setters, but none of them refresh the list, so
 * callers must notify afterwards.
 */
package com.rennolix.tjp.decoration.view.goods.yz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.decoration.view.goods.yz.data.GoodsDataModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YzGoodsGridAdapter extends RecyclerView.Adapter<YzGoodsGridAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsDataModel> models;
    private ConnectCallback callback;
    private DisplayMetrics localDisplayMetrics;
    private int tagId;
    private ConstraintLayout.LayoutParams layoutParams;
    /**
     * Cover size in pixels, derived once in a constructor from the screen width minus dp gaps.
     */
    private float itemWidth;

    private String sort_style;
    private int border_radius = 5;
    private List<String> content_list;
    private String disable_good = "0";

    /**
     * Each content_list entry maps to itself, so a non-null lookup just means the entry was
     * present; duplicate entries collapse into one key.
     */
    private Map<String, String> map = new HashMap<>();

    private boolean show_price_text = false;

    /**
     * Always uses the three-column width. Example: 1080 px wide at density 3, dip2px(10) is 30, so
     * (1080 - 120) / 3 = 320 px. sort_style, the content map and disable_good ("0") keep their
     * defaults with this constructor.
     */
    public YzGoodsGridAdapter(Context context, List<GoodsDataModel> models, ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
        localDisplayMetrics = context.getResources().getDisplayMetrics();
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(context, 10) * 4) / 3.0f;
    }

    /**
     * content_list and sort_style must be non-null, since size() and the switch are called on
     * them. Style "2" leaves three 10 dp gaps around two columns: 1080 px at density 3 gives (1080
     * - 90) / 2 = 495 px; styles "4" and "5" leave four gaps around three, giving 320 px. Any
     * other style leaves itemWidth at 0.
     */
    public YzGoodsGridAdapter(Context context, List<GoodsDataModel> models, String sort_style,
                              List<String> content_list, String disable_good, ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
        localDisplayMetrics = context.getResources().getDisplayMetrics();
        this.sort_style = sort_style;
        map.clear();
        this.disable_good = disable_good;
        for (int i = 0; i < content_list.size(); i++) {
            map.put(content_list.get(i), content_list.get(i));
        }
        switch (sort_style) {
            case "2":
                itemWidth = (localDisplayMetrics.widthPixels - dip2px(context, 10) * 3) / 2.0f;
                break;
            case "4":
                itemWidth = (localDisplayMetrics.widthPixels - dip2px(context, 10) * 4) / 3.0f;
                break;
            case "5":
                itemWidth = (localDisplayMetrics.widthPixels - dip2px(context, 10) * 4) / 3.0f;
                break;
        }
    }

    /**
     * Appends to the same list object given at construction or through setModels, so the caller's
     * list grows too; no notify is sent here.
     */
    public void addItem(GoodsDataModel model) {
        this.models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<GoodsDataModel> getModels() {
        return models;
    }

    /**
     * Replaces the reference only; the shown rows change after the next notify.
     */
    public void setModels(List<GoodsDataModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public YzGoodsGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's own layout attributes from XML are not
        // applied and RecyclerView supplies default ones.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yz_goods_grid_item_view, null, false);
        SimpleDraweeView goodsCoverImg = view.findViewById(R.id.goodsCoverImg);

        // Grid styles stretch the cover across the cell and make it itemWidth tall; style "5"
        // makes it an itemWidth square so every cell in the horizontal row has the same width.
        // Other styles keep the cover's XML size.
        switch (sort_style) {
            case "2":
                goodsCoverImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemWidth));
                break;
            case "4":
                goodsCoverImg.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemWidth));
                break;
            case "5":
                goodsCoverImg.setLayoutParams(new LinearLayout.LayoutParams((int) itemWidth, (int) itemWidth));
                break;
        }

        return new YzGoodsGridAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull YzGoodsGridAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // The card and the cover's top corners use the same border_radius, so the image lines up
        // with the card's rounded edge.
        holder.itemCardView.setRadius(getRadius(border_radius));
        holder.goodsCoverImg.setImageURI(Uri.parse(models.get(position).getImg()));
        setRectangleCircle(holder.goodsCoverImg);
        holder.goodsTitle.setText(models.get(position).getName());
        holder.salesTv.setText("销量 " + models.get(position).getSales());  //销量
        holder.loveTv.setText("赠送" + models.get(position).getAward());
        holder.vipPriceTv.setText("会员¥" + models.get(position).getVip_price());
        holder.priceTv.setText((isShow_price_text() ? "现¥" : "¥") + models.get(position).getPricenow());
        holder.originalPriceTv.setText((isShow_price_text() ? "原¥" : "¥") + models.get(position).getPriceold());
        // Content keys: "1" title, "2" original price, "3" current price, "4" member price and "7"
        // sales; a key missing from content_list hides that field.
        holder.goodsTitle.setVisibility(map.get("1") == null ? View.GONE : View.VISIBLE);
        holder.originalPriceTv.setVisibility(map.get("2") == null ? View.GONE : View.VISIBLE);
        holder.priceTv.setVisibility(map.get("3") == null ? View.GONE : View.VISIBLE);
        holder.vipPriceTv.setVisibility(map.get("4") == null ? View.GONE : View.VISIBLE);
        // Keys "6" and "5" share loveTv. "6" shows the award followed by 积分; "5" is checked next
        // and, when present, overwrites the text with the award followed by the love name. The
        // field is hidden only when both keys are absent.
        if (map.get("6") != null) {
            holder.loveTv.setVisibility(View.VISIBLE);

            holder.loveTv.setText("赠送" + models.get(position).getAward() + "积分");
        } else {
            holder.loveTv.setVisibility(View.GONE);
        }
        if (map.get("5") != null) {
            holder.loveTv.setVisibility(View.VISIBLE);
            holder.loveTv.setText("赠送" + models.get(position).getAward() + models.get(position).getLove_name()); // 赠送爱心
        } else if (map.get("6") == null) {
            holder.loveTv.setVisibility(View.GONE);
        }
        holder.salesTv.setVisibility(map.get("7") == null ? View.GONE : View.VISIBLE); //销量

        // 规格售罄蒙层
        if (models.get(position).getStock_status() != 0) {
            // "0" hides the overlay, "1" stretches it from the parent's top down to the cover's
            // bottom, and "2" covers the whole item; a constraint value of 0 is ConstraintLayout's
            // parent id. Any other value leaves statusTv unchanged.
            switch (disable_good) {
                case "0":
                    holder.statusTv.setVisibility(View.GONE);
                    break;
                case "1":
                    holder.statusTv.setVisibility(View.VISIBLE);
                    layoutParams = (ConstraintLayout.LayoutParams) holder.statusTv.getLayoutParams();
                    layoutParams.startToStart = 0;
                    layoutParams.endToEnd = 0;
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = holder.goodsCoverImg.getId();
                    holder.statusTv.setLayoutParams(layoutParams);
                    break;
                case "2":
                    holder.statusTv.setVisibility(View.VISIBLE);
                    layoutParams = (ConstraintLayout.LayoutParams) holder.statusTv.getLayoutParams();
                    layoutParams.startToStart = 0;
                    layoutParams.endToEnd = 0;
                    layoutParams.topToTop = 0;
                    layoutParams.bottomToBottom = 0;
                    holder.statusTv.setLayoutParams(layoutParams);
                    break;
            }
        } else {
            // Reset explicitly because holders are recycled and may still show the overlay from an
            // earlier item.
            holder.statusTv.setVisibility(View.GONE);
        }
        // Reports the position captured at bind time together with the model at that index.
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
        // Follows the current models reference, so it reflects addItem or setModels once the list
        // is notified.
        return models.size();
    }

    /**
     * Looks up each child once per holder so binding doesn't repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public CardView itemCardView;
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView salesTv;
        public TextView loveTv;
        public TextView vipPriceTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public TextView statusTv;

        ViewHolder(View itemView) {
            super(itemView);
            itemCardView = itemView.findViewById(R.id.itemCardView);
            goodsCoverImg = itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = itemView.findViewById(R.id.goodsTitle);
            salesTv = itemView.findViewById(R.id.salesTv);
            loveTv = itemView.findViewById(R.id.loveTv);
            vipPriceTv = itemView.findViewById(R.id.vipPriceTv);
            priceTv = itemView.findViewById(R.id.priceTv);
            originalPriceTv = itemView.findViewById(R.id.originalPriceTv);
            statusTv = itemView.findViewById(R.id.statusTv);
        }
    }

    public interface ConnectCallback {
        void itemCallback(int position, GoodsDataModel dataModel);
    }

    private void setCircle(SimpleDraweeView headImg) {
        RoundingParams roundingParams = headImg.getHierarchy().getRoundingParams();
        //圆形图片
        roundingParams.setRoundAsCircle(true);
        headImg.getHierarchy().setRoundingParams(roundingParams);
    }

    private void setRectangle(SimpleDraweeView headImg) {
        RoundingParams roundingParams = headImg.getHierarchy().getRoundingParams();
        roundingParams.setRoundAsCircle(false);

        roundingParams.setCornersRadius(0);
        headImg.getHierarchy().setRoundingParams(roundingParams);
    }

    /**
     * Rounds dp to the nearest pixel: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Converts the int radius to a float through its decimal string, so 8 becomes 8.0f.
     */
    public float getRadius(int radius) {
        return Float.parseFloat(String.valueOf(radius));
    }

    public void setBorder_radius(int border_radius) {
        this.border_radius = border_radius;
    }

    public void setSort_style(String sort_style) {
        this.sort_style = sort_style;
    }

    /**
     * Rebuilds the lookup map from scratch so keys dropped from the new list stop showing their
     * fields; the list must be non-null.
     */
    public void setContent_list(List<String> content_list) {
        this.content_list = content_list;
        map.clear();
        for (int i = 0; i < content_list.size(); i++) {
            map.put(content_list.get(i), content_list.get(i));
        }
    }

    public void setDisable_good(String disable_good) {
        this.disable_good = disable_good;
    }

    private void setRectangleCircle(SimpleDraweeView headImg) {
        RoundingParams roundingParams = headImg.getHierarchy().getRoundingParams();
        // 仅上方两角圆角
        roundingParams.setRoundAsCircle(false);
        // Argument order is top-left, top-right, bottom-right, bottom-left, and the top radius
        // equals the card's.
        roundingParams.setCornersRadii(getRadius(border_radius), getRadius(border_radius), 0, 0);

        headImg.getHierarchy().setRoundingParams(roundingParams);
    }

    public boolean isShow_price_text() {
        return show_price_text;
    }

    /**
     * When true, prices are labelled 现¥ and 原¥ instead of a bare ¥.
     */
    public void setShow_price_text(boolean show_price_text) {
        this.show_price_text = show_price_text;
    }
}
