/*
 * Adapter over a caller-owned list of goods models that creates each row from the shared grid item
 * layout. The item count follows whichever list it currently references: addItem appends to that
 * list in place and setModels swaps it, neither of them notifying, while setTagId stores a tag and
 * refreshes every row.
 */
package com.rennolix.tjp.decoration.view.goods.yz.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.adapter.goods.GoodsItemCallback;
import com.rennolix.tjp.decoration.view.goods.yz.data.GoodsDataModel;

import java.util.List;

public class YzGoodsListAdapter extends RecyclerView.Adapter<YzGoodsListAdapter.ViewHolder> {

    private Context mContext;
    private List<GoodsDataModel> models;
    private GoodsItemCallback callback;
    private int tagId;
    private SpannableStringBuilder spannableStringBuilder;

    public YzGoodsListAdapter(Context context, List<GoodsDataModel> models, GoodsItemCallback callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    /**
     * Changes the list the caller passed in, since the reference is kept rather than copied; call
     * a notify method afterwards.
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
     * Swaps the reference only; the count changes after the next notify.
     */
    public void setModels(List<GoodsDataModel> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false, so the root's XML layout attributes apply while
        // RecyclerView still adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.yz_goods_grid_item_view, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 3 gives (int)(30 + 0.5) = 30.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
