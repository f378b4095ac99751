/*
 * Converts a received V2TIMMessage into a list of MessageInfo entries, one per base element of the
 * message. TIMMessage2MessageInfo rejects null, deleted or element-less messages, then builds a
 * fresh MessageInfo for each element and passes it to ele2MessageInfo. ele2MessageInfo copies the
 * sender, time, ids and group name card onto it. For custom elements, it also maps the extension
 * string to a negative message type code and moves the element's description into the message's
 * cloud custom data. Both methods are static and share no state beyond the log tag.
 */
package com.rennolix.tjp.watch.utils.message;

import android.util.Log;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

public class MyMessageInfoUtil {
    private static final String TAG = MyMessageInfoUtil.class.getSimpleName();


    /**
     * Returns null, not an empty list, when the message is null, deleted or has no base elements,
     * so callers must check for null. Otherwise the list keeps element order, and the isGroup flag
     * is passed unchanged to every entry.
     */
    public static List<MessageInfo> TIMMessage2MessageInfo(final V2TIMMessage timMessage, boolean isGroup) {
        if (timMessage == null || timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || timMessage.getMessage().getMessageBaseElements().size() == 0) {
            return null;
        }
        List<MessageInfo>messageInfoList=new ArrayList<>();
        // The element list is fetched again on every pass; only each element's type is read here.
        for (int i = 0; i < timMessage.getMessage().getMessageBaseElements().size(); i++) {
            MessageInfo info=new MessageInfo();
            int type=timMessage.getMessage().getMessageBaseElements().get(i).getElementType();
            // ele2MessageInfo fills info in place and returns it, so the return value only decides
            // whether to keep it. Its guards repeat the ones above, so with a fresh info an entry
            // is normally added for every element, including non-custom ones.
            if(ele2MessageInfo(info,timMessage,type,isGroup) != null){
                messageInfoList.add(info);
            }
        }
        return messageInfoList;
    }

    /**
     * Mutates and returns the given info, or logs and returns null when an argument fails the same
     * checks TIMMessage2MessageInfo makes. The type argument only decides whether the
     * custom-element branch runs.
     */
    private static MessageInfo ele2MessageInfo(MessageInfo info, V2TIMMessage timMessage, int type, boolean isGorup) {
        if (info == null || timMessage == null || timMessage.getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED || timMessage.getMessage().getMessageBaseElements().size() == 0) {
            Log.e(TAG, "ele2MessageInfo parameters error");
            return null;
        }
        String id = timMessage.getSender();
        info.setTIMMessage(timMessage);
        info.setMsgTime(timMessage.getMessage().getTimestamp());
        info.setGroup(isGorup);
        info.setId(timMessage.getMsgID());
        // The sequence number serves as the unique id, apart from the message ID set just above.
        info.setUniqueId(timMessage.getSeq());
        info.setFromUser(id);
        // The name card is copied only for group messages; otherwise it is left as MessageInfo
        // already holds it.
        if (isGorup) {
            info.setGroupNameCard(timMessage.getMessage().getNameCard());
        }
        // Marks the entry as the logged-in account's own when the sender matches the current login
        // user.
        info.setSelf(id.equals(V2TIMManager.getInstance().getLoginUser()));
        // Any other element type leaves msgType, element and extra unset, yet the info is still
        // returned.
        if (type == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            // The custom element comes from the message through getCustomElem(), independent of
            // which element index the caller is on, so every custom entry of one message gets the
            // same extension and description.
            V2TIMCustomElem customElem = timMessage.getCustomElem();
            // The extension bytes are decoded with the platform default charset and compared
            // exactly, case-sensitively, against the names below.
            String ext = new String(customElem.getExtension());
            String data = customElem.getDescription();

            info.setElement(customElem);
            // Each recognised extension gets its own negative type code, stores the description as
            // cloud custom data and sets extra to the same placeholder label. For example, an
            // extension of "invitePk" yields msgType -10000. An unrecognised extension keeps the
            // element but changes none of these.
            if (ext.equals("customText")) {
                info.setMsgType(-1000);
                // Writes onto the V2TIMMessage held by info, so the description replaces whatever
                // cloud custom data that object carried.
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("concern")) {
                info.setMsgType(-2000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("come")) {
                info.setMsgType(-3000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("view_num")) {
                info.setMsgType(-4000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("buy")) {
                info.setMsgType(-5000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("reward")) {
                info.setMsgType(-8000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("ban")) {
                info.setMsgType(-9000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("invitePk")) {
                info.setMsgType(-10000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("cancelInvitePk")) {
                info.setMsgType(-11000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("refusePk")) {
                info.setMsgType(-12000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("acceptPk")) {
                info.setMsgType(-13000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("quitPk")) {
                info.setMsgType(-14000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("customPkGroup")) {
                info.setMsgType(-15000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("customQuitPkGroup")) {
                info.setMsgType(-16000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("end")) {
                info.setMsgType(-17000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("chat_ban")) {
                info.setMsgType(-18000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("chat_reply")) {
                info.setMsgType(-19000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("room_ban")) {
                info.setMsgType(-20000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("red_envelope_start")) {
                info.setMsgType(-21000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("red_envelope_end")) {
                info.setMsgType(-22000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("room_member")) {
                info.setMsgType(-23000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("explain_goods")) {
                info.setMsgType(-24000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            } else if (ext.equals("cancel_explain")) {
                info.setMsgType(-25000);
                info.getTIMMessage().setCloudCustomData(data);
                info.setExtra("[自定义消息]");
            }

        }
        // Returned even when no branch above matched, so a non-null result does not mean the type
        // was recognised.
        return info;
    }

}
