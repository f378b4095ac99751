/*
 * Read-only registration custom form: an id plus its list of field items, filled without setters.
 */
package com.rennolix.tjp.yunzhong.model.register;

import java.util.List;

/**
 * Description : 注册自定义表单(diyform 插件)，提交到 save-diy-form-data
 */
public class DiyForm {

    private int id;                  //表单id
    private List<FormType> fields;   //表单项

    public int getId() {
        return id;
    }

    public List<FormType> getFields() {
        return fields;
    }
}
