/*
 * Wraps a list of EssayModel in one data field, with a getter, a setter and toString.
 */
package com.rennolix.tjp.rennolix.model;

import java.util.List;

public class EssayData {

    //文案列表
    private List<EssayModel> data;

    public List<EssayModel> getData() {
        return data;
    }

    public void setData(List<EssayModel> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The label printed here is EssayDataModel.
        return "EssayDataModel{" +
                "data=" + data +
                '}';
    }
}
