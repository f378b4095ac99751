/*
 * Holds a goods-detail jump: an int platform code, the item id and an activity id. Jackson skips
 * unknown keys when binding it, and it is Serializable.
 */
package com.rennolix.tjp.biyingniao.model.target;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Target type 2: a goods detail (type 1 淘宝 2 拼多多 3 京东).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetType2 implements Serializable {
    private int type;
    private String item_id;
    /**
     * The activity id is kept alongside item_id; nothing here checks that either one is set.
     */
    private String activity_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }
}
