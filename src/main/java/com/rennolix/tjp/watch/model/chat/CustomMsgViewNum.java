package com.rennolix.tjp.watch.model.chat;

/**
 * IM custom data of a "view_num" message: the room's new viewer count.
 */
public class CustomMsgViewNum {

    /**
     * The new total to show, not an increment.
     */
    private int view_num;

    public int getView_num() {
        return view_num;
    }
}
