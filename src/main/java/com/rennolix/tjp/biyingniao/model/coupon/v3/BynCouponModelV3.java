/*
 * A card-coupon goods item with its SKU list. It has no setters, so its values come only from a
 * deserializer writing the private fields.
 */
package com.rennolix.tjp.biyingniao.model.coupon.v3;

import java.io.Serializable;
import java.util.List;

/**
 * v3 卡券商品
 */
public class BynCouponModelV3 implements Serializable {

    private int id; // 商品id
    /**
     * Either id reads 0 when the response leaves it out.
     */
    private int goods_id; // 商品id（装修组件里的卡券）
    private String name; // 商品名称
    private String logo; // 商品图标
    private List<BynCouponSkuModelV3> skus; // 规格列表

    public int getId() {
        return id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<BynCouponSkuModelV3> getSkus() {
        return skus;
    }

}
