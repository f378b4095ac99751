/*
 * Holds the four jump fields of a decoration element, each with a getter and setter.
 * CPSSlideshowView passes title, target_type, need_login and target, in that order, to its
 * app-page callback.
 */
package com.rennolix.tjp.decoration.view.base;

/**
 * 装修元素点击后的应用内跳转目标：target_type 决定打开的页面，target 为该页面的参数（原样传给
 * TargetActivity 的 "1"，解析后为 Map/String/数字，都是 Serializable），title 为页面标题，
 * need_login 为 1 时需先登录。
 */
public class TargetAppData {

    private String title;
    private int need_login;
    private int target_type;
    private Object target;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Builds a debug string of all four fields; target is printed through its own toString, so a
     * Map shows its entries.
     */
    @Override
    public String toString() {
        return "TargetAppData{" +
                "title='" + title + '\'' +
                ", need_login=" + need_login +
                ", target_type=" + target_type +
                ", target=" + target +
                '}';
    }
}
