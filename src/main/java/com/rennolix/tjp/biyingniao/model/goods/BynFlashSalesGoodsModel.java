/*
 * Mutable bean for one flash-sale goods row: its identity, prices, coupon, commission, progress
 * and state, each with a getter and setter. The prices and the commission text are strings as
 * received, while the coupon amount, the commission amount and the counters are ints.
 */
package com.rennolix.tjp.biyingniao.model.goods;

import java.io.Serializable;

/**
 * 限时抢购 goods item: the goods fields plus the sale progress (sold_num of total_num).
 */
public class BynFlashSalesGoodsModel implements Serializable {
    private String item_id;
    private String activity_id;
    private String title;
    private String cover_image;
    private String price;
    private String discount_price;// 券后价
    /**
     * Unlike the price strings, the coupon amount is a whole-number int.
     */
    private int coupon_money;// 券额
    private float tk_rate;
    private String fl_commission;
    /**
     * Stored in fen, so 1250 stands for 12.50 yuan; divide by 100 before display.
     */
    private int fl_commission_amount;// 分
    private int sold_num;// 已抢
    /**
     * Defaults to 0 when absent, so a progress ratio of sold_num / total_num must guard against
     * zero. With ints, 30 / 120 gives 0, so convert to float first: 30f / 120 = 0.25.
     */
    private int total_num;// 总数
    /**
     * An absent status reads 0, the same as a sale that has not started.
     */
    private int status;// 0 未开抢 1 抢购中

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public float getTk_rate() {
        return tk_rate;
    }

    public void setTk_rate(float tk_rate) {
        this.tk_rate = tk_rate;
    }

    public String getFl_commission() {
        return fl_commission;
    }

    public void setFl_commission(String fl_commission) {
        this.fl_commission = fl_commission;
    }

    public int getFl_commission_amount() {
        return fl_commission_amount;
    }

    public void setFl_commission_amount(int fl_commission_amount) {
        this.fl_commission_amount = fl_commission_amount;
    }

    public int getSold_num() {
        return sold_num;
    }

    public void setSold_num(int sold_num) {
        this.sold_num = sold_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
