/*
 * Mutable bean for one v2 goods item, read with Jackson. Most money and count values are strings,
 * tk_rate is a Number and the commission amount is an int. Callers must parse or convert these
 * values before doing arithmetic.
 */
package com.rennolix.tjp.biyingniao.model.goods.v2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * v2 goods item (deep search / clipboard result). Numbers come as text; BynGoodsModelV3(BynGoodsModel) converts it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BynGoodsModel implements Serializable {
    private String item_id;
    /**
     * An absent mall reads 0, which is none of the noted codes.
     */
    private int mall_id;// 1 淘宝 2 天猫 4 京东
    private String mall_icon;
    private String title;
    private String cover_image;
    private String price;
    private String discount_price;
    private String coupon_money;
    private String coupon_money_text;
    private String coupon_explain_money;
    private String activity_id;
    /**
     * Sales are text, so they need parsing before counts can be compared.
     */
    private String month_sales;
    /**
     * Number accepts integer and decimal JSON alike. Read it with doubleValue() after a null
     * check, because an absent rate leaves it null.
     */
    private Number tk_rate;
    private String fl_commission;
    /**
     * Stored in fen, so 350 stands for 3.50 yuan.
     */
    private int fl_commission_amount;// 分
    private String shop_name;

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

    public String getMall_icon() {
        return mall_icon;
    }

    public void setMall_icon(String mall_icon) {
        this.mall_icon = mall_icon;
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

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_money_text() {
        return coupon_money_text;
    }

    public void setCoupon_money_text(String coupon_money_text) {
        this.coupon_money_text = coupon_money_text;
    }

    public String getCoupon_explain_money() {
        return coupon_explain_money;
    }

    public void setCoupon_explain_money(String coupon_explain_money) {
        this.coupon_explain_money = coupon_explain_money;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(String month_sales) {
        this.month_sales = month_sales;
    }

    /**
     * May return null, unlike the int getters, which return 0 for absent values.
     */
    public Number getTk_rate() {
        return tk_rate;
    }

    public void setTk_rate(Number tk_rate) {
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

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
