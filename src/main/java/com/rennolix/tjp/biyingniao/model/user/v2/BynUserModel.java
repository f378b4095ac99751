/*
 * Holds the v2 user's phone and invite code, both read through getters only.
 */
package com.rennolix.tjp.biyingniao.model.user.v2;

/**
 * v2 用户信息数据对象，缓存在BynSpImp
 */
public class BynUserModel {

    private String phone;            //手机号
    private String recommend_code;   //邀请码

    public String getPhone() {
        return phone;
    }

    public String getRecommend_code() {
        return recommend_code;
    }
}
