/*
 * Holds one album returned with its full goods: its String id, title, cover image address and the
 * goods as BynGoodsModelV3 entries, each with a getter and setter.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.util.List;
import java.io.Serializable;

/**
 * An album with its goods (/api/v3/goods/album/detail_full).
 */
public class BynAlbumGoodsDataV3 implements Serializable {
    private String id;
    private String title;
    private String cover;// 封面
    /**
     * The getter returns this same list reference, possibly null if never set, so changes made by
     * callers show here.
     */
    private List<BynGoodsModelV3> details;// 专辑商品

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<BynGoodsModelV3> getDetails() {
        return details;
    }

    public void setDetails(List<BynGoodsModelV3> details) {
        this.details = details;
    }
}
