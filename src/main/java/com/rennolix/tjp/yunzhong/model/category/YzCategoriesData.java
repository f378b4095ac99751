/*
 * Holds a category listing payload: a list of category models plus three int display settings, all
 * read and written through plain getters and setters with no checks, and toString joins every
 * field for logging.
 */
package com.rennolix.tjp.yunzhong.model.category;

import java.util.List;

public class YzCategoriesData {

    private int max_level; // 最大级别数
    private int shape; // 样式
    private int radius;
    /**
     * The list is stored and returned as the same reference, so a caller that changes it changes
     * this object too; it stays null until set.
     */
    private List<YzCategoriesModel> list; // 分类列表


    public int getShape() {
        return shape;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getMax_level() {
        return max_level;
    }

    public void setMax_level(int max_level) {
        this.max_level = max_level;
    }

    public List<YzCategoriesModel> getList() {
        return list;
    }

    public void setList(List<YzCategoriesModel> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "YzCategoriesData{" +
                "max_level=" + max_level +
                ", shape=" + shape +
                ", radius=" + radius +
                ", list=" + list +
                '}';
    }
}
