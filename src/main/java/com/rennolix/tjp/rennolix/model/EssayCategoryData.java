/*
 * Wraps a list of EssayCategoryModel in one data field and prints that list through toString.
 */
package com.rennolix.tjp.rennolix.model;

import java.util.List;

public class EssayCategoryData {

    //文案分类
    private List<EssayCategoryModel> data;

    /**
     * Returns null until setData has been called.
     */
    public List<EssayCategoryModel> getData() {
        return data;
    }

    public void setData(List<EssayCategoryModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "EssayCategoryData{" +
                "data=" + data +
                '}';
    }
}
