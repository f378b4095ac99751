/*
 * Binds a list of WatchModel entries to RecyclerView rows inflated from watch_item_view. Each row
 * shows a cover image, an avatar, a title, a nickname and a status label, and a tap on the row
 * passes its position and model to a ConnectCallback. The adapter keeps the caller's list by
 * reference, so addItem and setModels change what is shown but never notify the RecyclerView; the
 * caller has to call a notify method afterwards. setTagId triggers a full refresh, and only when
 * the id changes.
 */
package com.rennolix.tjp.watch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.watch.model.WatchModel;

import java.util.List;

public class WatchAdapter extends RecyclerView.Adapter<WatchAdapter.ViewHolder> {
    private final Context mContext;
    private final ConnectCallback callback;
    /**
     * Starts at -1, so the first setTagId call with any other value refreshes the list.
     */
    private int tagId = -1;
    /**
     * getItemCount and every bind read this list directly, so it must not be null, and changes to
     * it need a matching notify call.
     */
    private List<WatchModel> models;

    public WatchAdapter(Context context, List<WatchModel> models, ConnectCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;

        // 获取手机的实际宽度
        int itemWidth = context.getResources().getDisplayMetrics().widthPixels;
        // 减去左右外边距
        itemWidth = itemWidth - WatchAdapter.dip2px(context, 20);
    }

    /**
     * Returns the same instance the adapter reads, so edits through it change the rows without any
     * notification.
     */
    public List<WatchModel> getModels() {
        return models;
    }

    public void setModels(List<WatchModel> models) {
        this.models = models;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView watchBg;
        public SimpleDraweeView userIcon;
        public TextView title;

        public TextView userName;
        public TextView viewCountTv;

        public ViewHolder(View itemView) {
            super(itemView);

            watchBg = (SimpleDraweeView) itemView.findViewById(R.id.watchBg);
            userIcon = (SimpleDraweeView) itemView.findViewById(R.id.userIcon);

            title = (TextView) itemView.findViewById(R.id.title);
            userName = (TextView) itemView.findViewById(R.id.userName);
            viewCountTv = (TextView) itemView.findViewById(R.id.viewCountTv);
        }
    }

    /**
     * Only appends to the backing list; without a notify call, such as notifyItemInserted at the
     * old size, the RecyclerView keeps its old count. An immutable list throws
     * UnsupportedOperationException here.
     */
    public void addItem(WatchModel model) {
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId) {
        // An unchanged id returns early, so picking the same tag again does not rebind every row.
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.watch_item_view, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.watchBg.setImageURI(Uri.parse(models.get(position).getCover()));
        holder.userIcon.setImageURI(Uri.parse(models.get(position).getAvatar()));
        holder.title.setText(models.get(position).getTitle());
        holder.userName.setText(models.get(position).getNickname());

        // Only status 2, 3 and 4 set the label. Any other status leaves whatever text this
        // recycled holder showed before. Status 4 with a view count of 120 reads 回放120人观看.
        switch (models.get(position).getStatus()) {
            case 2:
                holder.viewCountTv.setText("预告");
                break;
            case 3:
                holder.viewCountTv.setText("直播中");
                break;
            case 4:
                holder.viewCountTv.setText("回放" + models.get(position).getView_num() + "人观看");
                break;
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time and looks up the item at that index in
                // the current list. A null callback throws here on tap.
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
        // Colours characters from start up to but not including end, so start 0 and end 3 colours
        // the first three. The passed SpannableString is modified in place and returned.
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
        // Multiplies by the display density and adds 0.5 before the int cast to round to nearest.
        // For example, 10dp at density 2.75 is 27.5, plus 0.5 is 28.0, which casts to 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * Implemented by the hosting screen and invoked from each row's click listener on the main
     * thread.
     */
    public interface ConnectCallback {
        // 点击回调
        void itemCallback(int position, WatchModel model);
    }
}
