/*
 * Holds only the user's numeric id, read and written through a plain getter and setter.
 */
package com.rennolix.tjp.model;

/**
 * 本地保存的用户信息（SpImp.USER_MODEL）
 */
public class UserModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
