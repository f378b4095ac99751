/*
 * One province choice in the address picker: an int id and a name, read through getters only.
 */
package com.rennolix.tjp.yunzhong.model.address;

/**
 * 地址选择的省级条目
 */
public class ProvincesModel {

    private int id; // 地区id
    private String areaname; // 地区名称

    public int getId() {
        return id;
    }

    public String getAreaname() {
        return areaname;
    }

}
