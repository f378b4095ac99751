/*
 * Read-only flag deciding whether registration shows the custom form.
 */
package com.rennolix.tjp.yunzhong.model.register;

/**
 * Description : 注册时是否填写自定义表单
 */
public class GetRegisterDiyForm {

    private int status;   //1 注册时显示自定义表单

    public int getStatus() {
        return status;
    }
}
