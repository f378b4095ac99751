package com.rennolix.tjp.yunzhong.model.register.registerbasicinfo;

/**
 * Description : 注册基本信息字段(姓名/性别/生日/地址)
 */
public class RegisterBasicInfo {

    private String name;    //显示名称
    private String field;   //字段 name gender birthday address
    /**
     * must is the required flag and show a boolean; both read as off when unset.
     */
    private int must;       //1 必填
    private boolean show;   //是否显示

    public String getName() {
        return name;
    }

    public String getField() {
        return field;
    }

    public int getMust() {
        return must;
    }

    public boolean isShow() {
        return show;
    }
}
