package com.rennolix.tjp.biyingniao.model.goods.v2;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Cell kind of a goods-and-advert list entry: 1 goods, 2 advert.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BynGoodsType {
    /**
     * 1 is goods and 2 is an advert. Unknown keys are ignored, so a whole cell can be read just
     * for this. A missing type reads as 0.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
