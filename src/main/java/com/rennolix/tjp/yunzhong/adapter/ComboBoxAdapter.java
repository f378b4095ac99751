/*
 * Shows labels as a single-choice list whose chosen row is drawn in the title color. A row counts
 * as chosen when its index equals the tag set by the caller or its text equals a preset label
 * given at construction. The first call to setTag clears that preset, so from then on only the
 * index decides. Clicks only report the position and label to the callback, which is expected to
 * call setTag.
 */
package com.rennolix.tjp.yunzhong.adapter;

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

import java.util.List;

public class ComboBoxAdapter extends RecyclerView.Adapter<ComboBoxAdapter.ViewHolder> {

    private Context mContext;
    private List<String> models;
    /**
     * -1 matches no position, so before setTag only the preset label can mark a row.
     */
    private int tag = -1;
    private String comboBoxTemp;
    private ConnectCallback callback;

    public ComboBoxAdapter(Context mContext, List<String> models, String comboBoxTemp, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.comboBoxTemp = comboBoxTemp;
        this.callback = callback;
    }

    public List<String> getModels() {
        return models;
    }

    /**
     * Nothing is redrawn here; the caller must notify the adapter.
     */
    public void setModels(List<String> models) {
        this.models = models;

    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
        // Clearing the preset stops the old label from keeping a second row highlighted beside the
        // new index.
        comboBoxTemp = "";
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ComboBoxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.combo_box_item, parent, false);
        ComboBoxAdapter.ViewHolder viewHolder = new ComboBoxAdapter.ViewHolder(view);
        return viewHolder;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ComboBoxAdapter.ViewHolder holder,  @SuppressLint("RecyclerView") int position) {

        holder.comboBoxTv.setText(models.get(position));
        // With preset X and tag -1, only rows whose text is X are chosen. After setTag(2) only row
        // 2 is chosen, unless some label is itself the empty string. The preset must not be null,
        // since equals is called on it.
        if (tag == position || comboBoxTemp.equals(models.get(position))) {
            holder.comboBoxTv.setTextColor(ContextCompat.getColor(mContext,R.color.title_color));
        } else {
            holder.comboBoxTv.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }

        // item点击事件
        holder.comboBoxTv.setOnClickListener(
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
        public TextView comboBoxTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            comboBoxTv = itemView.findViewById(R.id.comboBoxTv);
        }
    }


    // dip转换px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The +0.5 makes the cast round to the nearest pixel instead of always down.
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback{
        void itemCallback(int position,String nameString);
    }
}
