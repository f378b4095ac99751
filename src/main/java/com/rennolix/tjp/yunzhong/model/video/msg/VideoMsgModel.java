/*
 * Mutable comment or reply row with a getter and setter per field. setLikeNumByMemberLike updates
 * the like count locally after the viewer toggles a like and keeps support_num at zero or above.
 * It does not touch has_many_support, so the count and the list change separately. toString prints
 * every field.
 */
package com.rennolix.tjp.yunzhong.model.video.msg;

import java.util.List;

/**
 * One comment or reply. has_many_support holds the viewer's like: a non-empty list means liked.
 * reply_name is set only on a reply to a reply.
 */
public class VideoMsgModel {
    private int id;
    private String content;
    private String created_at;
    private String nick_name;
    private String head_image;
    private String reply_name;
    /**
     * Stored as received; nothing here keeps it in step with the number of replies that are
     * loaded.
     */
    private int reply_num;
    private int support_num;
    /**
     * Elements are typed Object, so no element structure is assumed; the list can also be null
     * when the field is never set.
     */
    private List<Object> has_many_support;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_image() {
        return head_image;
    }

    public void setHead_image(String head_image) {
        this.head_image = head_image;
    }

    public String getReply_name() {
        return reply_name;
    }

    public void setReply_name(String reply_name) {
        this.reply_name = reply_name;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public int getSupport_num() {
        return support_num;
    }

    public void setSupport_num(int support_num) {
        this.support_num = support_num;
    }

    public List<Object> getHas_many_support() {
        return has_many_support;
    }

    public void setHas_many_support(List<Object> has_many_support) {
        this.has_many_support = has_many_support;
    }

    /**
     * Adjusts support_num from the new like state: 1 (now liked) adds one, any other value
     * subtracts one, never going below zero.
     */
    public void setLikeNumByMemberLike(int like) {
        // Example: with support_num 4, like 1 gives 5 and like 0 gives 3; with support_num 0, like
        // 0 leaves it at 0.
        if (like == 1) {
            this.support_num += 1;
        } else if (this.support_num > 0) {
            this.support_num -= 1;
        }
    }

    /**
     * has_many_support prints through List.toString, so an empty list shows as [] and a missing
     * one as null.
     */
    @Override
    public String toString() {
        return "VideoMsgModel{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", created_at='" + created_at + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", head_image='" + head_image + '\'' +
                ", reply_name='" + reply_name + '\'' +
                ", reply_num=" + reply_num +
                ", support_num=" + support_num +
                ", has_many_support=" + has_many_support +
                '}';
    }
}
