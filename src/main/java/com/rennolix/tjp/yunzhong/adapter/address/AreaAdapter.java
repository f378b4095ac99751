/*
 * Lists district names from provinces_item_view rows and highlights rows in text_color_31. A row
 * is highlighted when its position equals tag or its id equals areaIdTemp, the id given to the
 * constructor. Tapping a row sends its position and model to the callback. setTag moves the
 * highlight to a position, clears the preset id and redraws. setModels swaps the list and clears
 * both through setTag(-1). getScrollToTag turns an id into a row index.
 */
package com.rennolix.tjp.yunzhong.adapter.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.address.AreaModel;

import java.util.List;

/**
 * 用户地址相关：区县适配器
 */
public class AreaAdapter extends RecyclerView.Adapter<AreaAdapter.ViewHolder> {

    private Context mContext;
    private List<AreaModel> models;
    private ConnectCallback callback;
    /**
     * Highlighted position; -1 means no position is selected.
     */
    private int tag = -1;
    /**
     * Preset district id that stays highlighted until the first setTag call.
     */
    private int areaIdTemp;

    public AreaAdapter(Context mContext, List<AreaModel> models,int areaIdTemp,ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.areaIdTemp = areaIdTemp ;
        this.callback = callback;
    }

    public List<AreaModel> getModels() {
        return models;
    }

    /**
     * Resets the selection through setTag(-1), which also redraws the new list.
     */
    public void setModels(List<AreaModel> models) {
        this.models = models;
        setTag(-1);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.provinces_item_view, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
        // Clearing the preset id means that afterwards only the position decides the highlight.
        // For example, if the adapter was built with the id at index 3 and setTag(5) is called,
        // only row 5 stays highlighted.
        areaIdTemp = -1 ;
        notifyDataSetChanged();
    }

    /**
     * Linear search that returns the first index whose id matches, or -1 when none matches. For
     * example, ids [4, 9, 12] with areaId 12 return 2.
     */
    public int getScrollToTag(int areaId) {
        int tag = -1;
        for (int i = 0; i < models.size(); i++) {//循环遍历
            if (models.get(i).getId() == areaId) {
                tag=i;
                break;
            }
        }
        return tag;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.addressTv.setText(models.get(position).getAreaname());
        // Both rules are checked, so before any setTag call the preset id can highlight a row
        // while tag is still -1.
        if (tag == position || areaIdTemp == models.get(position).getId()){
            holder.addressTv.setTextColor(ContextCompat.getColor( mContext, R.color.text_color_31));
        }else {
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }
        // The tap reports the position captured at bind time. A null callback makes the tap a
        // no-op.
        holder.addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callback != null){
                    callback.itemCallback(position,models.get(position));
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Rounds dp times density to the nearest pixel. For example, 8 dp at density 3 gives 24.5,
     * which becomes 24.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, AreaModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView addressTv;

        public ViewHolder(View view) {
            super(view);

            addressTv = view.findViewById(R.id.addressTv);

        }

    }
}
