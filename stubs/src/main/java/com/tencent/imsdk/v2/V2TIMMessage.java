/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private String msgID;
    private long seq;
    private String sender;
    private String groupID;
    private int status = V2TIM_MSG_STATUS_SENDING;
    private boolean self;
    private String cloudCustomData;
    private V2TIMCustomElem customElem;
    private final Message message = new Message();

    V2TIMMessage(V2TIMCustomElem customElem) {
        this.customElem = customElem;
        message.getMessageBaseElements().add(new MessageBaseElement(V2TIM_ELEM_TYPE_CUSTOM));
    }

    /** A copy as a receiver sees it: same ids and payload, its own cloudCustomData field. */
    V2TIMMessage copyFor(String receiver) {
        V2TIMMessage m = new V2TIMMessage(customElem);
        m.msgID = msgID;
        m.seq = seq;
        m.sender = sender;
        m.groupID = groupID;
        m.status = status;
        m.cloudCustomData = cloudCustomData;
        m.self = sender != null && sender.equals(receiver);
        m.message.setTimestamp(message.getTimestamp());
        m.message.setNameCard(message.getNameCard());
        return m;
    }

    void sent(String msgID, long seq, String sender, String groupID, String nameCard, boolean self) {
        this.msgID = msgID;
        this.seq = seq;
        this.sender = sender;
        this.groupID = groupID;
        this.self = self;
        this.status = V2TIM_MSG_STATUS_SEND_SUCC;
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setNameCard(nameCard);
    }

    public int getStatus() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public String getMsgID() {
        return msgID;
    }

    public long getSeq() {
        return seq;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public Message getMessage() {
        return message;
    }
}
