/*
 * Binds WatchGoodsModel entries to RecyclerView rows from watch_goods_item_view. Each row shows a
 * thumbnail, a title, a price prefixed with ¥ and a one-based index, and a tap passes its position
 * and model to a ConnectCallback. The list is held by reference: addItem and setModels change it
 * without notifying, while setTagId refreshes every row only when the id changes. The constructor
 * works out an item width and height from the screen size and stores them in fields.
 */
package com.rennolix.tjp.watch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.watch.model.WatchGoodsModel;

import java.util.List;

public class WatchGoodsAdapter extends RecyclerView.Adapter<WatchGoodsAdapter.ViewHolder> {
    private Context mContext;
    private ConnectCallback callback;
    /**
     * Starts at -1, so the first setTagId call with any other value refreshes the list.
     */
    private int tagId = -1;
    /**
     * getItemCount and every bind read this list directly, so it must be non-null and mutable for
     * addItem.
     */
    private List<WatchGoodsModel> models;

    // 屏幕尺寸信息
    private DisplayMetrics localDisplayMetrics;
    // Item宽高
    private float itemWidth;
    private float itemHeight;

    public WatchGoodsAdapter(Context context, List<WatchGoodsModel> models, ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;

        localDisplayMetrics = context.getResources().getDisplayMetrics();
        // Subtracts 20dp from the full screen width: at 1080px and density 3, that gives 1080 - 60
        // = 1020px.
        itemWidth = localDisplayMetrics.widthPixels - WatchGoodsAdapter.dip2px(context, 20);
        // The height is 0.56 of the width, so 1020px gives 571.2px. The double product is narrowed
        // to float.
        itemHeight = (float) (itemWidth * 0.56);
    }

    public List<WatchGoodsModel> getModels() {
        return models;
    }

    public void setModels(List<WatchGoodsModel> models) {
        this.models = models;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView goodsCoverImg;
        public TextView goodsTitle;
        public TextView goodsPrice;
        public ImageView goodsCartBtn;
        public TextView goodsItem;

        public ViewHolder(View itemView) {
            super(itemView);

            goodsCoverImg = (SimpleDraweeView) itemView.findViewById(R.id.goodsCoverImg);
            goodsTitle = (TextView) itemView.findViewById(R.id.goodsTitle);
            goodsPrice = (TextView) itemView.findViewById(R.id.goodsPrice);
            goodsCartBtn = (ImageView) itemView.findViewById(R.id.goodsCartBtn);
            goodsItem = (TextView) itemView.findViewById(R.id.goodsItem);
        }
    }

    public void addItem(WatchGoodsModel model) {
        // Appends without notifying; the caller must call a notify method before the new row
        // appears.
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        // An unchanged id returns early, so selecting the same tag again does not rebind every
        // row.
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.watch_goods_item_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.goodsCoverImg.setImageURI(Uri.parse(models.get(position).getThumb()));
        holder.goodsTitle.setText(models.get(position).getTitle());
        // The price value is concatenated as it is after ¥, with no number formatting applied.
        holder.goodsPrice.setText("¥" + models.get(position).getPrice());
        // Shows position + 1, so the first row reads 1. Rows keep their old number after an
        // insertion until they are rebound.
        holder.goodsItem.setText(String.valueOf(position + 1));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the bind-time position and the item at that index in the current list. A
                // null callback throws here on tap.
                callback.itemCallback(position, models.get(position));
            }
        });
    }

    /**
     * 设置字符串的颜色
     *
     * @param string 字符串
     * @param color  颜色 0xff112233
     * @param start  开始位置
     * @param end    结束位置
     * @return 返回SpannableString
     */
    public static SpannableString setColor(SpannableString string, int color, int start, int end) {
        // Colours characters from start up to but not including end and returns the same
        // SpannableString it was given.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        string.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        // Rounds dp times density to the nearest pixel by adding 0.5 before the int cast: 10dp at
        // density 2.75 gives 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public interface ConnectCallback {
        // 点击回调
        void itemCallback(int position, WatchGoodsModel model);
    }
}
