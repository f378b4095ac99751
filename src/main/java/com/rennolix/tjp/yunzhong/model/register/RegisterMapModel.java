package com.rennolix.tjp.yunzhong.model.register;

/**
 * Description : 注册表单一行的提交数据(字段名 + 值)，由各 Register*View.assembleData 生成
 */
public class RegisterMapModel {

    private String key;     //字段名，为空时不提交
    private Object value;   //String / Integer / List<String> / AddressModel

    public RegisterMapModel() {
    }

    public RegisterMapModel(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /**
     * value is untyped; check its runtime type before casting, or a ClassCastException follows.
     */
    public Object getValue() {
        return value;
    }
}
