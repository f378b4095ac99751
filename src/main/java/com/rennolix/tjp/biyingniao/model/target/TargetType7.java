package com.rennolix.tjp.biyingniao.model.target;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Target type 7: the goods of an album.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetType7 implements Serializable {
    /**
     * Kept as a string exactly as the target sends it.
     */
    private String id;// 专辑ID

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
