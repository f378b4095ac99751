/*
 * Builds a row of menu tabs, where each TabMenuModel becomes one tab_menu_item whose width is the
 * screen width divided by the model count at construction time. tagId marks the selected tab, and
 * setTagId rebinds every row so that tab gets its select title colour and icon while the others
 * get default ones. The decorate menu type read from YzSpImp chooses between a MenuIconView
 * showing local drawables, optionally tinted in top and bottom layers, and a plain ImageView
 * loaded by Glide from image URLs. Taps go to ConnectCallback with position and model; the adapter
 * does not change tagId itself.
 */
package com.rennolix.tjp.adapter.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennolix.tjp.R;
import com.rennolix.tjp.model.TabMenuModel;
import com.rennolix.tjp.view.menu.MenuIconView;
import com.rennolix.tjp.yunzhong.sp.YzSpImp;

import java.util.List;

public class TabMenuAdapter extends RecyclerView.Adapter<TabMenuAdapter.ViewHolder>{
    private Context mContext;
    private List<TabMenuModel> models;
    private ConnectCallback callback;
    /**
     * Index of the selected tab; 0 selects the first tab until setTagId is called.
     */
    private int tagId = 0;
    private float itemWidth;//每组宽度
    private DisplayMetrics localDisplayMetrics;
    private YzSpImp yzSpImp;

    public interface ConnectCallback {
        void itemCallback(int position, TabMenuModel model);
    }

    public TabMenuAdapter(Context context, List<TabMenuModel> models, ConnectCallback submitDoneCallback){
        this.mContext = context;
        this.models = models;
        this.callback = submitDoneCallback;
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();
        // Width is fixed once here: 1080 px across 5 tabs gives 216 px each, and items added later
        // keep this width.
        itemWidth = (float) localDisplayMetrics.widthPixels / models.size();
        yzSpImp = YzSpImp.getInstance(mContext);
    }

    public void addItem(TabMenuModel model) {
        models.add(model);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * There is no equal-value check here, so every call rebinds all rows even when the selection
     * has not moved.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<TabMenuModel> getModels() {
        return models;
    }

    public void setModels(List<TabMenuModel> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(this.mContext).inflate(R.layout.tab_menu_item,parent,false);
         // Params on the root make each tab exactly itemWidth pixels wide and as tall as the
         // parent; the cast truncates, so 1080 / 7 = 154.28 becomes 154.
         ConstraintLayout.LayoutParams params = new  ConstraintLayout.LayoutParams(
                 (int)(itemWidth),
                 ConstraintLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        holder.menuTv.setText(models.get(position).getName());
        // Menu type 1 uses the MenuIconView with local resources; any other value hides it and
        // shows remote images in menuIcon2 instead.
        if(yzSpImp.getDecorateMenuType() == 1){
            holder.menuIcon.setVisibility(View.VISIBLE);
            holder.menuIcon2.setVisibility(View.GONE);
            if (tagId == position){
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so each model needs valid select and default title colours.
                holder.menuTv.setTextColor(Color.parseColor(models.get(position).getTitleSelectColor()));
                // Untinted tabs switch between two whole drawables, while tinted tabs keep the
                // same top and bottom drawables and pass true or false with both colour pairs to
                // setIconTint.
                if(!models.get(position).isTint()){
                    holder.menuIcon.setImageResource(models.get(position).getIconSelected());
                }else{
                    holder.menuIcon.setImageResource(models.get(position).getTopIcon(),models.get(position).getBottomIcon());
                    holder.menuIcon.setIconTint(true,models.get(position).getSelectTopColor(),models.get(position).getSelectBottomColor(),models.get(position).getDefaultTopColor(),models.get(position).getDefaultBottomColor());
                }
            }else{
                holder.menuTv.setTextColor(Color.parseColor(models.get(position).getTitleDefaultColor()));
                if(!models.get(position).isTint()){
                    holder.menuIcon.setImageResource(models.get(position).getIconNormal());
                }else{
                    holder.menuIcon.setImageResource(models.get(position).getTopIcon(),models.get(position).getBottomIcon());
                    holder.menuIcon.setIconTint(false,models.get(position).getSelectTopColor(),models.get(position).getSelectBottomColor(),models.get(position).getDefaultTopColor(),models.get(position).getDefaultBottomColor());
                }
            }
        }else{
            holder.menuIcon.setVisibility(View.GONE);
            // The icon is visible only when the icon-show preference equals 1; Glide below still
            // loads into it when hidden.
            holder.menuIcon2.setVisibility(yzSpImp.getDecorateIconShow()==1?View.VISIBLE:View.GONE );
            if (tagId == position){
                holder.menuTv.setTextColor(Color.parseColor(models.get(position).getTitleSelectColor()));
                Glide.with(mContext).load(models.get(position).getSelect_image_url()).into(holder.menuIcon2);
            }else{
                holder.menuTv.setTextColor(Color.parseColor(models.get(position).getTitleDefaultColor()));
                Glide.with(mContext).load(models.get(position).getDefault_image_url()).into(holder.menuIcon2);
            }
        }

        // The listener captures the bound position and looks up the model only at click time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback!=null){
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
        public LinearLayout menuLin;
        public MenuIconView menuIcon;
        public ImageView menuIcon2;
        public TextView menuTv;

        ViewHolder(View view) {
            super(view);
            menuLin = (LinearLayout)view.findViewById(R.id.menuLin);
            menuIcon = (MenuIconView) view.findViewById(R.id.menuIcon);
            menuIcon2 = (ImageView) view.findViewById(R.id.menuIcon2);
            menuTv = (TextView) view.findViewById(R.id.menuTv);
        }
    }

    /**
     * Rounds dp times density to the nearest pixel: 20 dp at density 2.5 gives 50.5, which
     * truncates to 50.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
