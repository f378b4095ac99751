/*
 * Lists city names from provinces_item_view rows and highlights rows in text_color_31. A row is
 * highlighted when its position equals tag or its id equals cityIdTemp, the city id handed to the
 * constructor. A tap sends the row's position and model to the callback. setTag moves the
 * highlight to one position, drops the preset id and redraws. setModels swaps the list and resets
 * both through setTag(-1). getScrollToTag finds the row index for a city id.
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
import com.rennolix.tjp.yunzhong.model.address.CityModel;

import java.util.List;

/**
 * 用户地址相关：城市适配器
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

    private Context mContext;
    private List<CityModel> models;
    private ConnectCallback callback;
    /**
     * Preset city id. The -1 initializer is always replaced by the constructor argument, and the
     * value is cleared on the first setTag call.
     */
    private int cityIdTemp = -1 ;
    /**
     * Selected position; -1 means none.
     */
    private int tag = -1 ;

    public CityAdapter(Context mContext, List<CityModel> models,int cityIdTemp,ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.cityIdTemp = cityIdTemp ;
        this.callback = callback;
    }

    public List<CityModel> getModels() {
        return models;
    }

    /**
     * A new city list starts with no highlight because setTag(-1) clears both fields and notifies.
     */
    public void setModels(List<CityModel> models) {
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
        // After any setTag call, only the position decides the highlight. For example, with a
        // preset city at index 2, calling setTag(4) leaves only row 4 colored.
        cityIdTemp = -1 ;
        notifyDataSetChanged();
    }

    /**
     * Returns the first matching index, or -1 when the id is absent. For example, ids [7, 3, 3]
     * with cityId 3 return 1.
     */
    public int getScrollToTag(int cityId) {
        int tag = -1;
        for (int i = 0; i < models.size(); i++) {//循环遍历
            if (models.get(i).getId() == cityId) {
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
        // A row is colored if either the chosen position or the preset id matches it.
        if (tag == position || cityIdTemp == models.get(position).getId() ){
            holder.addressTv.setTextColor(ContextCompat.getColor( mContext, R.color.text_color_31));
        }else {
            holder.addressTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }

        // A null callback ignores taps. Otherwise the callback gets the bind-time position and
        // that model.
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
     * Pixel conversion that adds 0.5 to round to the nearest pixel. For example, 12 dp at density
     * 1.5 gives 18.5, which becomes 18.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, CityModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView addressTv;

        public ViewHolder(View view) {
            super(view);

            addressTv = view.findViewById(R.id.addressTv);

        }

    }
}
