/*
 * Holds a server reply's numeric result, its payload as a JSON string and a message, and prints
 * all three through toString.
 */
package com.rennolix.tjp.model;

/**
 * 返回基类
 */
public class BaseModel {
    //code
    public int result;

    //json内容
    public String data;

    //提示语
    public String msg;

    @Override
    public String toString() {
        return "BaseModel{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
