/*
 * Holds one goods item in the v3 shape: ids, title, coupon amounts, prices, commission, shop and
 * platform data, and flags. It can be built empty and filled through its setters, or built from a
 * v2 BynGoodsModel. That constructor copies fields across, parses the v2 text amounts into numbers
 * with a US-locale NumberFormat, and turns the v2 mall_id into platform_id plus is_tmall. Getters
 * and setters hold no checks.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rennolix.tjp.biyingniao.model.goods.v2.BynGoodsModel;

import java.io.Serializable;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class BynGoodsModelV3 implements Serializable {
    private String item_id;
    private String title;
    /**
     * Whole number only. A v2 text value keeps its whole part when converting.
     */
    private int coupon_money;
    private String coupon_money_text;
    /**
     * With the no-arg constructor this and the other Number fields start as null, so reading them
     * through intValue() or doubleValue() needs a null check first.
     */
    private Number coupon_explain_money;
    private String activity_id;
    private String cover_image;
    private String month_sales;
    /**
     * equals() between a Long and a Double is false even for the same amount, e.g. Long 10 vs
     * Double 10.0, so compare prices through doubleValue().
     */
    private Number price;
    private Number discount_price;
    private Number tk_rate;
    private String fl_commission;
    private int fl_commission_amount;
    private String shop_name;
    private String platform_icon;
    private int platform_id;
    /**
     * The converting constructor never sets type, icon, ios_lock or stock, so on that path they
     * keep 0, null, false and 0.
     */
    private int type;
    private boolean is_tmall;
    private String icon;
    private boolean ios_lock;
    private int stock;

    /**
     * Declared because adding the v2 constructor removes Java's implicit no-arg one; it leaves
     * every field at its default.
     */
    public BynGoodsModelV3() {}

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(int coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getCoupon_money_text() {
        return coupon_money_text;
    }

    public void setCoupon_money_text(String coupon_money_text) {
        this.coupon_money_text = coupon_money_text;
    }

    public Number getCoupon_explain_money() {
        return coupon_explain_money;
    }

    public void setCoupon_explain_money(Number coupon_explain_money) {
        this.coupon_explain_money = coupon_explain_money;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCover_image() {
        return cover_image;
    }

    public void setCover_image(String cover_image) {
        this.cover_image = cover_image;
    }

    public String getMonth_sales() {
        return month_sales;
    }

    public void setMonth_sales(String month_sales) {
        this.month_sales = month_sales;
    }

    public Number getPrice() {
        return price;
    }

    public void setPrice(Number price) {
        this.price = price;
    }

    public Number getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(Number discount_price) {
        this.discount_price = discount_price;
    }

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

    public String getPlatform_icon() {
        return platform_icon;
    }

    public void setPlatform_icon(String platform_icon) {
        this.platform_icon = platform_icon;
    }

    public int getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(int platform_id) {
        this.platform_id = platform_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isIs_tmall() {
        return is_tmall;
    }

    public void setIs_tmall(boolean is_tmall) {
        this.is_tmall = is_tmall;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isIos_lock() {
        return ios_lock;
    }

    public void setIos_lock(boolean ios_lock) {
        this.ios_lock = ios_lock;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    @Override
    public String toString() {
        return "BynGoodsModelV3{" +
                "item_id='" + item_id + '\'' +
                ", title='" + title + '\'' +
                ", coupon_money=" + coupon_money +
                ", coupon_money_text='" + coupon_money_text + '\'' +
                ", coupon_explain_money=" + coupon_explain_money +
                ", activity_id='" + activity_id + '\'' +
                ", cover_image='" + cover_image + '\'' +
                ", month_sales='" + month_sales + '\'' +
                ", price=" + price +
                ", discount_price=" + discount_price +
                ", tk_rate=" + tk_rate +
                ", fl_commission='" + fl_commission + '\'' +
                ", fl_commission_amount=" + fl_commission_amount +
                ", shop_name='" + shop_name + '\'' +
                ", platform_icon='" + platform_icon + '\'' +
                ", platform_id=" + platform_id +
                ", type=" + type +
                ", is_tmall=" + is_tmall +
                ", icon='" + icon + '\'' +
                ", ios_lock=" + ios_lock +
                ", stock=" + stock +
                '}';
    }

    /**
     * Copies fields top to bottom, parsing text amounts as it goes; the order matters because a
     * failed parse stops the copy at that point.
     */
    public BynGoodsModelV3(@Nullable BynGoodsModel goodsModel){
        try {
            setItem_id(goodsModel.getItem_id());
            setTitle(goodsModel.getTitle());
            // A fractional amount such as "5.5" keeps its whole part; a missing one means no
            // coupon.
            setCoupon_money(TextUtils.isEmpty(goodsModel.getCoupon_money()) ? 0 : NumberFormat.getInstance(Locale.US).parse(goodsModel.getCoupon_money()).intValue());
            setCoupon_money_text(goodsModel.getCoupon_money_text());
            // NumberFormat.getInstance(Locale.US) always reads the point as the decimal mark,
            // whatever the device locale, so "12.5" gives 12.5. The result may be a Long or a
            // Double.
            setCoupon_explain_money(NumberFormat.getInstance(Locale.US).parse(goodsModel.getCoupon_explain_money()));
            setActivity_id(goodsModel.getActivity_id());
            setCover_image(goodsModel.getCover_image());
            setMonth_sales(goodsModel.getMonth_sales());
            // Parsing reads as much of the text as it can: "1,299.00" gives Long 1299, since the
            // US format accepts the grouping comma and the fraction is zero, and "12.5x" gives
            // Double 12.5, stopping at the x. Text with no leading number throws ParseException.
            setPrice(NumberFormat.getInstance(Locale.US).parse(goodsModel.getPrice()));
            // Parsed the same way as price; no check ties it to price, so a discount_price above
            // price is kept as is.
            setDiscount_price(NumberFormat.getInstance(Locale.US).parse((goodsModel.getDiscount_price())));
            // Copied without a parse step, unlike the amounts around it.
            setTk_rate(goodsModel.getTk_rate());
            setFl_commission(goodsModel.getFl_commission());
            setFl_commission_amount(goodsModel.getFl_commission_amount());
            setShop_name(goodsModel.getShop_name());
            setPlatform_icon(goodsModel.getMall_icon());
            // mall_id 1 and 2 both give platform_id 1 and differ only in is_tmall (false for 1,
            // true for 2); any other mall_id sets neither field, leaving platform_id 0 and
            // is_tmall false.
            if(goodsModel.getMall_id() == 1){
                setPlatform_id(1);
                setIs_tmall(false);
            }else if(goodsModel.getMall_id() == 2){
                setPlatform_id(1);
                setIs_tmall(true);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
