package com.rennolix.tjp.watch.utils.message;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * One chat-list entry made from a Tencent IM message (see MyMessageInfoUtil). msgType is the
 * negative code of the custom message's tag (-1000 text, -2000 concern, -3000 come, -8000 reward,
 * ...), -7000 the placeholder tips entry; an entry made by hand has no TIM message.
 */
public class MessageInfo {

    /**
     * Null for entries made by hand; check it before use.
     */
    private V2TIMMessage timMessage;
    private String id;
    private long uniqueId;
    private String fromUser;
    private String groupNameCard;
    private boolean group;
    private boolean self;
    private boolean read;
    private long msgTime;
    /**
     * Negative codes taken from the custom message's tag; the class comment lists the known ones.
     */
    private int msgType;
    private V2TIMCustomElem element;
    /**
     * 列表摘要文字
     */
    private String extra;

    /**
     * Only the TIM message, self and msgType are read back from this class; the other fields have
     * setters only.
     */
    public V2TIMMessage getTIMMessage() {
        return timMessage;
    }

    public void setTIMMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public void setGroupNameCard(String groupNameCard) {
        this.groupNameCard = groupNameCard;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setElement(V2TIMCustomElem element) {
        this.element = element;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
