/*
 * Shows a list of text labels as a four-column multi-select grid. Each label's selected state
 * lives in a map keyed by position, which is seeded from a list of preset labels and rebuilt
 * whenever the models change. A click only reports the position and label to the callback; the
 * caller toggles the state by calling setTagMap. getTagString collects the selected labels into
 * one comma-joined string.
 */
package com.rennolix.tjp.yunzhong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckBoxAdapter extends RecyclerView.Adapter<CheckBoxAdapter.ViewHolder> {

    private List<String> models;
    private Context mContext;
    /**
     * Maps each position to its selected flag and holds one entry for every model index.
     */
    private Map<Integer,Boolean> map;
    private DisplayMetrics localDisplayMetrics;
    private float itemWidth;
    private ConnectCallback callback;
    // 默认选中标签
    private List<String> checkBoxTemps;

    public CheckBoxAdapter(Context mContext, List<String> models,List<String> checkBoxTemps, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.checkBoxTemps = checkBoxTemps;
        this.callback = callback;

        // 获取屏幕宽度
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // The screen width minus five 3dp gaps is split into four columns. At 1080px wide and
        // density 3 a gap is 9px, so (1080 - 45) / 4 = 258.75, which is truncated to 258 when the
        // views are sized.
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(this.mContext,3)*5) / 4.0f;

        map = new HashMap<>();
        // The map is built from the model and preset lists and rebuilt by setModels, so map keys
        // always match model positions.
        initMap();

    }

    public List<String> getModels() {
        return models;
    }

    /**
     * The map is rebuilt here but the list is not redrawn, so the caller must notify the adapter
     * after changing the models.
     */
    public void setModels(List<String> models) {
        this.models = models;
        initMap();
    }

    private void initMap(){
        map.clear();
        for(int i = 0;i < models.size();i++){
            map.put(i,false);
        }

        // 内部已经选中
        for (int i = 0;i < checkBoxTemps.size();i++){
            for (int j = 0;j< models.size();j++){
                if (models.get(j).equals(checkBoxTemps.get(i))){
                    map.put(j,true);
                }
            }
        }
    }

    /**
     * Flips one entry and redraws every row; the position must be a valid model index.
     */
    public void setTagMap(int position){
        // true改false FALSE改true
        boolean tag = map.get(position);
        map.put(position,!tag);
        notifyDataSetChanged();
    }

    public String getTagString() {
        StringBuilder checkBoxString = new StringBuilder();
        // Keys run from 0 to size - 1, so walking by index visits the positions in order. With
        // models A, B, C and A and C selected, the result is "A,C," with a trailing comma. No
        // selection gives an empty string.
        for (int i =0; i < map.size();i++){
            if (map.get(i)){
                checkBoxString.append(models.get(i)).append(",");
            }
        }
        return checkBoxString.toString();

    }

    @NonNull
    @Override
    public CheckBoxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.check_box_item, parent, false);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int) itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        CheckBoxAdapter.ViewHolder viewHolder = new CheckBoxAdapter.ViewHolder(view);
        return viewHolder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CheckBoxAdapter.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {

        holder.checkBoxTv.setText(models.get(position));
        // Selected items get the b background and text_color_31; all other items get the a
        // background and the default text color.
        if (map.get(position)) {
            holder.checkBoxTv.setBackgroundResource(R.drawable.bg_checkbox_b);
            holder.checkBoxTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_31));
        } else {
            holder.checkBoxTv.setBackgroundResource(R.drawable.bg_checkbox_a);
            holder.checkBoxTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }

        // item点击事件
        holder.checkBoxTv.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != callback){
                            // The position is the one captured when this row was bound.
                            callback.itemCallback(position,models.get(position));
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView checkBoxTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBoxTv = itemView.findViewById(R.id.checkBoxTv);
        }
    }

    // dip转换px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 3dp at density 2.75 gives 8.25
        // + 0.5 = 8.75, which becomes 8.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position,String tagString);
    }
}
