/*
 * Shows labels as a four-column single-choice grid, drawing the chosen cell with the b background
 * and text_color_31. A cell is chosen when its index equals the tag set by setTag or its text
 * equals the preset label from the constructor. setTag clears the preset, so after its first call
 * only the index counts. Clicks only pass the position and label to the callback, which is
 * expected to call setTag to move the choice.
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

import java.util.List;

public class RadioBoxAdapter extends RecyclerView.Adapter<RadioBoxAdapter.ViewHolder> {

    private Context mContext;
    private List<String> models;
    private String radioTemp;
    /**
     * -1 matches no index, so until setTag runs only the preset label can mark a cell.
     */
    private int tag = -1;
    private DisplayMetrics localDisplayMetrics;
    private float itemWidth;
    private ConnectCallback callback;

    public RadioBoxAdapter(Context mContext, List<String> models, String radioTemp, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.radioTemp = radioTemp;
        this.callback = callback;

        // 获取屏幕宽度
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // Four columns share the screen width less five 3dp gaps. At 720px and density 2 each gap
        // is 6px, so (720 - 30) / 4 = 172.5 and cells are 172px wide.
        itemWidth = (localDisplayMetrics.widthPixels - dip2px(this.mContext,3)*5) / 4.0f;

    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        // Nothing is redrawn here; the caller must notify the adapter after replacing the list.
        this.models = models;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
        // Dropping the preset keeps the old label from staying highlighted next to the newly
        // chosen index.
        radioTemp = "";
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RadioBoxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // This uses the same cell layout and width as CheckBoxAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.check_box_item, parent, false);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams((int)itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        RadioBoxAdapter.ViewHolder viewHolder = new RadioBoxAdapter.ViewHolder(view);
        return viewHolder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RadioBoxAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.checkBoxTv.setText(models.get(position));
        // The preset must not be null here, since equals is called on it.
        if (tag == position || radioTemp.equals(models.get(position))) {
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
        // The +0.5 rounds to the nearest pixel before the cast truncates.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback{
        void itemCallback(int position,String nameString);
    }
}
