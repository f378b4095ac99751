/*
 * Holds the id, title and cover of one album list entry; its String id has the same type as the id
 * in BynAlbumGoodsDataV3.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.io.Serializable;

/**
 * Album list item.
 */
public class BynAlbumModel implements Serializable {
    private String id;
    private String title;
    private String cover;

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
}
