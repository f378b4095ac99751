/*
 * Holds one goods record as a mutable bean: each field has a plain getter and setter with no
 * checks, and toString prints every field. Prices, points and the award proportion are kept as
 * strings and are never parsed here, while counts and flags are ints.
 */
package com.rennolix.tjp.decoration.view.goods.yz.data;

public class GoodsDataModel {

    /**
     * Primitive int fields start at 0, so a record whose source lacked id, stock, sales or any
     * other int key looks the same as one that sent 0.
     */
    private int id;

    private int award;

    private String award_proportion;

    private String thumb;

    private String love_name;

    private int stock;

    /**
     * An int rather than a boolean, and no value range is enforced, so any caller testing it must
     * decide what a non-zero value means.
     */
    private int is_favorite;

    /**
     * Both VIP price fields are free-form strings; an absent value stays null, so callers that
     * parse or display them need a null check.
     */
    private String vip_price;

    private String vip_next_price;

    private int price_level;

    private int sales;

    /**
     * Kept apart from stock: setting one never updates the other, so the two can disagree.
     */
    private int stock_status;

    private int plugin_id;

    private String point;

    private String img;

    private String name;

    /**
     * Current and old price are separate strings, and no relation between them is checked; nothing
     * stops pricenow from exceeding priceold.
     */
    private String pricenow;

    private String priceold;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    /**
     * Accessor names keep the underscores, so bean-property naming such as Jackson's derives
     * award_proportion from getAward_proportion, and the property names equal the field names.
     */
    public String getAward_proportion() {
        return award_proportion;
    }

    public void setAward_proportion(String award_proportion) {
        this.award_proportion = award_proportion;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLove_name() {
        return love_name;
    }

    public void setLove_name(String love_name) {
        this.love_name = love_name;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getVip_next_price() {
        return vip_next_price;
    }

    public void setVip_next_price(String vip_next_price) {
        this.vip_next_price = vip_next_price;
    }

    public int getPrice_level() {
        return price_level;
    }

    public void setPrice_level(int price_level) {
        this.price_level = price_level;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getStock_status() {
        return stock_status;
    }

    public void setStock_status(int stock_status) {
        this.stock_status = stock_status;
    }

    public int getPlugin_id() {
        return plugin_id;
    }

    public void setPlugin_id(int plugin_id) {
        this.plugin_id = plugin_id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPricenow() {
        return pricenow;
    }

    public void setPricenow(String pricenow) {
        this.pricenow = pricenow;
    }

    public String getPriceold() {
        return priceold;
    }

    public void setPriceold(String priceold) {
        this.priceold = priceold;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; string fields print as null when unset
        // rather than being skipped.
        return "GoodsDataModel{" +
                "id=" + id +
                ", award=" + award +
                ", award_proportion='" + award_proportion + '\'' +
                ", thumb='" + thumb + '\'' +
                ", love_name='" + love_name + '\'' +
                ", stock=" + stock +
                ", is_favorite=" + is_favorite +
                ", vip_price='" + vip_price + '\'' +
                ", vip_next_price=" + vip_next_price +
                ", price_level=" + price_level +
                ", sales=" + sales +
                ", stock_status=" + stock_status +
                ", plugin_id=" + plugin_id +
                ", point='" + point + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", pricenow='" + pricenow + '\'' +
                ", priceold='" + priceold + '\'' +
                '}';
    }
}
