/*
 * Holds one flash-sale session: the time label, status text, two int flags and that session's
 * goods. All are plain fields with getters and setters.
 */
package com.rennolix.tjp.decoration.view.sales.data;

import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;

import java.util.List;

/**
 * 限时秒杀的一个场次：显示时间、状态文字、是否当前场（is_active 为 1）、场次状态（status 为 1
 * 表示正在抢购）以及该场的商品。
 */
public class AppData {
    private String show_time;
    private String desc;
    /**
     * The two flags are compared as ints, and a flag that was never set stays 0, so the session
     * counts as neither current nor on sale.
     */
    private int is_active;
    private int status;
    /**
     * This holds the goods for this session only, typed as BynFlashSalesGoodsModel rather than the
     * V3 goods model.
     */
    private List<BynFlashSalesGoodsModel> data;

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIs_active() {
        return is_active;
    }

    public void setIs_active(int is_active) {
        this.is_active = is_active;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<BynFlashSalesGoodsModel> getData() {
        return data;
    }

    public void setData(List<BynFlashSalesGoodsModel> data) {
        this.data = data;
    }
}
