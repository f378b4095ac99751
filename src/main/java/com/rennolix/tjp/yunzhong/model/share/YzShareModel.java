/*
 * Mutable share card with a getter and setter per field. It implements Serializable, so a whole
 * card can go through Java serialization, for example as an Intent extra.
 */
package com.rennolix.tjp.yunzhong.model.share;

import java.io.Serializable;

/**
 * Share card: title, desc, image, link and the mini-program path.
 */
public class YzShareModel implements Serializable {
    private String title;
    private String desc;
    private String imgUrl;
    /**
     * link and path are stored independently; nothing here checks either one or derives one from
     * the other.
     */
    private String link;
    private String path;// 小程序路径

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
