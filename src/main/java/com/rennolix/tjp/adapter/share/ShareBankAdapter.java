/*
 * Shows a list of names, each with a selected or unselected icon and text color taken from a map
 * keyed by the name. The map is filled with false for every name at construction; putMap flips one
 * name and redraws, and getMap exposes the live state to the caller. Row taps are passed to the
 * callback with position and name and do not change the selection by themselves.
 */
package com.rennolix.tjp.adapter.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBankAdapter extends RecyclerView.Adapter<ShareBankAdapter.ViewHolder> {
    private Context mContext;
    private List<String> models;
    private ConnectCallback callback;
    /**
     * Starts at -1, which matches no row position; setTagId redraws only on a change.
     */
    private int tagId = -1;
    public ShareBankAdapter(Context mContext, List<String> models, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        initMap();
    }
    /**
     * Field initializers run before the constructor body, so this map exists when initMap runs
     * even though it is declared below the constructor. Keys are names, so two equal names share
     * one selection state.
     */
    private Map<String, Boolean> map = new HashMap<>();
    private void initMap() {
        for (String model : models) {
            map.put(model, false);

        }
    }

    /**
     * Returns the live map, so changes the caller makes show up on the next redraw.
     */
    public Map<String, Boolean> getMap() {
        return map;
    }

    /**
     * Adds no map entry and does not notify, so the new name shows unselected and appears only
     * after a refresh.
     */
    public void addItem(String str) {
        models.add(str);
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        if (this.tagId == tagId) {
            return;
        }
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    /**
     * Flips the selection for one name; a name that is not in the map becomes selected.
     */
    public void putMap(String nickName) {
        map.put(nickName, !Boolean.TRUE.equals(map.get(nickName)));
        notifyDataSetChanged();
    }

    public List<String> getModels() {
        return models;
    }

    public void setModels(List<String> models) {
        this.models = models;
    }

    @Override
    public ShareBankAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.share_bank_item, parent, false);
        return new ViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ShareBankAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.name.setText(models.get(position));
        // A name added after construction has no key and is shown as not selected.
        if (Boolean.TRUE.equals(map.get(models.get(position)))) {
            holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_4));
            holder.icon.setImageResource(R.drawable.icon_select1_yes);
        } else {
            holder.name.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_8));
            holder.icon.setImageResource(R.drawable.icon_select1_no);
        }

        // Tapping only reports the row; its look changes once putMap is called with that name.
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

    /**
     * Example: 15dp at density 3.0 gives 45 + 0.5 = 45.5, cast to 45 pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public interface ConnectCallback {
        void itemCallback(int position, String item);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;
        public LinearLayout itemBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            itemBtn = (LinearLayout) itemView.findViewById(R.id.itemBtn);
            name = (TextView) itemView.findViewById(R.id.name);
            icon = (ImageView) itemView.findViewById(R.id.icon);
        }
    }


}
