/*
 * Carries every field of a V3 goods detail: item identity and platform, title and images, prices
 * and coupon window, commission figures, sales, shop data and shop ratings. Field names mirror the
 * response keys, and each field has a plain getter and setter. The one exception is DsrInfo, which
 * exposes only getters. Prices, rates, commission and sales are strings, while coupon_money and
 * fl_commission_amount are ints, so callers format or parse them differently.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.util.List;
import java.io.Serializable;

/**
 * V3 商品详情 (/api/v3/goods/detail), shared by the TB/JD/PDD detail models. Serializable: it travels in Bundles.
 */
public class BynGoodsDetailModelV3 implements Serializable {
    private String item_id;
    /**
     * Nothing checks the value here: any int is stored, and an unset field stays 0, which matches
     * none of the three listed platforms.
     */
    private int platform_id;// 1 淘宝 2 拼多多 3 京东
    private String title;
    private String cover_image;
    private List<String> images;
    private String price;
    /**
     * Both price fields stay text, so comparing or subtracting them needs parsing first.
     */
    private String discount_price;// 券后价
    private int coupon_money;
    /**
     * The start and end of the coupon window are kept as raw strings; no date parsing happens in
     * this class.
     */
    private String coupon_starttime;
    private String coupon_endtime;
    private String coupon_click_url;// 领券/推广链接
    private String tk_rate;
    private String fl_commission;
    /**
     * This is an int counted in the smallest unit, so 250 stands for 2.50 yuan, unlike
     * fl_commission, which is a string.
     */
    private int fl_commission_amount;// 分
    private String month_sales;
    private String shop_name;
    private String shop_logo;
    private boolean is_tmall;
    /**
     * setIs_collect changes only this object; nothing in this class sends the new value anywhere.
     */
    private boolean is_collect;// 是否已收藏
    private DsrInfo dsr_info;// 店铺评分

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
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

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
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

    public String getCoupon_starttime() {
        return coupon_starttime;
    }

    public void setCoupon_starttime(String coupon_starttime) {
        this.coupon_starttime = coupon_starttime;
    }

    public String getCoupon_endtime() {
        return coupon_endtime;
    }

    public void setCoupon_endtime(String coupon_endtime) {
        this.coupon_endtime = coupon_endtime;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public String getTk_rate() {
        return tk_rate;
    }

    public void setTk_rate(String tk_rate) {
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

    public String getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(String month_sales) {
        this.month_sales = month_sales;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    /**
     * The isIs_ form follows the bean rule for boolean getters, so the property name stays
     * is_tmall, matching the field and its setter.
     */
    public boolean isIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(boolean is_tmall) {
        this.is_tmall = is_tmall;
    }

    public boolean isIs_collect() {
        return is_collect;
    }

    public void setIs_collect(boolean is_collect) {
        this.is_collect = is_collect;
    }

    public DsrInfo getDsr_info() {
        return dsr_info;
    }

    public void setDsr_info(DsrInfo dsr_info) {
        this.dsr_info = dsr_info;
    }

    /**
     * 店铺评分: 描述相符 / 服务态度 / 物流服务.
     */
    public static class DsrInfo implements Serializable {
        /**
         * DsrInfo is static and Serializable, so serializing the outer detail neither pulls in an
         * outer instance nor fails on this field. Its three scores are strings without setters.
         */
        private String descriptionMatch;
        private String serviceAttitude;
        private String deliverySpeed;

        /**
         * Each score is returned as stored, null if never assigned, and callers must parse it
         * before comparing.
         */
        public String getDescriptionMatch() {
            return descriptionMatch;
        }

        public String getServiceAttitude() {
            return serviceAttitude;
        }

        public String getDeliverySpeed() {
            return deliverySpeed;
        }
    }
}
