/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().addListener(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        V2TIMManager.getInstance().removeListener(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(new V2TIMCustomElem(data, description, extension));
    }

    /**
     * Sends a group message (receiver is ignored when groupID is set) from the login user: every
     * listener of another member of that group gets onRecvNewMessage, then the callback onSuccess.
     * Fails with 6014 when not logged in and 10007 when the sender has not joined the group.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        // Receiver, priority, onlineUserOnly and offlinePushInfo go unused here, unlike the SDK.
        return V2TIMManager.getInstance().send(message, groupID, callback);
    }
}
