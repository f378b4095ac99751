/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;

/** The low-level message behind a V2TIMMessage: its elements, send time (seconds) and the sender's group name card. */
public class Message {
    private final List<MessageBaseElement> elements = new ArrayList<>();
    private long timestamp;
    private String nameCard;

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getNameCard() {
        return nameCard;
    }

    public void setNameCard(String nameCard) {
        this.nameCard = nameCard;
    }
}
