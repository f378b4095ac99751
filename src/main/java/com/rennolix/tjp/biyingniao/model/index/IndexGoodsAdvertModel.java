/*
 * Carries only a cover URL field, with a getter and setter; no click target is held.
 */
package com.rennolix.tjp.biyingniao.model.index;

/**
 * 商品列表中穿插的广告格（BynGoodsType.getType() 判定为广告时），只显示封面图。
 */
public class IndexGoodsAdvertModel {

    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
