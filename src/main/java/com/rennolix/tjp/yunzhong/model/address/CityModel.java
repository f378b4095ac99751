/*
 * One city choice in the address picker: an int id and a name, read through getters only.
 */
package com.rennolix.tjp.yunzhong.model.address;

/**
 * 地址选择的市级条目
 */
public class CityModel {

    private int id; // 地区id
    private String areaname; // 地区名称

    public int getId() {
        return id;
    }

    public String getAreaname() {
        return areaname;
    }

}
