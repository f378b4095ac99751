/*
 * One node of a category tree. Each node has an id, a title, a cover image and the id of its
 * parent, and it holds its subcategories as a list of the same type. A node can therefore carry
 * any depth of tree, and the whole tree can be rebuilt or changed through the setters.
 */
package com.rennolix.tjp.yunzhong.model.category;

import java.util.List;
import java.io.Serializable;

/**
 * Yz category tree node.
 */
public class YzCategoriesModel implements Serializable {
    private int id;
    private String title;
    private String cover;
    /**
     * Links a node to its parent by id. It does not point to the parent object, so going upward
     * needs a lookup by id.
     */
    private int parent_id;
    /**
     * The list may be null when a node has no children set, so check it before looping.
     * Serializing a node also writes this list, so the list and every node in it must be
     * serializable.
     */
    private List<YzCategoriesModel> child;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public List<YzCategoriesModel> getChild() {
        return child;
    }

    public void setChild(List<YzCategoriesModel> child) {
        this.child = child;
    }
}
