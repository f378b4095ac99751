/*
 * Holds a server reply: a numeric status code, a message and the payload kept as raw text;
 * toString prints all three.
 */
package com.rennolix.tjp.biyingniao.model;

/**
 * 必应鸟 数据基类
 */

public class BynBaseModel {
    /**
     * 服务器状态码
     */
    public int code;

    /**
     * 提示信息
     */
    public String msg;

    /**
     * 数据
     */
    public String data;

    @Override
    public String toString() {
        return "BynBaseModel{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

}
