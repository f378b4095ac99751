/*
 * Holds one member's profile as a mutable bean: an avatar, a numeric uid, a nickname, a second
 * avatar image field, a username and a business card, each with a getter and a setter, plus a
 * toString for logging. Nothing validates the values, so strings stay null and uid stays 0 until
 * they are set.
 */
package com.rennolix.tjp.yunzhong.model.video;

public class MemberModel {

    private String avatar;
    private int uid;
    private String nickname;
    private String avatar_image;
    private String username;
    private String business_card;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_image() {
        return avatar_image;
    }

    public void setAvatar_image(String avatar_image) {
        this.avatar_image = avatar_image;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBusiness_card() {
        return business_card;
    }

    public void setBusiness_card(String business_card) {
        this.business_card = business_card;
    }

    @Override
    public String toString() {
        // String fields are printed inside single quotes, so an unset field shows as a bare null,
        // while an empty string shows as ''.
        return "MemberModel{" +
                "avatar='" + avatar + '\'' +
                ", uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", avatar_image='" + avatar_image + '\'' +
                ", username='" + username + '\'' +
                ", business_card='" + business_card + '\'' +
                '}';
    }
}
