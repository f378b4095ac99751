package com.rennolix.tjp.biyingniao.model.goods.v3;

import java.util.List;
import java.io.Serializable;

/**
 * One page of V3 goods.
 */
public class BynGoodsDataV3 implements Serializable {
    private List<BynGoodsModelV3> data;
    private int page;
    private int page_size;
    private boolean has_next;

    public List<BynGoodsModelV3> getData() {
        return data;
    }

    public void setData(List<BynGoodsModelV3> data) {
        this.data = data;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public boolean isHas_next() {
        return has_next;
    }

    public void setHas_next(boolean has_next) {
        this.has_next = has_next;
    }
}
