package com.rennolix.tjp.yunzhong.model;

/**
 * Description : 日期选择器中的一天
 */
public class WeekDay {

    /**
     * week and time have setters but no getters, so nothing outside this class can read them back.
     */
    private String week;        //星期几
    private String day;         //日 如 "05"
    private long time;          //毫秒时间戳
    private String timeString;  //yyyy-MM-dd

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }
}
