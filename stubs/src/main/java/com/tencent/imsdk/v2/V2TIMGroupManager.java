/* Stand-in for the Tencent IM SDK (com.tencent.imsdk, not served): an in-process IM, see V2TIMManager. */
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    /** Answers the attributes set on the group (all of them when keys is null or empty); 10010 if the group does not exist. */
    public void getGroupAttributes(String groupID, List<String> keys, V2TIMValueCallback<Map<String, String>> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        Map<String, String> all = im.groupAttributes(groupID);
        if (all == null) {
            im.post(() -> callback.onError(10010, "group not found"));
            return;
        }
        Map<String, String> result = new HashMap<>();
        synchronized (all) {
            if (keys == null || keys.isEmpty()) {
                result.putAll(all);
            } else {
                for (String key : keys) {
                    if (all.containsKey(key)) result.put(key, all.get(key));
                }
            }
        }
        im.post(() -> callback.onSuccess(result));
    }
}
