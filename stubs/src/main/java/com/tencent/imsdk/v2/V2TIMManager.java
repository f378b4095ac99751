/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * In-process IM. Login succeeds for any non-empty user id; joinGroup records the login user as a
 * member of the group (a live room's group admits anyone, so it is made on first join); a group
 * message is delivered (onRecvNewMessage) to every registered listener whose user - the user
 * logged in when the listener was added - joined that group, except the sender's own, as the real
 * service does. Callbacks run on the main thread. A room server stand-in posts into a group with
 * {@link #postGroupMessage} and sets its attributes with {@link #setGroupAttributes}.
 */
public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private static class Group {
        final Set<String> members = new LinkedHashSet<>();
        final Map<String, String> attributes = new HashMap<>();
        long seq;
    }

    private final Map<String, Group> groups = new HashMap<>();
    /** listener -> the user logged in when it was added */
    private final Map<V2TIMAdvancedMsgListener, String> listeners = new LinkedHashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private int sdkAppID;
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        this.sdkAppID = sdkAppID;
        if (listener != null) post(listener::onConnectSuccess);
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (TextUtils.isEmpty(userID)) {
            post(() -> callback.onError(6017, "invalid userID"));
            return;
        }
        // userSig is never checked here, so any signature logs in; the service refuses a login
        // whose signature does not verify.
        synchronized (this) {
            loginUser = userID;
        }
        post(callback::onSuccess);
    }

    /** Logging out also leaves the live-room groups, as the service does. */
    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            if (loginUser != null) {
                for (Group g : groups.values()) g.members.remove(loginUser);
            }
            loginUser = null;
        }
        if (callback != null) post(callback::onSuccess);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user;
        synchronized (this) {
            user = loginUser;
            // Unlike the service, which fails a join to a group that does not exist, this stub
            // makes the group on first join.
            if (user != null && !TextUtils.isEmpty(groupID)) group(groupID).members.add(user);
        }
        if (user == null) {
            post(() -> callback.onError(6014, "not logged in"));
        } else if (TextUtils.isEmpty(groupID)) {
            post(() -> callback.onError(10015, "invalid groupID"));
        } else {
            post(callback::onSuccess);
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user;
        synchronized (this) {
            user = loginUser;
            if (user != null) profiles.put(user, info);
        }
        if (callback == null) return;
        if (user == null) post(() -> callback.onError(6014, "not logged in"));
        else post(callback::onSuccess);
    }

    /** Room server side: posts a custom message from sender into the group; returns its id, null if the group is unknown. */
    public static String postGroupMessage(String groupID, String sender, String description, String extension) {
        V2TIMMessage message = MESSAGE_MANAGER.createCustomMessage(description == null ? new byte[0] : description.getBytes(),
                description, extension == null ? new byte[0] : extension.getBytes());
        synchronized (INSTANCE) {
            if (!INSTANCE.groups.containsKey(groupID)) return null;
        }
        return INSTANCE.deliver(message, groupID, sender);
    }

    /** Room server side: sets (adds or replaces) attributes of the group, making it if new. */
    public static void setGroupAttributes(String groupID, Map<String, String> attributes) {
        synchronized (INSTANCE) {
            Map<String, String> map = INSTANCE.group(groupID).attributes;
            synchronized (map) {
                map.putAll(attributes);
            }
        }
    }

    synchronized Map<String, String> groupAttributes(String groupID) {
        Group g = groups.get(groupID);
        return g == null ? null : g.attributes;
    }

    synchronized void addListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null) listeners.put(listener, loginUser);
    }

    synchronized void removeListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    String send(V2TIMMessage message, String groupID, V2TIMSendCallback<V2TIMMessage> callback) {
        String user;
        boolean member;
        synchronized (this) {
            user = loginUser;
            Group g = groupID == null ? null : groups.get(groupID);
            member = g != null && user != null && g.members.contains(user);
        }
        if (user == null) {
            message.sent(null, 0, null, groupID, null, true);
            if (callback != null) post(() -> callback.onError(6014, "not logged in"));
            return null;
        }
        if (!member) {
            if (callback != null) post(() -> callback.onError(10007, "not a member of group " + groupID));
            return null;
        }
        String msgID = deliver(message, groupID, user);
        if (callback != null) {
            post(() -> {
                callback.onProgress(100);
                callback.onSuccess(message);
            });
        }
        return msgID;
    }

    private String deliver(V2TIMMessage message, String groupID, String sender) {
        List<V2TIMAdvancedMsgListener> targets = new ArrayList<>();
        List<String> users = new ArrayList<>();
        String msgID;
        synchronized (this) {
            Group g = group(groupID);
            long seq = ++g.seq;
            msgID = groupID + "-" + seq + "-" + System.currentTimeMillis();
            message.sent(msgID, seq, sender, groupID, null, sender != null && sender.equals(loginUser));
            for (Map.Entry<V2TIMAdvancedMsgListener, String> e : listeners.entrySet()) {
                String user = e.getValue();
                if (user != null && g.members.contains(user) && !user.equals(sender)) {
                    targets.add(e.getKey());
                    users.add(user);
                }
            }
        }
        for (int i = 0; i < targets.size(); i++) {
            V2TIMAdvancedMsgListener listener = targets.get(i);
            V2TIMMessage copy = message.copyFor(users.get(i));
            post(() -> {
                synchronized (V2TIMManager.this) {
                    if (!listeners.containsKey(listener)) return;
                }
                listener.onRecvNewMessage(copy);
            });
        }
        return msgID;
    }

    private Group group(String groupID) {
        Group g = groups.get(groupID);
        if (g == null) {
            g = new Group();
            groups.put(groupID, g);
        }
        return g;
    }

    void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
