package com.rennolix.tjp.watch.model.chat;

/**
 * IM custom data of a "concern" message: a member followed the anchor.
 */
public class CustomMsgConcern {

    private String nickname;

    /**
     * The follower's nickname, not the anchor's.
     */
    public String getNickname() {
        return nickname;
    }
}
