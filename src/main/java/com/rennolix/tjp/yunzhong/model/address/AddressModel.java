/*
 * Holds one selected address: an int id and a display name for each of province, city and
 * district, plus the free-text street address. It is passed between screens by Java serialization.
 */
package com.rennolix.tjp.yunzhong.model.address;

import java.io.Serializable;

/**
 * 选中的省/市/区（id 与名称）及详细地址，作为 Serializable 在界面之间传递
 */
public class AddressModel implements Serializable {

    /**
     * An id that is never set stays 0, the int default. Each id and its name have separate
     * setters, so a caller changing a level must set both to keep them matching.
     */
    private int province; // 省id
    private String province_name; // 省名称
    private int city; // 市id
    private String city_name; // 市名称
    private int area; // 区id
    private String area_name; // 区名称
    /**
     * The street address is stored apart from the three levels and is not checked against them.
     */
    private String address; // 详细地址

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

}
