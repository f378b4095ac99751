package com.rennolix.tjp.watch.model.chat;

/**
 * IM custom data of a "reward" message: a member sent number gifts named reward_name.
 * level_id is the member's level (0: none), memberLevelName its name.
 */
public class CustomMsgReward {

    /**
     * The member id is text here but an int in WatchInfoModel; AnimMessage compares it as a
     * string.
     */
    private String member_id;
    private String nickname;
    private String avatar;
    /**
     * Gifts in this one message; AnimMessage raises values below 1 to 1.
     */
    private int number;
    private String reward_name;
    private String reward_icon;
    private int level_id;
    private String memberLevelName;

    public String getMember_id() {
        return member_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNumber() {
        return number;
    }

    public String getReward_name() {
        return reward_name;
    }

    public String getReward_icon() {
        return reward_icon;
    }

    public int getLevel_id() {
        return level_id;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }
}
