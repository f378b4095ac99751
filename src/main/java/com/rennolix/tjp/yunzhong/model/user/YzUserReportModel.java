/*
 * Holds an earnings summary for one member: a balance, cumulative, daily and monthly commission
 * figures, and order counts. Money values are kept as strings and counts as ints, each with a
 * pass-through getter and setter. No field is computed from another, so every figure is whatever
 * was assigned. Nothing checks that the figures agree, for example that settled amounts stay
 * within estimated ones.
 */
package com.rennolix.tjp.yunzhong.model.user;

/**
 * Description :收益总览对象
 */

public class YzUserReportModel {
    /**
     * An int that reads 0 when unset, so an unassigned id cannot be told apart from an explicit 0.
     */
    private int id; // 会员ID
    /**
     * Amounts are strings, so sums or comparisons need parsing first. A null or non-numeric value
     * would fail at that parsing step, not here.
     */
    private String balance_amount; // 账户余额
    private String total_pre_amount; // 累计预估总佣金
    private String has_settle_amount; // 累计已结算总佣金
    private String today_pre_amount; // 今日预计佣金
    /**
     * Counts read 0 when never set, while string amounts read null, so a missing day shows 0
     * orders next to a null total.
     */
    private int today_order_count; // 今日订单数
    private String today_order_price; // 今日预估总额
    private String yesterday_pre_amount; // 昨日预计总佣金
    /**
     * Yesterday's and today's values are separate fields, and nothing here shifts one into the
     * other.
     */
    private int yesterday_order_count; // 昨日订单数
    private String yesterday_order_price; // 昨日预估总额
    /**
     * Month figures are independent fields; nothing here adds the daily values into them.
     */
    private String this_month_pre_amount; // 本月预计收益
    private String this_month_settle_amount; // 本月预计已结算
    /**
     * Last month's and this month's values are likewise separate, so nothing here rolls one into
     * the other when the month changes.
     */
    private String last_month_pre_amount; // 上月预计收益
    private String last_month_settle_amount; // 上月预计已结算

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
    }

    public String getTotal_pre_amount() {
        return total_pre_amount;
    }

    public void setTotal_pre_amount(String total_pre_amount) {
        this.total_pre_amount = total_pre_amount;
    }

    public String getHas_settle_amount() {
        return has_settle_amount;
    }

    public void setHas_settle_amount(String has_settle_amount) {
        this.has_settle_amount = has_settle_amount;
    }

    public String getToday_pre_amount() {
        return today_pre_amount;
    }

    public void setToday_pre_amount(String today_pre_amount) {
        this.today_pre_amount = today_pre_amount;
    }

    public int getToday_order_count() {
        return today_order_count;
    }

    public void setToday_order_count(int today_order_count) {
        this.today_order_count = today_order_count;
    }

    public String getToday_order_price() {
        return today_order_price;
    }

    public void setToday_order_price(String today_order_price) {
        this.today_order_price = today_order_price;
    }

    public String getYesterday_pre_amount() {
        return yesterday_pre_amount;
    }

    public void setYesterday_pre_amount(String yesterday_pre_amount) {
        this.yesterday_pre_amount = yesterday_pre_amount;
    }

    public int getYesterday_order_count() {
        return yesterday_order_count;
    }

    public void setYesterday_order_count(int yesterday_order_count) {
        this.yesterday_order_count = yesterday_order_count;
    }

    public String getYesterday_order_price() {
        return yesterday_order_price;
    }

    public void setYesterday_order_price(String yesterday_order_price) {
        this.yesterday_order_price = yesterday_order_price;
    }

    public String getThis_month_pre_amount() {
        return this_month_pre_amount;
    }

    public void setThis_month_pre_amount(String this_month_pre_amount) {
        this.this_month_pre_amount = this_month_pre_amount;
    }

    public String getThis_month_settle_amount() {
        return this_month_settle_amount;
    }

    public void setThis_month_settle_amount(String this_month_settle_amount) {
        this.this_month_settle_amount = this_month_settle_amount;
    }

    public String getLast_month_pre_amount() {
        return last_month_pre_amount;
    }

    public void setLast_month_pre_amount(String last_month_pre_amount) {
        this.last_month_pre_amount = last_month_pre_amount;
    }

    public String getLast_month_settle_amount() {
        return last_month_settle_amount;
    }

    public void setLast_month_settle_amount(String last_month_settle_amount) {
        this.last_month_settle_amount = last_month_settle_amount;
    }

    @Override
    public String toString() {
        // Amounts print inside single quotes while counts and the id do not, so a new instance
        // prints id=0, balance_amount='null', today_order_count=0 and so on.
        return "YzUserReportModel{" +
                "id=" + id +
                ", balance_amount='" + balance_amount + '\'' +
                ", total_pre_amount='" + total_pre_amount + '\'' +
                ", has_settle_amount='" + has_settle_amount + '\'' +
                ", today_pre_amount='" + today_pre_amount + '\'' +
                ", today_order_count=" + today_order_count +
                ", today_order_price='" + today_order_price + '\'' +
                ", yesterday_pre_amount='" + yesterday_pre_amount + '\'' +
                ", yesterday_order_count=" + yesterday_order_count +
                ", yesterday_order_price='" + yesterday_order_price + '\'' +
                ", this_month_pre_amount='" + this_month_pre_amount + '\'' +
                ", this_month_settle_amount='" + this_month_settle_amount + '\'' +
                ", last_month_pre_amount='" + last_month_pre_amount + '\'' +
                ", last_month_settle_amount='" + last_month_settle_amount + '\'' +
                '}';
    }
}
