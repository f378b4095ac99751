/*
 * Read-only invite-code settings: two int flags, both 0 (hidden, not required) when never set.
 */
package com.rennolix.tjp.yunzhong.model.user;

/**
 * Description : 注册邀请码设置
 */
public class YzRegisterOptionModel {

    private int is_invite;     //是否显示邀请码 0不显示
    private int is_required;   //邀请码是否必填 1必填

    public int getIs_invite() {
        return is_invite;
    }

    public int getIs_required() {
        return is_required;
    }
}
