/*
 * Lists coupon entries, showing each one's goods link, number, password and effective time. The
 * first three each have a copy button. Tapping a text or its copy button sends that same string to
 * itemCallback(int, String). Listeners are attached only when a callback was passed to the
 * constructor. addItem, setModels and setTagId change state, but only setTagId redraws.
 */
package com.rennolix.tjp.yunzhong.adapter.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.biyingniao.model.coupon.v3.BynCouponsModelV3;
import com.rennolix.tjp.yunzhong.model.coupon.YzCouponsModel;

import java.util.List;

public class YzCouponUseAdapter extends RecyclerView.Adapter<YzCouponUseAdapter.ViewHolder> {

    /**
     * This field is protected so subclasses can inflate or style views with the same context.
     */
    protected Context mContext;
    private List<BynCouponsModelV3> models;

    private ConnectCallback callback;
    private int tagId;

    public YzCouponUseAdapter(Context context, List<BynCouponsModelV3> models, ConnectCallback
            callback) {
        this.mContext = context;
        this.models = models;
        this.callback = callback;
    }

    /**
     * The model is added to a BynCouponsModelV3 list, so YzCouponsModel must be assignable to that
     * type. No notify happens here.
     */
    public void addItem(YzCouponsModel list) {
        models.add(list);
    }

    public int getTagId() {
        return tagId;
    }

    /**
     * Every call redraws all rows, even when the value is unchanged.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        notifyDataSetChanged();
    }

    public List<BynCouponsModelV3> getModels() {
        return models;
    }

    /**
     * No notify here; the caller must refresh after swapping the list.
     */
    public void setModels(List<BynCouponsModelV3> models) {
        this.models = models;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.yz_coupon_use_item_view, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.goodsLink.setText(models.get(position).getGoods_link());
        holder.goodsNumber.setText(models.get(position).getGoods_number());
        holder.goodsPassword.setText(models.get(position).getGoods_password());
        holder.effectiveTime.setText(models.get(position).getEffective_time());

        // With no callback, no listeners are set, and taps on texts or buttons do nothing. Since
        // callback never changes, recycled holders stay consistent.
        if(callback != null) {
            // A tap on the text and a tap on its copy button pass the same value. For example,
            // both the link text and goodsLinkCopyBtn send getGoods_link().
            holder.goodsLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.itemCallback(position, models.get(position).getGoods_link());
                }
            });
            holder.goodsNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.itemCallback(position, models.get(position).getGoods_number());
                }
            });
            holder.goodsPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.itemCallback(position, models.get(position).getGoods_password());
                }
            });

            // The copy buttons do not copy anything themselves; they hand the string to the
            // callback.
            holder.goodsLinkCopyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.itemCallback(position, models.get(position).getGoods_link());
                }
            });
            holder.goodsNumberCopyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.itemCallback(position, models.get(position).getGoods_number());
                }
            });
            holder.goodsPasswordCopyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.itemCallback(position, models.get(position).getGoods_password());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * Looks up the four texts and three copy buttons once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView goodsLink;
        public TextView goodsNumber;
        public TextView goodsPassword;
        public TextView effectiveTime;
        public Button goodsLinkCopyBtn;
        public Button goodsNumberCopyBtn;
        public Button goodsPasswordCopyBtn;


        public ViewHolder(@NonNull View v) {
            super(v);
            goodsLink = (TextView) v.findViewById(R.id.goodsLink);
            goodsNumber = (TextView) v.findViewById(R.id.goodsNumber);
            goodsPassword = (TextView) v.findViewById(R.id.goodsPassword);
            effectiveTime = (TextView) v.findViewById(R.id.effectiveTime);

            goodsLinkCopyBtn = (Button) v.findViewById(R.id.goodsLinkCopyBtn);
            goodsNumberCopyBtn = (Button) v.findViewById(R.id.goodsNumberCopyBtn);
            goodsPasswordCopyBtn = (Button) v.findViewById(R.id.goodsPasswordCopyBtn);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest. For example, 8dp at density 3.0 gives 24.5,
     * which becomes 24.
     */
    public static int dip2px(Context context, float dipValue) {
        //屏幕像素密度
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Only the String overload is called in this adapter: it receives the link, number or password
     * that was tapped.
     */
    public interface ConnectCallback {
        void itemCallback(int position, BynCouponsModelV3 model);
        void itemCallback(int position, String str);
    }
}
