/*
 * The paged body of an order list. It holds the orders of the current page, and the list may be
 * null.
 */
package com.rennolix.tjp.yunzhong.model.order;

import java.util.List;

/**
 * 云中订单分页数据体，data 为当前页的订单
 */
public class YzOrderData {

    private List<YzOrderModel> data; // 当前页订单

    public List<YzOrderModel> getData() {
        return data;
    }

}
