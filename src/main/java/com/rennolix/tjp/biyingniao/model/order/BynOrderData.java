/*
 * Wraps one page of orders; it has a getter but no setter.
 */
package com.rennolix.tjp.biyingniao.model.order;

import java.util.List;

/**
 * Byn 订单分页数据体，data 为当前页的订单
 */
public class BynOrderData {

    private List<BynOrderModel> data; // 当前页订单

    public List<BynOrderModel> getData() {
        return data;
    }

}
