/*
 * Carries four int settings, come, welcome, room_ban and chat_ban, as serializable get/set state
 * with a toString for logging. No method interprets the values. Each starts at 0 until its setter
 * runs, so an unset field cannot be told apart from one that was set to 0.
 */
package com.rennolix.tjp.watch.model;

import java.io.Serializable;

public class WatchInfoMessageModel implements Serializable {

    private int come;

    private int welcome;

    private int room_ban;

    private int chat_ban;

    public int getCome() {
        return come;
    }

    public void setCome(int come) {
        this.come = come;
    }

    public int getWelcome() {
        return welcome;
    }

    public void setWelcome(int welcome) {
        this.welcome = welcome;
    }

    public int getRoom_ban() {
        return room_ban;
    }

    public void setRoom_ban(int room_ban) {
        this.room_ban = room_ban;
    }

    public int getChat_ban() {
        return chat_ban;
    }

    public void setChat_ban(int chat_ban) {
        this.chat_ban = chat_ban;
    }

    @Override
    public String toString() {
        return "WatchInfoMessageModel{" +
                "come=" + come +
                ", welcome=" + welcome +
                ", room_ban=" + room_ban +
                ", chat_ban=" + chat_ban +
                '}';
    }
}
