package com.rennolix.tjp.watch.model;

/**
 * One room of the live list. status: 2 preview (not started), 3 live, 4 replay.
 */
public class WatchModel {

    /**
     * 直播间id
     */
    private int id;
    /**
     * Not Serializable, unlike WatchInfoModel, so it cannot be passed between screens whole.
     */
    private String title;
    private String cover;
    /**
     * 主播头像
     */
    private String avatar;
    /**
     * 主播昵称
     */
    private String nickname;
    /**
     * Same codes as WatchInfoModel.status: 2 preview, 3 live, 4 replay.
     */
    private int status;
    /**
     * 观看人数
     */
    private int view_num;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    public int getView_num() {
        return view_num;
    }
}
