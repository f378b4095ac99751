/*
 * Goods pushed into a live room as IM message data: the goods id, title, image and price, all
 * strings with getters and setters. The class is Serializable so the object can be passed on
 * whole.
 */
package com.rennolix.tjp.yunzhong.model.goods;

import java.io.Serializable;

/**
 * Goods pushed into a live room (IM message data).
 */
public class YzGoodsModel implements Serializable {
    private String goods_id;
    private String title;
    private String image;
    /**
     * The price is kept as a string as received, so callers must parse it before any sum or
     * comparison.
     */
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
