/*
 * Data holder for the goods part of the configuration: three int flags and the goods list, read by
 * CPSGoodsListView.getGoods through getGoods_list().getData().
 */
package com.rennolix.tjp.decoration.view.goods.cps.data;

public class AppData {

    /**
     * The int fields default to 0 when the source leaves them out.
     */
    private int target_type;
    private int need_login;
    private int is_show;
    /**
     * getGoods dereferences this without a null check, so a null value makes initGoods catch an
     * exception and skip the update.
     */
    private GoodsList goods_list;


    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public GoodsList getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(GoodsList goods_list) {
        this.goods_list = goods_list;
    }

    @Override
    public String toString() {
        return "AppData{" +
                "target_type=" + target_type +
                ", need_login=" + need_login +
                ", is_show=" + is_show +
                ", goods_list=" + goods_list +
                '}';
    }
}
