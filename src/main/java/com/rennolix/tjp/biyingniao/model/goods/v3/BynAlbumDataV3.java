/*
 * Holds one page of album list results as a list of BynAlbumModel, which is Serializable like this
 * wrapper.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.util.List;
import java.io.Serializable;

/**
 * One page of albums (/api/v3/goods/album/list).
 */
public class BynAlbumDataV3 implements Serializable {
    private List<BynAlbumModel> data;

    public List<BynAlbumModel> getData() {
        return data;
    }

    public void setData(List<BynAlbumModel> data) {
        this.data = data;
    }
}
