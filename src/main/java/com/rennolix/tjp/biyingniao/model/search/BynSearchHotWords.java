/*
 * Wraps the hot search word list in one object; the list is stored and returned as given and is
 * null until it is set.
 */
package com.rennolix.tjp.biyingniao.model.search;

import java.util.List;

public class BynSearchHotWords {

    private List<BynSearchHotWordsModel> hot_search_words;

    public List<BynSearchHotWordsModel> getHot_search_words() {
        return hot_search_words;
    }

    public void setHot_search_words(List<BynSearchHotWordsModel> hot_search_words) {
        this.hot_search_words = hot_search_words;
    }

    /**
     * Prints the list through each element's own toString.
     */
    @Override
    public String toString() {
        return "BynSerchHotWords{" +
                "hot_search_words=" + hot_search_words +
                '}';
    }
}
