/*
 * Read-only default registration field: a display label and a required flag.
 */
package com.rennolix.tjp.yunzhong.model.register.fixedfiyfield;

/**
 * Description : 注册默认信息字段(提交为 custom_value)
 */
public class FixedDiyField {

    private String name;   //显示名称
    private int must;      //1 必填

    public String getName() {
        return name;
    }

    public int getMust() {
        return must;
    }
}
