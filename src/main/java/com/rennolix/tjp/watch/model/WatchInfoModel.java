/*
 * Holds one live room's detail as plain fields named like snake_case keys. Every field is
 * read-only through getters except id, which has the only setter. Java serialization of an
 * instance also serializes message and each activity element, so those types must be Serializable
 * as well.
 */
package com.rennolix.tjp.watch.model;

import java.io.Serializable;
import java.util.List;

/**
 * Live-room detail, passed whole (extra "0") to the room, advance and password screens, so it is
 * Serializable. status: 2 not started (advance), 3 live, 4 replay; purview: 3 needs a password;
 * IM: 1 the room has chat (groupId plus the viewer's IM login userID/userSig/userNickname/userAvatar).
 */
public class WatchInfoModel implements Serializable {

    /**
     * 直播间id
     */
    private int id;
    private String title;
    private String cover;
    private int status;
    private int view_num;
    private int like_num;
    private int goods_num;
    private String address;
    /**
     * 观看权限 3:密码
     */
    private int purview;
    /**
     * 回放id
     */
    private String back_id;
    /**
     * Two alternative addresses for the room's stream, one FLV and one RTMP.
     */
    private String play_url_flv;
    private String play_url_rtmp;
    /**
     * 1:有观看活动
     */
    private int view_activity;
    /**
     * 1:开启聊天
     */
    private int IM;
    /**
     * 主播会员id
     */
    private int member_id;
    /**
     * 主播昵称
     */
    private String nickname;
    /**
     * 主播头像
     */
    private String avatar;
    /**
     * Numeric level and its display name, kept side by side.
     */
    private int member_level;
    private String member_level_name;
    /**
     * 1:已关注
     */
    private int is_concern;
    /**
     * IM群组id
     */
    private String groupId;
    private String userID;
    private String userSig;
    private String userNickname;
    private String userAvatar;
    /**
     * 禁言/禁止进入设置，可能为null
     */
    private WatchInfoMessageModel message;
    /**
     * 观看活动，可能为null
     */
    private List<WatchActivityModel> activity;

    public int getId() {
        return id;
    }

    /**
     * This is the only mutator, so id can be changed after loading while all other fields stay as
     * read.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    public int getView_num() {
        return view_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getAddress() {
        return address;
    }

    public int getPurview() {
        return purview;
    }

    public String getBack_id() {
        return back_id;
    }

    public String getPlay_url_flv() {
        return play_url_flv;
    }

    public String getPlay_url_rtmp() {
        return play_url_rtmp;
    }

    public int getView_activity() {
        return view_activity;
    }

    public int getIM() {
        return IM;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getMember_level() {
        return member_level;
    }

    public String getMember_level_name() {
        return member_level_name;
    }

    public int getIs_concern() {
        return is_concern;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    /**
     * No default is applied: callers get null whenever this field was not filled.
     */
    public WatchInfoMessageModel getMessage() {
        return message;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show on this
     * instance.
     */
    public List<WatchActivityModel> getActivity() {
        return activity;
    }
}
