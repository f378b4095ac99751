/*
 * An area code entry for the picker: a country or region name, the dialing code, and a selected
 * flag.
 */
package com.rennolix.tjp.yunzhong.model.login;

/**
 * Description : 国家区号(R.string.areaCode 的列表项，选择后作为EventBus粘性事件返回)
 */
public class AreaCodeModel {

    private String name;     //国家/地区名称
    private String code;     //区号 如 +86
    /**
     * Starts false and changes only through setSelect, so the picker must clear the old choice
     * itself when a new one is made.
     */
    private boolean select;  //是否选中，不在json中

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
