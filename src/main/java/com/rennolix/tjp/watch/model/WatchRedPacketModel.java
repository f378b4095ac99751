package com.rennolix.tjp.watch.model;

/**
 * What a grabbed red packet gave: money (kept as the server's text) and its unit.
 */
public class WatchRedPacketModel {

    /**
     * Kept as the server's text, so its format is shown unchanged.
     */
    private String money;
    private String unit;

    public String getMoney() {
        return money;
    }

    public String getUnit() {
        return unit;
    }
}
