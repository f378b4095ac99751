/*
 * Serializable route parameter that carries a room id; it has only that field and a toString.
 */
package com.rennolix.tjp.yunzhong.router;

import java.io.Serializable;

/**
 * Route parameter naming a live room (RouterYzRouterWatchActivityPara.param).
 */
public class RouterRoomIdModel implements Serializable {

    private int room_id;

    /**
     * Prints, for example, RouterRoomIdModel{room_id=12}, and room_id=0 when the id was never set.
     */
    @Override
    public String toString() {
        return "RouterRoomIdModel{" +
                "room_id=" + room_id +
                '}';
    }
}
