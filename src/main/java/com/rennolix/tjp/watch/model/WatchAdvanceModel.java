package com.rennolix.tjp.watch.model;

/**
 * Live preview (notice) of a room that has not started: live_time is when the live starts
 * (seconds since the epoch); the advance screen counts down to it.
 */
public class WatchAdvanceModel {

    /**
     * 开播时间(秒)
     */
    private long live_time;

    /**
     * Seconds, not milliseconds: multiply by 1000 before comparing with
     * System.currentTimeMillis().
     */
    public long getLive_time() {
        return live_time;
    }
}
