/*
 * Holds one home-page zone entry: a cover image address, a title and a subtitle, plus the jump
 * settings applied on tap. Every field has a plain getter and setter.
 */
package com.rennolix.tjp.biyingniao.model.index;

/**
 * 首页专区（zones）的一项。
 * target_type/target/title 交给 TargetActivity（"0"/"1"/"2"），need_login 为 1 时需先登录。
 */
public class IndexZoneModel {

    private String cover;
    private String title;
    /**
     * The subtitle is display text only and is not among the values handed on for the jump.
     */
    private String sub_title;
    private int need_login;
    private int target_type;
    /**
     * This field is kept as Object because each target_type carries a differently shaped target;
     * it is returned unchanged.
     */
    private Object target;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public int getNeed_login() {
        return need_login;
    }

    public void setNeed_login(int need_login) {
        this.need_login = need_login;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
