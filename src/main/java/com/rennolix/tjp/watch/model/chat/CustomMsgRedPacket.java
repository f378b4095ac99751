/*
 * Wraps a single int envelopes_id with a getter, setter and toString; an id that was never set
 * reads as 0.
 */
package com.rennolix.tjp.watch.model.chat;

public class CustomMsgRedPacket {

    private int envelopes_id;

    public int getEnvelopes_id() {
        return envelopes_id;
    }

    public void setEnvelopes_id(int envelopes_id) {
        this.envelopes_id = envelopes_id;
    }

    @Override
    public String toString() {
        return "CustomMsgRedPacket{" +
                "envelopes_id=" + envelopes_id +
                '}';
    }
}
