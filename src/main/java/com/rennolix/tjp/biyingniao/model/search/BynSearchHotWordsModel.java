/*
 * Holds the text of one hot search word, with a getter and a setter.
 */
package com.rennolix.tjp.biyingniao.model.search;


/**
 * One hot search word.
 */
public class BynSearchHotWordsModel {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
