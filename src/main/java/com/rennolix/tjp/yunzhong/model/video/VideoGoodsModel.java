/*
 * Mutable goods card with a getter and setter per field, plus a toString that prints every field.
 */
package com.rennolix.tjp.yunzhong.model.video;

/**
 * Goods card attached to a video. Prices are kept as the Strings the server sends and are shown
 * as they are.
 */
public class VideoGoodsModel {
    private int id;
    private String title;
    private String thumb;
    /**
     * price and market_price are independent; nothing here compares them or checks that either is
     * numeric.
     */
    private String price;
    private String market_price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    /**
     * Strings are printed in single quotes, so a null title comes out as title='null', for example
     * VideoGoodsModel{id=3, title='Cup', thumb='null', ...}.
     */
    @Override
    public String toString() {
        return "VideoGoodsModel{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", thumb='" + thumb + '\'' +
                ", price='" + price + '\'' +
                ", market_price='" + market_price + '\'' +
                '}';
    }
}
