/*
 * Holds the V3 user's numeric id, avatar, real name and invite code; there are only getters, and
 * id stays 0 if never assigned.
 */
package com.rennolix.tjp.biyingniao.model.user.v3;

/**
 * V3 用户信息数据对象，缓存在BynSpImpV3
 */
public class BynUserModelV3 {

    private int id;
    private String avatar;           //头像
    private String real_name;        //姓名
    private String recommend_code;   //邀请码

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getRecommend_code() {
        return recommend_code;
    }
}
