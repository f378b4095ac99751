package com.rennolix.tjp.biyingniao.model.collect;

import java.io.Serializable;

/**
 * One favourite: the mall it belongs to, the item id and the goods summary saved with it.
 */
public class BynCollectModel implements Serializable {
    private int mall_id;
    /**
     * Item id kept as text as received, so long ids and leading zeros pass through unchanged.
     */
    private String item_id;
    /**
     * Goods snapshot saved with the favourite. Nothing fills it by default, so list cells reading
     * title or price need a null guard.
     */
    private ItemInfo item_info;

    public int getMall_id() {
        return mall_id;
    }

    public void setMall_id(int mall_id) {
        this.mall_id = mall_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public ItemInfo getItem_info() {
        return item_info;
    }

    public void setItem_info(ItemInfo item_info) {
        this.item_info = item_info;
    }

    /**
     * Goods summary stored with the favourite (title, cover_image, price as sent by /api/user/collect).
     */
    public static class ItemInfo implements Serializable {
        private String title;
        private String cover_image;
        /**
         * Price stays text as sent. Parse it before doing arithmetic or comparing values.
         */
        private String price;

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
    }
}
