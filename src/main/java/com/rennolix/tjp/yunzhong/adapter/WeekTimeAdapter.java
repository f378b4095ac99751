/*
 * Shows a row of days and lets the user pick one, marking the picked day by comparing each day's
 * yyyy-MM-dd string with timeTag. When comparison is on, each day is measured against today's
 * midnight, which is fixed when the adapter is built. Days after today are drawn greyed and their
 * clicks are ignored, while today and earlier days can be picked. The callback receives the
 * clicked position and WeekDay, and the caller marks the choice through setTimeTag, which redraws
 * the list.
 */
package com.rennolix.tjp.yunzhong.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.WeekDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeekTimeAdapter extends RecyclerView.Adapter<WeekTimeAdapter.ViewHolder> {

    private Context mContext;
    private List<WeekDay> models;
    /**
     * Stays null until setTimeTag is called, and equals(null) is false, so no day is highlighted
     * before then.
     */
    private String timeTag;
    /*是否比较时间*/
    private boolean timeCompareTo;
    private ConnectCallback callback;
    /**
     * Parses and formats in the device's default time zone; the same instance serves the
     * constructor and every comparison.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar calendar;
    private Date currentDate;

    public WeekTimeAdapter(Context mContext, List<WeekDay> models, boolean timeCompareTo, ConnectCallback callback) {
        this.mContext = mContext;
        this.models = models;
        this.callback = callback;
        this.timeCompareTo = timeCompareTo;

        calendar = Calendar.getInstance();
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving today's
        // midnight as the reference.
        String currentString = formatter.format(calendar.getTime());
        try {
            currentDate = formatter.parse(currentString);
        } catch (ParseException e) {
            // The fallback keeps the current instant with its time of day, so today's date then
            // compares below zero and stays selectable.
            currentDate = new Date(System.currentTimeMillis());
            e.printStackTrace();
        }
    }

    public boolean isTimeCompareTo() {
        return timeCompareTo;
    }

    public List<WeekDay> getModels() {
        return models;
    }

    public void setModels(List<WeekDay> models) {
        this.models = models;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WeekTimeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.week_day_item, parent, false);
        WeekTimeAdapter.ViewHolder viewHolder = new WeekTimeAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull WeekTimeAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        /*是否对比时间*/
        if (isTimeCompareTo()){
            // Days after today get the disabled look whatever timeTag holds, so a future tag is
            // never highlighted.
            if (timeCompareTo(models.get(position).getTimeString()) > 0){
                holder.day.setBackgroundResource(R.drawable.time_bg_b);
                holder.day.setTextColor(mContext.getResources().getColor(R.color.text_color_11));
            }else {
                if (models.get(position).getTimeString().equals(timeTag)){
                    holder.day.setBackgroundResource(R.drawable.time_bg_a);
                    holder.day.setTextColor(mContext.getResources().getColor(R.color.white));
                }else {
                    holder.day.setBackgroundResource(R.drawable.time_bg_b);
                    holder.day.setTextColor(mContext.getResources().getColor(R.color.black));
                }
            }
        }else {
            // Without comparison, only the match against timeTag decides the look.
            if (models.get(position).getTimeString().equals(timeTag)){
                holder.day.setBackgroundResource(R.drawable.time_bg_a);
                holder.day.setTextColor(mContext.getResources().getColor(R.color.white));
            }else {
                holder.day.setBackgroundResource(R.drawable.time_bg_b);
                holder.day.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }

        holder.day.setText(models.get(position).getDay());

        holder.day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*是否对比时间*/
                if (isTimeCompareTo()){
                    // Today gives 0 and passes, and an unparseable string also gives 0 and passes.
                    // The callback is called directly, so it must be supplied.
                    if (timeCompareTo(models.get(position).getTimeString()) <= 0){
                        callback.itemCallback(position,models.get(position));
                    }
                }else {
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
        public TextView day;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            day = itemView.findViewById(R.id.day);
        }
    }

    // dip转换px
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 选择的时间与今天相差的毫秒数，大于0表示在今天之后，解析失败返回0
     * timeString:年-月-日（yyyy-MM-dd）
     */
    private long timeCompareTo(String timeString){
        Date nextDate = null;
        long later = 0;
        try {
            nextDate = formatter.parse(timeString);
            // Tomorrow gives about 86400000, yesterday about -86400000 and today 0. An unparseable
            // string is caught and leaves 0.
            later = nextDate.getTime() - currentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return later;
    }


    public interface ConnectCallback{
        void itemCallback(int position, WeekDay day);
    }
}
