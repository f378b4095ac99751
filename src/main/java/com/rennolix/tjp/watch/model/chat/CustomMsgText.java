/*
 * Holds the fields of one chat text message: the sender's id, nickname, avatar, and level as both
 * a number and a name, then the text itself and three more strings, playUrl, streamid and pkId.
 * The class only stores and returns values and prints them all in toString. Nothing validates the
 * fields or ties them to one another.
 */
package com.rennolix.tjp.watch.model.chat;

public class CustomMsgText {

    /**
     * memberId is a String, so equality checks on it must use equals rather than ==.
     */
    private String memberId;
    private String nickName;
    private String memberAvatar;
    /**
     * memberLevel is 0 when never set. memberLevelName is set separately, so nothing keeps the
     * number and the name in step.
     */
    private int memberLevel;
    private String text;

    private String memberLevelName;
    private String playUrl;
    /**
     * streamid and pkId stay null unless set, and toString then prints them as null.
     */
    private String streamid;

    private String pkId;


    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    @Override
    public String toString() {
        return "CustomMsgText{" +
                "memberId='" + memberId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", memberAvatar='" + memberAvatar + '\'' +
                ", memberLevel=" + memberLevel +
                ", text='" + text + '\'' +
                ", memberLevelName='" + memberLevelName + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", streamid='" + streamid + '\'' +
                ", pkId='" + pkId + '\'' +
                '}';
    }
}
