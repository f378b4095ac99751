/*
 * Binds a list of AdvertTaskModel items to RecyclerView rows, each row showing an image sized to
 * the screen width and an optional caption. The constructor works out the image size once from
 * display metrics, and each bind applies it. The adapter keeps the caller's list rather than
 * copying it, so addItem and setModels change what getItemCount reports, and the caller must
 * trigger the refresh. A click on a row passes its position and model to the ConnectCallback.
 */
package com.rennolix.tjp.adapter.advert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.advert.AdvertTaskModel;

import java.util.List;

public class AdvertAdapter extends RecyclerView.Adapter<AdvertAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Starts at -1; setTagId stores a new value and redraws every row.
     */
    private int tagId = -1;
    private List<AdvertTaskModel> models;
    private ConnectCallback callback;
    private DisplayMetrics localDisplayMetrics;
    /**
     * Set in the constructor to the screen width minus 20dp, and then to 0.56 of that width.
     */
    private float itemWidth;
    private float itemHeight;

    static class ViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView advertImg;
        public TextView advertTitle;

        public ViewHolder(View view) {
            super(view);
            advertImg = (SimpleDraweeView) view.findViewById(R.id.advertImg);
            advertTitle = (TextView) view.findViewById(R.id.advertTitle);
        }
    }

    public AdvertAdapter(Context context, List<AdvertTaskModel> data, ConnectCallback itemCallback) {
        mContext = context;
        models = data;
        callback = itemCallback;

        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // For example, a 1080px wide screen at density 3 gives dip2px(20) = 60, so the width is
        // 1020 and the height is 571.2, which becomes 571 when the layout params are built.
        itemWidth = localDisplayMetrics.widthPixels-dip2px(context, 20f);
        itemHeight = (float)(itemWidth*0.56);
    }

    /**
     * Appends to the shared list without notifying, so the caller must call a notify method
     * afterwards.
     */
    public void addItem(AdvertTaskModel itemModel) {
        models.add(itemModel);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Ignores a repeat of the current id; any other id triggers a full notifyDataSetChanged.
     */
    public void setTagId(int id) {
        if(tagId == id) return;
        tagId = id;
        notifyDataSetChanged();
    }

    public List<AdvertTaskModel> getModels() {
        return models;
    }

    /**
     * Swaps the list reference without notifying the RecyclerView.
     */
    public void setModels(List<AdvertTaskModel> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.advert_item_view, parent,false);
        return new ViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(ViewHolder holder,  final int position) {
        if(!TextUtils.isEmpty(models.get(position).getImg_url())) {
            holder.advertImg.setImageURI(Uri.parse(models.get(position).getImg_url()));
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams((int)itemWidth, (int)itemHeight);
            holder.advertImg.setLayoutParams(linearParams);
        }
        String advertTitle = models.get(position).getRemark();
        if(TextUtils.isEmpty(advertTitle)) {
            holder.advertTitle.setVisibility(View.GONE);
        } else {
            // With a '+', the text before the first '+' is colored black; for "Watch+5" the span
            // covers indices 0 to 5. If '+' is the first character, the span is empty.
            if(advertTitle.contains("+")) {
                holder.advertTitle.setVisibility(View.VISIBLE);
                SpannableString spannable_content = new SpannableString(advertTitle);
                int start = advertTitle.indexOf("+");
                spannable_content = setColor(spannable_content, mContext.getResources().getColor(R.color.black), 0, start);
                holder.advertTitle.setText(spannable_content);
            } else {
                holder.advertTitle.setVisibility(View.VISIBLE);
                holder.advertTitle.setText(advertTitle);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured when the row is bound, so the callback gets the index
                // from that bind.
                callback.itemCallback(position, models.get(position));
            }
        });
    }

    /**
     * Changes the SpannableString it is given and returns that same instance; the span covers
     * start inclusive to end exclusive.
     */
    public static SpannableString setColor(SpannableString spannableString, int color, int start, int end){
        ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
        spannableString.setSpan(redSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    //将dip或dp值转换为px值，保证尺寸大小不变
    public static int dip2px(Context context, float dpValue) {
        // The extra 0.5 rounds to the nearest pixel; for example, 20dp at density 2.625 is 52.5,
        // plus 0.5 is 53.0, which gives 53.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives the row index and the model of the clicked row.
     */
    public interface ConnectCallback {
        //对item的监听
        void itemCallback(int i, AdvertTaskModel data);
    }
}
