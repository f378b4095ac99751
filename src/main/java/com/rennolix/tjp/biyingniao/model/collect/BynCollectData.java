/*
 * Wraps one page of favourites.
 */
package com.rennolix.tjp.biyingniao.model.collect;

import java.util.List;
import java.io.Serializable;

/**
 * One page of the user's favourites (/api/user/collects).
 */
public class BynCollectData implements Serializable {
    /**
     * Stays null unless filled, so callers must check it before iterating.
     */
    private List<BynCollectModel> data;

    public List<BynCollectModel> getData() {
        return data;
    }

    public void setData(List<BynCollectModel> data) {
        this.data = data;
    }
}
