/*
 * A Serializable category node whose values are filled from a response, with its subcategories
 * nested in children.
 */
package com.rennolix.tjp.biyingniao.model.category.v3;

import java.util.List;
import java.io.Serializable;

/**
 * V3 商品分类 node; id -1/-2 mark the hand-made index tabs.
 */
public class BynCategoryModelV3 implements Serializable {
    private int id;
    private String name;
    /**
     * sname, level and parent_id have setters but no getters in this class, so code can write them
     * but not read them back here.
     */
    private String sname;// 简称
    private String logo;
    private int level;
    private int parent_id;
    /**
     * Stays null unless a deserializer fills it, so callers must check it before iterating.
     */
    private List<BynCategoryModelV3> children;// 子分类

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public List<BynCategoryModelV3> getChildren() {
        return children;
    }
}
