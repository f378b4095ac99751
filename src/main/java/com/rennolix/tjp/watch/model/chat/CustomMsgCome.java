package com.rennolix.tjp.watch.model.chat;

/**
 * IM custom data of a "come" message: a member entered the room.
 */
public class CustomMsgCome {

    private String nickname;
    private String member_level_name;

    public String getNickname() {
        return nickname;
    }

    /**
     * Read-only; both values are set only when the custom data is parsed.
     */
    public String getMember_level_name() {
        return member_level_name;
    }
}
