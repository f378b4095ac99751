/*
 * Plain holder for a response, with public fields. toString prints all three fields, with msg and
 * data in single quotes.
 */
package com.rennolix.tjp.wxapi.model;

/**
 * 微信接口返回数据对象: result 1 成功, msg 提示, data 原始json
 */
public class WxBaseModel {
    public int result;
    public String msg;
    public String data;

    @Override
    public String toString() {
        return "WxBaseModel{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
