/*
 * Holds the token string from a v2 login, exposed through a getter only.
 */
package com.rennolix.tjp.biyingniao.model.login.v2;

/**
 * v2 登录返回的token数据对象
 */
public class BynTokenModel {

    private String token;

    public String getToken() {
        return token;
    }
}
