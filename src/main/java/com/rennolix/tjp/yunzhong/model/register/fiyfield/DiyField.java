/*
 * Holds custom form settings: two int switches and a list of DiyFieldForm entries. The getters and
 * setters do no validation, so any int value is stored as given.
 */
package com.rennolix.tjp.yunzhong.model.register.fiyfield;

import java.util.List;

/**
 * Description :open_field总州插件信息对象
 */

public class DiyField {
    private int form_edit; // 开启自定义表单必填，1:开启 0:不开启
    private int form_open; // 开启自定义表单选填，1:开启 0:不开启
    /**
     * Null until set. The setter keeps the caller's list reference as is; it does not copy the
     * list.
     */
    private List<DiyFieldForm> form;

    public int getForm_edit() {
        return form_edit;
    }

    public void setForm_edit(int form_edit) {
        this.form_edit = form_edit;
    }

    public int getForm_open() {
        return form_open;
    }

    public void setForm_open(int form_open) {
        this.form_open = form_open;
    }

    public List<DiyFieldForm> getForm() {
        return form;
    }

    public void setForm(List<DiyFieldForm> form) {
        this.form = form;
    }

    @Override
    public String toString() {
        return "DiyField{" +
                "form_edit=" + form_edit +
                ", form_open=" + form_open +
                ", form=" + form +
                '}';
    }
}
