/*
 * Shows one category's essays as cards with a cover image and a title, and serves as the
 * horizontal child list inside EssayCategoryAdapter rows. The parent builds it once per row
 * holder. To show another category, the parent calls setModels and then notifyDataSetChanged,
 * because setModels itself never notifies. A tap on a card sends its position and model to the
 * callback supplied by the parent, if that callback is not null.
 */
package com.rennolix.tjp.adapter.essay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rennolix.tjp.R;
import com.rennolix.tjp.rennolix.model.EssayModel;

import java.util.List;

public class EssayHorizontalListAdapter extends RecyclerView.Adapter<EssayHorizontalListAdapter.ViewHolder> {
    private final Context mContext;
    private final ConnectCallback callback;
    private List<EssayModel> models;

    public EssayHorizontalListAdapter(Context mContext, List<EssayModel> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
    }


    /**
     * Adds to the end of the list without notifying, so the new card appears only after a notify
     * call.
     */
    public void addItem(EssayModel model) {
        models.add(model);
    }

    /**
     * Starts at -1, and setTagId refreshes the whole list only when the id actually changes.
     */
    private int tagId = -1;

    public int getTagId() {
        return tagId;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setTagId(int tagId) {
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<EssayModel> getModels() {
        return models;
    }

    public void setModels(List<EssayModel> models) {
        this.models = models;
    }

    public interface ConnectCallback {
        /**
         * 点击详情回调
         */
        void itemCallback(int position, EssayModel model);
    }

    @NonNull
    @Override
    public EssayHorizontalListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.essay_horizontal_item_view, parent, false);
        return new EssayHorizontalListAdapter.ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(EssayHorizontalListAdapter.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.essayName.setText(models.get(position).getTitle());
        // The image URL string is parsed into a Uri before it is handed to the Fresco view.
        holder.itemImg.setImageURI(Uri.parse(models.get(position).getImg_url()));
        // Reads the model at click time, using the position captured in this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    static class ViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView itemImg;
        public TextView essayName;

        public ViewHolder(View view) {
            super(view);
            itemImg = view.findViewById(R.id.itemImg);
            essayName = view.findViewById(R.id.essayName);
        }
    }

    /**
     * Scales by screen density and rounds to nearest: 4.5 at density 1.5 gives 6.75 + 0.5 = 7.25,
     * which truncates to 7.
     */
    public static int dip2px(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue * scale + 0.5f);
    }
}
