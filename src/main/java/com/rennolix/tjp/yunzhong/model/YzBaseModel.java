/*
 * Holds a result code, a message and a data string in public fields; data stays raw text, and
 * toString prints all three.
 */
package com.rennolix.tjp.yunzhong.model;

public class YzBaseModel {
    public int result;
    public String msg;
    public String data;

    @Override
    public String toString() {
        return "YzBaseModel{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
