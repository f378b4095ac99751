/*
 * One article with title, cover image URL and page URL, exposed read-only; any field may be null
 * if never set.
 */
package com.rennolix.tjp.rennolix.model;

/**
 * 商学院文章
 */
public class EssayModel {

    private String title; // 标题
    private String img_url; // 封面
    private String url; // 文章地址

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }

}
