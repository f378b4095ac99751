/*
 * Lists province names from provinces_item_view rows and highlights rows in text_color_31. A row
 * is highlighted when its position equals tag or its id equals provinceIdTemp, the preset id
 * passed to the constructor. A tap hands the row's position and model to the callback. setTag sets
 * the highlighted position, clears the preset id and redraws every row. Unlike the city and
 * district adapters, setModels only swaps the list and keeps both highlight values.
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
import com.rennolix.tjp.yunzhong.model.address.ProvincesModel;

import java.util.List;

/**
 * 用户地址相关：省份适配器
 */
public class ProvincesAdapter extends RecyclerView.Adapter<ProvincesAdapter.ViewHolder> {

    private Context mContext;
    private List<ProvincesModel> models;
    private ConnectCallback callback;
    /**
     * Selected position, or -1 for none.
     */
    private int tag = -1;
    /**
     * Preset province id highlighted until setTag is first called. The -1 initializer is always
     * overwritten by the constructor.
     */
    private int provinceIdTemp = -1;

    public ProvincesAdapter(Context mContext, List<ProvincesModel> models, int provinceIdTemp,ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        this.provinceIdTemp = provinceIdTemp;
    }

    public List<ProvincesModel> getModels() {
        return models;
    }

    /**
     * Only the reference changes. There is no notify call and no selection reset, so the old tag
     * and preset id apply to the new list.
     */
    public void setModels(List<ProvincesModel> models) {
        this.models = models;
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
        // From here on, the highlight depends on position alone. For example, a preset province at
        // index 6 loses its color after setTag(1).
        provinceIdTemp = -1;
        notifyDataSetChanged();
    }

    /**
     * Scans from the start and stops at the first id match; returns -1 if there is none. For
     * example, ids [11, 12, 13] with provinceId 13 return 2.
     */
    public int getScrollToTag(int provinceId) {
        int tag = -1;
        for (int i = 0; i < models.size(); i++) {//循环遍历
            if (models.get(i).getId() == provinceId) {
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
        // Either rule colors the row, so before any setTag call the preset province is shown as
        // selected.
        if (tag == position || provinceIdTemp == models.get(position).getId()) {
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_31));
        } else {
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        }

        // Reports the position captured at bind time together with its model. With no callback,
        // the click is ignored.
        holder.addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.itemCallback(position, models.get(position));
                }
            }
        });
    }

        @Override
        public int getItemCount () {
            return models.size();
        }

        /**
         * Same dp-to-pixel rounding as the other adapters. For example, 5 dp at density 2 gives
         * 10.5, which becomes 10.
         */
        public static int dip2px (Context context, float dipValue){
            float scale = context.getResources().getDisplayMetrics().density;
            return (int) (dipValue * scale + 0.5f);
        }

        /**
         * Receives the tapped province and its index.
         */
        public interface ConnectCallback {
            void itemCallback(int position, ProvincesModel model);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {

            public TextView addressTv;

            public ViewHolder(View view) {
                super(view);

                addressTv = view.findViewById(R.id.addressTv);

            }

        }
    }
