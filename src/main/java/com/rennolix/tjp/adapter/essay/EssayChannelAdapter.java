/*
 * Reuses SearchChannelAdapter unchanged for essay channels, passing the context, string list and
 * callback straight to it.
 */
package com.rennolix.tjp.adapter.essay;

import android.content.Context;

import com.rennolix.tjp.adapter.search.SearchChannelAdapter;

import java.util.List;

public class EssayChannelAdapter extends SearchChannelAdapter {
    public EssayChannelAdapter(Context mContext, List<String> models, ConnectCallback callback) {
        super(mContext, models, callback);
    }
}
