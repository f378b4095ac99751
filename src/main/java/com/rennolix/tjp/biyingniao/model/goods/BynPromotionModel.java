/*
 * Holds a single promotion_url String with a getter and setter; it stays null until set, and
 * toString prints it in quotes.
 */
package com.rennolix.tjp.biyingniao.model.goods;

public class BynPromotionModel {

    private String promotion_url;

    public String getPromotion_url() {
        return promotion_url;
    }

    public void setPromotion_url(String promotion_url) {
        this.promotion_url = promotion_url;
    }

    @Override
    public String toString() {
        return "BynPromotionModel{" +
                "promotion_url='" + promotion_url + '\'' +
                '}';
    }
}
