/*
 * Read-only custom field item that pairs a display label with the name it is submitted under and a
 * required flag.
 */
package com.rennolix.tjp.yunzhong.model.register.fiyfield;

/**
 * Description : 自定义字段(DiyField.form 的一项)
 */
public class DiyFieldForm {

    private String name;     //显示名称
    private String field;    //提交字段名
    private int form_open;   //1 必填

    public String getName() {
        return name;
    }

    public String getField() {
        return field;
    }

    public int getForm_open() {
        return form_open;
    }
}
