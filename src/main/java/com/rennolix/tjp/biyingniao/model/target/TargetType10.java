/*
 * Holds the material id for a material list jump as a String; Jackson ignores unknown keys when
 * binding it.
 */
package com.rennolix.tjp.biyingniao.model.target;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Target type 10: a Taobao material list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetType10 implements Serializable {
    private String id;// 物料ID

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
