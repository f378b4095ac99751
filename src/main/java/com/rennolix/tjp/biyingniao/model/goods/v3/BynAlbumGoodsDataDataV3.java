/*
 * Wraps one BynAlbumGoodsDataV3 under a data field, adding one nesting level; toString shows the
 * inner object's own toString, or null.
 */
package com.rennolix.tjp.biyingniao.model.goods.v3;

public class BynAlbumGoodsDataDataV3 {
    private BynAlbumGoodsDataV3 data;

    public BynAlbumGoodsDataV3 getData() {
        return data;
    }

    public void setData(BynAlbumGoodsDataV3 data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BynAlbumGoodsDataDataV3{" +
                "data=" + data +
                '}';
    }
}
