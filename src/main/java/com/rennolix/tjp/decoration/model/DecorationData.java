/*
 * Holds one decorated page as parsed by Gson from the stored decoration JSON. Field names follow
 * the snake_case JSON keys, because Gson maps properties to fields by name. Only datas is read by
 * DecorationFragment, which looks at its first component to choose the screen layout. A missing
 * numeric key is left at 0 and a missing string or list is left null.
 */
package com.rennolix.tjp.decoration.model;

import java.util.List;

public class DecorationData {
    private int id;
    private int uniacid;
    private String member_level;
    private int top_id;
    private int foot_type;
    private int foot_id;
    private String page_info;
    private String page_name;
    private String page_type;
    private int page_sort;
    private int page_scene;
    private int is_default;
    private int is_deleted;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUniacid() {
        return uniacid;
    }

    public void setUniacid(int uniacid) {
        this.uniacid = uniacid;
    }

    public String getMember_level() {
        return member_level;
    }

    public void setMember_level(String member_level) {
        this.member_level = member_level;
    }

    public int getTop_id() {
        return top_id;
    }

    public void setTop_id(int top_id) {
        this.top_id = top_id;
    }

    public int getFoot_type() {
        return foot_type;
    }

    public void setFoot_type(int foot_type) {
        this.foot_type = foot_type;
    }

    public int getFoot_id() {
        return foot_id;
    }

    public void setFoot_id(int foot_id) {
        this.foot_id = foot_id;
    }

    public String getPage_info() {
        return page_info;
    }

    public void setPage_info(String page_info) {
        this.page_info = page_info;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPage_type() {
        return page_type;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public int getPage_sort() {
        return page_sort;
    }

    public void setPage_sort(int page_sort) {
        this.page_sort = page_sort;
    }

    public int getPage_scene() {
        return page_scene;
    }

    public void setPage_scene(int page_scene) {
        this.page_scene = page_scene;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public List<DecorationModel> getDatas() {
        return datas;
    }

    public void setDatas(List<DecorationModel> datas) {
        this.datas = datas;
    }

    /**
     * Ordered page components. It is null when the key is absent, so readers check for null and
     * for an empty list before taking index 0.
     */
    private List<DecorationModel> datas;

    @Override
    public String toString() {
        // Includes datas, so each DecorationModel in the list is printed with its own toString.
        return "DecorationData{" +
                "id=" + id +
                ", uniacid=" + uniacid +
                ", member_level='" + member_level + '\'' +
                ", top_id=" + top_id +
                ", foot_type=" + foot_type +
                ", foot_id=" + foot_id +
                ", page_info='" + page_info + '\'' +
                ", page_name='" + page_name + '\'' +
                ", page_type='" + page_type + '\'' +
                ", page_sort=" + page_sort +
                ", page_scene=" + page_scene +
                ", is_default=" + is_default +
                ", is_deleted=" + is_deleted +
                ", datas=" + datas +
                '}';
    }
}
