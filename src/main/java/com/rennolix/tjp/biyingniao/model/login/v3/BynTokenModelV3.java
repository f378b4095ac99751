/*
 * Holds the token string from a V3 union login, exposed through a getter only.
 */
package com.rennolix.tjp.biyingniao.model.login.v3;

/**
 * V3 登录(union_login)返回的token数据对象
 */
public class BynTokenModelV3 {

    private String token;

    public String getToken() {
        return token;
    }
}
