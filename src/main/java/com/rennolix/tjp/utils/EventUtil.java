/*
 * Thin static wrappers over the default EventBus's sticky calls; a posted sticky event stays
 * stored until it is removed.
 */
package com.rennolix.tjp.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 粘性事件的发送与移除
 */
public final class EventUtil {

    private EventUtil() {
    }

    public static void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
