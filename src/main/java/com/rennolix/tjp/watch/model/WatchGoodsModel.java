package com.rennolix.tjp.watch.model;

/**
 * Goods shown in a live room's goods list.
 */
public class WatchGoodsModel {

    /**
     * 商品id
     */
    private int id;
    private String title;
    /**
     * 缩略图地址
     */
    private String thumb;
    private String price;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    /**
     * Kept as text from the server, so no rounding or currency formatting is applied here.
     */
    public String getPrice() {
        return price;
    }
}
