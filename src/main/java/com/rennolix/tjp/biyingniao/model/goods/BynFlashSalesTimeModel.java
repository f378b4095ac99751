/*
 * A flash-sale time slot that can travel in an Intent or Bundle as a Parcelable. The Parcel
 * constructor reads the five fields in exactly the order writeToParcel writes them. A field added
 * to one must be added to the other at the same position.
 */
package com.rennolix.tjp.biyingniao.model.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 限时抢购场次: time is the slot key sent to flash_sale_items, show_time/desc are the tab labels.
 */
public class BynFlashSalesTimeModel implements Parcelable {
    private String time;
    private String show_time;// 显示时间
    private String desc;// 已开抢 / 抢购中 / 即将开始
    private int status;// 0 未开始 1 进行中 2 已结束
    /**
     * An absent value reads 0, so a slot without the flag is not the active one.
     */
    private int is_active;// 1 当前场次

    public BynFlashSalesTimeModel() {
    }

    /**
     * Reading out of order would shift every later value; for example, show_time would land in
     * time.
     */
    protected BynFlashSalesTimeModel(Parcel in) {
        time = in.readString();
        show_time = in.readString();
        desc = in.readString();
        status = in.readInt();
        is_active = in.readInt();
    }

    /**
     * Android uses this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<BynFlashSalesTimeModel> CREATOR = new Creator<BynFlashSalesTimeModel>() {
        @Override
        public BynFlashSalesTimeModel createFromParcel(Parcel in) {
            return new BynFlashSalesTimeModel(in);
        }

        @Override
        public BynFlashSalesTimeModel[] newArray(int size) {
            return new BynFlashSalesTimeModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(show_time);
        dest.writeString(desc);
        dest.writeInt(status);
        dest.writeInt(is_active);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    @Override
    public String toString() {
        // Gives a text form for logging that lists every field.
        return "BynFlashSalesTimeModel{" +
                "time='" + time + '\'' +
                ", show_time='" + show_time + '\'' +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                ", is_active=" + is_active +
                '}';
    }
}
