/*
 * Describes a web-page jump: the URL to open and the page title. Jackson skips unknown keys when
 * binding it, and it is Serializable.
 */
package com.rennolix.tjp.biyingniao.model.target;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * Target type 1: a web page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TargetType1 implements Serializable {
    private String url;
    private String title;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
