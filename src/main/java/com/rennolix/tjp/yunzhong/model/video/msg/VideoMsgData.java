/*
 * Groups a message list, the related member and an int count into one bean, with accessors and a
 * toString that delegates to the nested objects.
 */
package com.rennolix.tjp.yunzhong.model.video.msg;

public class VideoMsgData {

    private VideoMsgListModel list;
    private VideoMsgMemberModel member;
    /**
     * Defaults to 0 when never set; nothing here ties it to the size of list.
     */
    private int num;

    public VideoMsgListModel getList() {
        return list;
    }

    public void setList(VideoMsgListModel list) {
        this.list = list;
    }

    public VideoMsgMemberModel getMember() {
        return member;
    }

    public void setMember(VideoMsgMemberModel member) {
        this.member = member;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        return "VideoMsgData{" +
                "list=" + list +
                ", member=" + member +
                ", num=" + num +
                '}';
    }
}
