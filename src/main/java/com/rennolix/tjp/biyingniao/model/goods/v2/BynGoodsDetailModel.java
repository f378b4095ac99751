/*
 * Plain bean for the detail fields of one v2 goods item; every value except mall_id is a string,
 * numbers included.
 */
package com.rennolix.tjp.biyingniao.model.goods.v2;

import java.io.Serializable;

/**
 * v2 goods detail, the fields the share post (generate_post) sends.
 */
public class BynGoodsDetailModel implements Serializable {
    /**
     * The id is text, so ids must be compared with equals, not ==.
     */
    private String item_id;
    /**
     * An absent mall reads 0, which matches none of the noted codes.
     */
    private int mall_id;// 1 淘宝 2 天猫 4 京东
    private String title;
    private String cover_image;
    private String discount_price;
    /**
     * Sales, commission and coupon values are text here, so sorting or adding them needs parsing.
     */
    private String month_sales;
    private String fl_commission;
    private String coupon_money;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getMall_id() {
        return mall_id;
    }

    public void setMall_id(int mall_id) {
        this.mall_id = mall_id;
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

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(String month_sales) {
        this.month_sales = month_sales;
    }

    public String getFl_commission() {
        return fl_commission;
    }

    public void setFl_commission(String fl_commission) {
        this.fl_commission = fl_commission;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }
}
