/*
 * Shows image addresses in square cells sized for three per screen width, each with a label and a
 * check icon whose state lives in a map from position to Boolean. When a non-empty code is given
 * it is put in front of the list as a poster image and labelled apart from the goods images.
 * initMap, setMap and addItem keep one map entry per position, getMapByValue counts checked or
 * unchecked entries, and row taps are only reported to the callback.
 */
package com.rennolix.tjp.adapter.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.BynUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareGoodsImgAdapter extends RecyclerView.Adapter<ShareGoodsImgAdapter.ViewHolder> {
    protected Context mContext;
    private List<String> models;
    private ConnectCallback callback;
    private int tagId = -1;
    public ShareGoodsImgAdapter(Context mContext, List<String> models,String code, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        // Must be set before getItemWidth, which reads it on the next line.
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        getItemWidth();
        if(!TextUtils.isEmpty(code)){
            isPoster = true;
            // Inserts into the list object the caller passed in, so that list must be mutable and
            // the caller sees the extra first element too.
            this.models.add(0,code);
        }
        // Runs after the poster insert so the poster at index 0 also gets an entry, all unchecked.
        initMap(false);

    }

    protected float itemWidth;
    protected DisplayMetrics localDisplayMetrics;
    public void getItemWidth() {
        // Leaves four 15dp gaps around three cells, for example a 1080px screen at density 3: 15dp
        // is 45px, (1080 - 180) / 3 = 300px per cell.
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(mContext, 15) * 4) / 3f;
    }

    private boolean isPoster = false;
    private Map<Integer, Boolean> map = new HashMap<>();
    public void initMap(boolean isChecked) {
        for (int i = 0; i < models.size(); i++) {
            map.put(i, isChecked);
        }
    }

    /**
     * Toggles one position; a position with no map entry throws NullPointerException on unboxing.
     */
    public void setMap(int position) {
        map.put(position, !map.get(position));
        notifyDataSetChanged();
    }

    /**
     * Compares each unboxed value with isChecked, so passing true counts selected images and false
     * counts unselected ones.
     */
    public int getMapByValue(boolean isChecked) {
        int count = 0;
        for (Boolean model : map.values()) {
            if(model == isChecked){
                count++;
            }

        }
        return count;
    }

    public Map<Integer, Boolean> getMap() {
        return map;
    }

    public String getImgUrl(int position) {
        return models.get(position);
    }

    public void addItem(String str) {
        // Uses the size before the add as the key, which is exactly the index the new item takes.
        map.put(models.size(), false);
        models.add(str);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    @Override
    public ShareGoodsImgAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_img_item, parent, false);
        SimpleDraweeView itemImg = view.findViewById(R.id.itemImg);
        // The cell is made square and sized once at creation from itemWidth, so every recycled row
        // keeps that size.
        itemImg.setLayoutParams(new ConstraintLayout.LayoutParams((int) itemWidth, (int) itemWidth));
        ConstraintLayout itemView = view.findViewById(R.id.itemView);
        itemView.setLayoutParams(new ConstraintLayout.LayoutParams((int)itemWidth,ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ShareGoodsImgAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.itemImg.setImageURI(BynUtils.getHttpsUrl(models.get(position)));
        // The poster label goes only to index 0 and only when a code was given; every other cell
        // is labelled as a goods image.
        if(isPoster&&position==0){
            holder.itemTypeName.setText("二维码海报");
        }else {
            holder.itemTypeName.setText("商品图");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });

        // Unboxes the map value, so every bound position needs an entry; a longer list set through
        // setModels without initMap would throw here.
        if(map.get(position)){
            holder.itemCheckIcon.setImageResource(R.drawable.icon_select_yes);
        }else {
            holder.itemCheckIcon.setImageResource(R.drawable.icon_select_no);
        }

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, String item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView itemImg;
        public TextView itemTypeName;
        public ImageView itemCheckIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            itemImg = itemView.findViewById(R.id.itemImg);
            itemTypeName = itemView.findViewById(R.id.itemTypeName);
            itemCheckIcon = itemView.findViewById(R.id.itemCheckIcon);
        }
    }


}
