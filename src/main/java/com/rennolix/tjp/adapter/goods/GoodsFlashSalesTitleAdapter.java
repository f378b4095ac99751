/*
 * Binds flash-sale time slots into selectable items, each showing a time and a description. On
 * construction it marks the first slot whose status is 1 as selected. onBindViewHolder compares
 * each position with that selected index. The selected item gets a white rounded background and
 * theme-tinted text, and every other item a transparent background and white text. Taps go to the
 * ConnectCallback with position and model. The adapter never moves the selection itself, so
 * callers update it through setTagId and must trigger a rebind, since setTagId here does not
 * notify.
 */
package com.rennolix.tjp.adapter.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesTimeModel;
import com.rennolix.tjp.biyingniao.model.index.IndexFlashSalesModel;
import com.rennolix.tjp.yunzhong.model.cps.YzCpsPageSettingModel;
import com.rennolix.tjp.yunzhong.utils.theme.YzThemeUtils;

import java.lang.reflect.Type;
import java.util.List;

public class GoodsFlashSalesTitleAdapter extends RecyclerView.Adapter<GoodsFlashSalesTitleAdapter.ViewHolder> {
    private Context mContext;
    private ConnectCallback callback;
    private List<BynFlashSalesTimeModel> models;
    private float itemWidth;
    private DisplayMetrics localDisplayMetrics;// 设备屏幕参数
    /**
     * -1 means no slot is selected. It stays -1 when the list is empty or no model has status 1,
     * and because no position equals -1, every item then binds as unselected.
     */
    private int tagId = -1;//当前选中项的id

    public GoodsFlashSalesTitleAdapter(Context context, List<BynFlashSalesTimeModel> arrayList, ConnectCallback callback) {
        this.mContext = context;
        this.models = arrayList;
        this.callback = callback;
        localDisplayMetrics = mContext.getResources().getDisplayMetrics();

        gson = new Gson();
        // Must run after models is assigned because initTag scans that list; a null list throws a
        // NullPointerException at models.size().
        initTag();
    }

    /**
     * 选中第一个状态为1的场次
     */
    private void initTag() {
        // Stops at the first match, so statuses [2, 1, 1] give tagId 1.
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).getStatus() == 1) {
                tagId = i;
                break;
            }
        }
    }

    /**
     * Appends without notifying the RecyclerView and without recomputing tagId; the caller must
     * notify for the item to appear.
     */
    public void addItem(IndexFlashSalesModel phonationVoiceModel) {
        models.add(phonationVoiceModel);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Only stores the index; no rebind happens, so the old and new selected items keep their look
     * until they are rebound.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public List<BynFlashSalesTimeModel> getModels() {
        return models;
    }

    /**
     * Replaces the list reference without notifying or re-running initTag, so the previous tagId
     * is kept; an index beyond the new size just matches no item.
     */
    public void setModels(List<BynFlashSalesTimeModel> models) {
        this.models = models;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载项布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_flash_sales_title_item_view, parent, false);

        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.time.setText(models.get(position).getShow_time());
        holder.statusName.setText(models.get(position).getDesc());

        // Both branches set background and both text colours, because a recycled holder still
        // carries the styling of the item it showed before.
        if (position == tagId) {
            setTagId(position);
            holder.itemLin.setBackgroundResource(R.drawable.bg_flash_sales_r6_white);

            // getIconTint returns a colour string, and Color.parseColor throws
            // IllegalArgumentException if the theme colour cannot be parsed.
            holder.time.setTextColor(ColorStateList.valueOf(Color.parseColor(getIconTint())));
            holder.statusName.setTextColor(ColorStateList.valueOf(Color.parseColor(getIconTint())));
        } else {
            holder.itemLin.setBackgroundResource(R.drawable.bg_flash_sales_r6_transparent);

            holder.time.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.statusName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at this bind with the model at that index; with a
                // null callback, taps do nothing.
                if (callback != null)
                    callback.itemCallback(position, models.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView time, statusName;
        public LinearLayout itemLin;

        public ViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.time);
            statusName = view.findViewById(R.id.statusName);
            itemLin = view.findViewById(R.id.itemLin);
        }

    }

    public interface ConnectCallback {
        void itemCallback(int position, BynFlashSalesTimeModel model);
    }

    /**
     * Uses the theme's top colour only when its open state is exactly 1; any other state falls
     * back to the fixed colour #E64A40.
     */
    private String getIconTint() {
        if (YzThemeUtils.getInstance(mContext).getTopColorOpenState() == 1) {
            return YzThemeUtils.getInstance(mContext).getTopColor();
        } else {
            return "#E64A40";
        }
    }

    private Gson gson;
    private Type type = new TypeToken<YzCpsPageSettingModel>() {
    }.getType();

    /**
     * Converts dp to pixels with rounding: 10dp at density 3.0 gives (int)(30 + 0.5) = 30, and 3dp
     * at density 1.5 gives (int)(4.5 + 0.5) = 5.
     */
    public static int dip2px(Context context, float f) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (f * scale + 0.5f);
    }
}
