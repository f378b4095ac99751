/*
 * A column with its id, title and article list, exposed through getters only; content stays null
 * if never set.
 */
package com.rennolix.tjp.rennolix.model;

import java.util.List;

/**
 * 商学院栏目及其文章
 */
public class EssayCategoryModel {

    private String id; // 栏目id
    private String title; // 栏目名称
    private List<EssayModel> content; // 栏目下的文章

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<EssayModel> getContent() {
        return content;
    }

}
